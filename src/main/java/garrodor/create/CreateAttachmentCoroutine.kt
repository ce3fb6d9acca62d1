/*
 * Loads the attachment form for one attachment id and merges it with what the user has already
 * entered. It posts a loading state, waits 100 ms and then asks the view model's ticket repository
 * for the form. On success it copies saved answers, group results, attachments and locations from
 * the view model's current form builder into matching elements of the fetched one, then saves the
 * fetched builder. It then appends a local support-document entry, carries file paths and send
 * statuses over to the attachment list, and publishes the list and a success state; a failure
 * becomes an error state.
 */
package garrodor.create

import androidx.viewpager2.adapter.LoadingStates
import app.formbuilder.widget.WidgetUtils
import app.res.ids.StringRes
import app.resources4.ErrorState
import app.resources4.SuccessState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import formfield.FormFieldUtils
import kotlinx.coroutines.delay
import response.Failure
import response.Loading
import response.Success

/**
 * Holds the view model it reads from and writes to, and the attachment id to fetch; each call to
 * invoke runs the whole fetch and merge again.
 */
class CreateAttachmentCoroutine(
    private val viewModel: CreateMyRequestViewModel,
    private val attachmentId: Int
) {
    /**
     * As an operator, it lets callers run an instance directly, as instance(), from inside a
     * coroutine.
     */
    suspend operator fun invoke() {
        LoadingStates.postLoading(viewModel.formBuilderAttachmentState)
        delay(100)
        when (val result = viewModel.ticketRepository.getAttachmentForm(attachmentId)) {
            is Success -> {
                val attachment = result.data
                val savedFormBuilder = viewModel.formBuilder
                val newFormBuilder = attachment.formBuilder
                // The merge runs only when both builders exist; otherwise the fetched builder, or
                // null, is saved below without any merge.
                if (savedFormBuilder != null && newFormBuilder != null) {
                    for (newElement in newFormBuilder.elements) {
                        // Elements are matched by elementId, taking the first saved match; a
                        // fetched element with no saved match keeps its fetched values.
                        val existElement =
                            savedFormBuilder.elements.firstOrNull { it.elementId == newElement.elementId }
                        if (existElement != null) {
                            when {
                                // Because && binds tighter than ||, this reads as (type 11 and not
                                // excluded) or type 13 or type 14, so types 13 and 14 copy the
                                // group result even when isExcluded would return true for them.
                                newElement.type == 11 && !FormFieldUtils.isExcluded(
                                    newElement.type,
                                    newElement.subType
                                ) || newElement.type == 13
                                        || newElement.type == 14 -> {
                                    newElement.groupBuilderResult =
                                        existElement.groupBuilderResult
                                }

                                newElement.type == 12 && !FormFieldUtils.isExcluded(
                                    newElement.type,
                                    newElement.subType
                                ) -> {
                                    // The saved group's elements are copied into a local list so
                                    // that each grid element of the new group can be looked up by
                                    // its own id.
                                    val listExistElement =
                                        ArrayList<ElementDomainDao>()
                                    existElement.groupBuilder?.elements?.let { it1 ->
                                        listExistElement.addAll(it1)
                                    }
                                    newElement.groupBuilder?.elements?.let { listNewGridElement ->
                                        for (newGridElement in listNewGridElement) {
                                            // lastOrNull means that when the saved group holds two
                                            // elements with the same id, for example [5, 5], the
                                            // result of the second one is copied.
                                            val existGridElement =
                                                listExistElement.lastOrNull {
                                                    it.elementId == newGridElement.elementId
                                                }
                                            if (existGridElement != null) {
                                                newGridElement.elementResult =
                                                    existGridElement.elementResult
                                            }
                                        }
                                    }
                                }

                                else -> {
                                    // This branch takes every other type, including types 11 and
                                    // 12 when isExcluded returns true. The attachment is copied
                                    // only when it is non-null, but the element result is always
                                    // copied, so a null saved result clears the fetched one.
                                    existElement.attachmentDomainDao?.let {
                                        newElement.attachmentDomainDao = it
                                    }
                                    newElement.elementResult =
                                        existElement.elementResult

                                    //handle location
                                    // Restore previous location if it exists
                                    existElement.elementResult?.let { elementResult ->
                                        if (newElement.type == 9) {
                                            // For type 9 the saved value is read as a location
                                            // JSON object, and its coordinates become the view
                                            // model's previous latitude and longitude.
                                            val epiLoc: LocationResultDomainDao? =
                                                ValdevelApp.jsonHelper.fromJson(
                                                    LocationResultDomainDao::class.java,
                                                    elementResult.value
                                                )
                                            if (epiLoc != null) {
                                                viewModel.previousLatitude = epiLoc.lat
                                                viewModel.previousLongitude = epiLoc.lng
                                            }
                                        } else if (newElement.type == 10) {
                                            // For type 10, a value that cannot be parsed is
                                            // printed and skipped, so the loop carries on with the
                                            // remaining elements.
                                            try {
                                                val epiLoc: LocationResultDomainDao? =
                                                    ValdevelApp.jsonHelper.fromJson(
                                                        LocationResultDomainDao::class.java,
                                                        elementResult.value
                                                    )
                                                // A location is restored only when it has a
                                                // non-empty placeId; coordinates alone are not
                                                // stored.
                                                if (epiLoc != null
                                                    && !epiLoc.placeId.isNullOrEmpty()
                                                ) {
                                                    val plcKey =
                                                        WidgetUtils.widgetKey(
                                                            newElement
                                                        )
                                                    // The location is stored under the widget key of the
                                                    // element, and that same key is passed as the first
                                                    // field of the new LocationResultDomainDao.
                                                    viewModel.locationsByKey[plcKey] = LocationResultDomainDao(
                                                        plcKey,
                                                        epiLoc.lat,
                                                        epiLoc.lng,
                                                        epiLoc.placeId,
                                                        epiLoc.placeName,
                                                    )
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The fetched builder is saved whether or not the merge ran, so it replaces the
                // view model's builder even when the fetch returned none.
                viewModel.saveFormBuilder(newFormBuilder)

                val listAttachment = attachment.ticketFileAttachment

                // A local support-document entry with -1 in every id field and status 0; its name
                // and description are both the support document string.
                val customAttachment = AttachmentDomainDao().apply {
                    this.id = -1
                    this.attachmentId = -1
                    this.categoryAttachmentId = -1
                    this.ticketCategoryId = -1
                    this.name = ValdevelApp.applicationInstance.getString(
                        StringRes.support_document
                    )
                    this.description = ValdevelApp.applicationInstance.getString(
                        StringRes.support_document
                    )
                    this.status = 0
                }
                // The support-document entry always goes at the end of the fetched list.
                listAttachment.add(customAttachment)

                // File state is carried over only when the view model already holds attachments.
                if (viewModel.attachments!!.size > 0) {
                    for (resultAttachment in listAttachment) {
                        // Ids are compared by their text, so 7 matches 7, and the added -1 entry
                        // picks up the file path of a previously saved entry whose attachmentId is
                        // also -1.
                        val existData =
                            viewModel.attachments!!.firstOrNull {
                                "${resultAttachment.attachmentId}" == "${it.attachmentId}"
                            }
                        if (existData != null) {
                            resultAttachment.filePath = existData.filePath
                            resultAttachment.sendStatus = existData.sendStatus
                        }
                    }
                }

                // The list is published before formBuilderAttachmentState is set to success with
                // the fetched attachment.
                viewModel.attachmentsLiveData.postValue(listAttachment)
                viewModel.formBuilderAttachmentState.value = SuccessState(attachment)
            }

            is Failure -> {
                viewModel.formBuilderAttachmentState.value = ErrorState(result.error.throwable)
            }
            is Loading -> {
                // A Loading result from the repository just posts the loading state again.
                LoadingStates.postLoading(viewModel.formBuilderAttachmentState)
            }
        }
    }
}
