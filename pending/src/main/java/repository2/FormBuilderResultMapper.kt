/*
 * Turns each element result of a form-builder answer set into four indexed multipart text parts
 * and, for most element types, a question/answer pair for a raw summary. The caller owns both
 * collections and passes them in. invoke only adds to them: put for the parts, which overwrites an
 * existing key, and add for the raw list. Dates and times are reformatted and the attachment name
 * is appended before any part is written, so every later step sees the final value.
 */
package repository2

import app.garrodor.repository.SmartgovRepositoryImpl2
import app.ticket.api.TicketApiUrls
import co.id.valdevel.data_garrodor_pemda.R
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.RawResultDomainDao

// Maps the form-builder result to the indexed multipart fields (id, element_id, value, presence)
// and separately collects the raw answers.
internal class FormBuilderResultMapper(private val dao: FormBuilderResultDomainDao, private val formParts: HashMap<String, okhttp3.RequestBody>, private val rawResults: java.util.ArrayList<RawResultDomainDao>) {
    /**
     * Each call appends to rawResults again and writes keys from index 0, so calling it twice on
     * the same collections duplicates raw entries and overwrites the parts.
     */
    operator fun invoke() {
                    // The counter rises once per element whatever its type, so it always equals x;
                    // for example, the third element writes id[2], element_id[2], value[2] and
                    // presence[2].
                    var counter = 0
                    for (x in 0 until  dao.getElementResults().size) {
                        val eRD = dao.getElementResults().get(x)
                        var value = eRD.getValue()
                        // Type 7 values are converted from the long date format to ISO, and type 8
                        // values from the short to the long time format; other types pass through
                        // unchanged.
                        if ( eRD.getType() == 7 ) {
                            value = TicketApiUrls.reformatDate(value, TicketApiUrls.dateFormatLong, TicketApiUrls.dateFormatIso)
                        }else if (eRD.getType() == 8) {
                            value = TicketApiUrls.reformatDate(value, TicketApiUrls.timeFormatShort, TicketApiUrls.timeFormatLong)
                        }
                        val isGroup = eRD.isGrup()
                        // Both branches write the same parts and raw entries, so the group flag
                        // does not change the output.
                        if (isGroup) {
                            
                            var vValue =
                                SmartgovRepositoryImpl2.appendAttachmentName(
                                    value,
                                    eRD
                                )
                            
                            // The id part is 0 when the result id equals the element id, otherwise
                            // the result id; e.g. element 5 with result 5 sends 0, and with result
                            // 12 it sends 12.
                            formParts.put(
                                "id" + "[" + counter + "]",
                                TicketApiUrls.textRequestBody(if (eRD.getElementResultId() == eRD.getElementId()) 0 else eRD.getElementResultId())
                            )
                            formParts.put(
                                "element_id" + "[" + counter + "]",
                                TicketApiUrls.textRequestBody(eRD.getElementId())
                            )
                            formParts.put(
                                "value" + "[" + counter + "]",
                                TicketApiUrls.textRequestBodyOf(vValue)
                            )
                            formParts.put(
                                "presence" + "[" + counter + "]",
                                TicketApiUrls.textRequestBody(eRD.getPresence())
                            )

                            // Types 9 and 10 get multipart parts but no raw entry.
                            if (eRD.getType() != 10 && eRD.getType() != 9) {
                                if (eRD.getType() == 16) {
                                    // This replacement happens after the value part has been
                                    // built, so the server still receives the attachment value
                                    // while the raw list shows only the contains_file text; an
                                    // empty value stays empty.
                                    if (vValue != "") vValue = ValdevelApp.appContext().getString(R.string.contains_file)
                                    val rawResult =
                                        RawResultDomainDao(eRD.getQuestion(), vValue)
                                    rawResults.add(rawResult)
                                } else {
                                    // Other types record the element's raw value, not the
                                    // reformatted one sent to the server.
                                    val rawResult =
                                        RawResultDomainDao(eRD.getQuestion(), eRD.getRawValue())
                                    rawResults.add(rawResult)
                                }
                            }
                        } else {
                            
                            var vValue =
                                SmartgovRepositoryImpl2.appendAttachmentName(
                                    value,
                                    eRD
                                )
                            
                            formParts.put(
                                "id" + "[" + counter + "]",
                                TicketApiUrls.textRequestBody(if (eRD.getElementResultId() == eRD.getElementId()) 0 else eRD.getElementResultId())
                            )
                            formParts.put(
                                "element_id" + "[" + counter + "]",
                                TicketApiUrls.textRequestBody(eRD.getElementId())
                            )
                            formParts.put(
                                "value" + "[" + counter + "]",
                                TicketApiUrls.textRequestBodyOf(vValue)
                            )
                            formParts.put(
                                "presence" + "[" + counter + "]",
                                TicketApiUrls.textRequestBody(eRD.getPresence())
                            )

                            if (eRD.getType() != 10 && eRD.getType() != 9) {
                                if (eRD.getType() == 16) {
                                    if (vValue != "") vValue = ValdevelApp.appContext().getString(R.string.contains_file)
                                    val rawResult =
                                        RawResultDomainDao(eRD.getQuestion(), vValue)
                                    rawResults.add(rawResult)
                                } else {
                                    val rawResult =
                                        RawResultDomainDao(eRD.getQuestion(), eRD.getRawValue())
                                    rawResults.add(rawResult)
                                }
                            }
                        }
                        counter++
                    }
    }

}
