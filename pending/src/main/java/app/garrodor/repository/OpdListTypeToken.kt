package app.garrodor.repository

import app.json.TypeCapture
import co.id.valdevel.domain_garrodor.data.OpdDomainDao

/**
 * Captures the generic type of a list of OPD data for JSON parsing.
 */
class OpdListTypeToken : TypeCapture<List<OpdDomainDao>>()
