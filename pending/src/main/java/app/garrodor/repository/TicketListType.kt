/*
 * Names a RequestHolder type whose payload is an ArrayList of TicketDomainDao.
 */
package app.garrodor.repository

import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import types.RequestHolder

class TicketListType : RequestHolder<ArrayList<TicketDomainDao>>()
