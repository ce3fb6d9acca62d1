package app.garrodor.repository

import android.text.TextUtils
import androidx.datastore.preferences.protobuf.h1_2
import app.config2.BaseRepository
import app.config2.DomainMapper
import app.config2.ErrorMessages
import app.prefs.PreferenceHelper
import app.session.UserSession
import app.ticket.api.TicketApiUrls
import ad.StringUtils
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.component_base_network.baseDao.BaseErrorResponseDao
import com.valdevel.core.ValdevelApp
import formbuilder.api.AreaFormBuilderApi
import formbuilder.repository.FormBuilderRepositoryImpl
import kotlinx.coroutines.g0_2
import qi.u_2
import r2.SmartgovRepository
import r4.Failure
import result.Result
import r4.Success
import ticket.api.TicketApi
import wi.f0_2
import wi.y_2
import xh.d_2

/**
 * What of this part is not in app/garrodor/repository/SmartgovLiteRepositoryImpl.kt:
 * callCreateComment sends through sendComment, which does not exist in the tree (a comment with
 * its files, for the request detail's comments). Its callPostElementFile stands in the class,
 * sending through CreateTicketPostCoroutine.
 */
class SmartgovLiteRepositoryImpl : SmartgovRepository, BaseRepository {

    /**
     * Posts a comment on a ticket, with the given files attached as multipart parts.
     * @return [Result] with [BooleanDomainDao]
     */
    override suspend fun callCreateComment(
        ticketId: Int,
        comment: String,
        listFile: List<String>?,
        type: Int
    ): Result<BooleanDomainDao> {

        /*request*/
        val bodyMap = HashMap<String, f0_2>()
        bodyMap["ticket_id"] = TicketApiUrls.textRequestBody(ticketId)
        bodyMap["comment"] = TicketApiUrls.textRequestBodyOf(comment)
        bodyMap["type"] = TicketApiUrls.textRequestBody(type)
        val fileBody: MutableList<MultipartBody.Part?> = ArrayList()

        // A null list sends the comment with no file parts.
        if (listFile != null) {
            run {
                var i = 0
                val size = listFile.size
                while (i < size) {
                    val file = listFile[i]
                    // The index is fileBody.size rather than i, so part names stay contiguous when
                    // a file is skipped. For example, with files a, b and c where b yields no
                    // part, the names are files[0] and files[1].
                    val part: MultipartBody.Part? = TicketApiUrls.filePart("files[" + fileBody.size + "]", file)

                    if (part != null) {
                        fileBody.add(part)
                    }
                    i++
                }
            }
        }

        return fetchFromNetwork {
            sendComment(bodyMap, fileBody)
        }
    }
}
