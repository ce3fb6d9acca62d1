/*
 * Reduces a file-result response to the file name string it carries.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep

import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.PbjtFileResultDao

import org.koin.core.component.KoinComponent

import mapper.DomainMapper

@Keep
class PbjtFileResultResponse : BaseApiDao<PbjtFileResultDao>(), DomainMapper<String>, KoinComponent{

    override fun mapToDomainModel(): String {
        // data!! throws when data is null, and the string concatenation turns a null fileName into
        // the text "null".
        return "" + data!!.fileName
    }

}
