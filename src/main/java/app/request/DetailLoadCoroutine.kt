/*
 * Loads a ticket's detail through the request repository and publishes it on ticketResult, after
 * posting a loading state and pausing 100 ms. Before success is published, the value of each
 * officer element of type 9 that has a result and passes WidgetUtils.isAuthorized is parsed from
 * JSON into a location result.
 */
package app.request

import androidx.viewpager2.adapter.LoadingStates
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.feature_garrodor_pemda.ui.service_request.detail.DetailRequestViewModel
import kotlinx.coroutines.delay
import app.formbuilder.widget.WidgetUtils
import result.Result.Failure
import result.Result.Loading
import result.Result.Success
import app.resources4.ErrorState
import app.resources4.SuccessState

/**
 * Coroutine untuk memuat detail request tiket
 */
suspend fun DetailRequestViewModel.detailLoadCoroutine(ticketId: Int) {
    LoadingStates.postLoading(ticketResult)
    delay(100)
    requestRepository.getDetail(ticketId).also { response ->
        if (response is Success) {
            response.data.let { result ->
                result.formBuilderResult?.let { formBuilder ->
                    formBuilder.officerElements.forEach { element ->
                        val elementResult = element.elementResult
                        // Elements of other types, elements without a result, and unauthorized
                        // elements are passed over. None of them changes what is published.
                        if (elementResult != null && element.type == 9) {
                            // Gson returns null for a null value, which skips the block. Malformed
                            // JSON throws instead, so the exception leaves this function and no
                            // success or error state is published for the call.
                            elementResult.value.also { value ->
                                if (WidgetUtils.isAuthorized(element)) {
                                    (
                                            ValdevelApp.gson.fromJson(
                                                value,
                                                LocationResultDomainDao::class.java
                                            ) as LocationResultDomainDao?
                                            )?.let { locationResult ->
                                            // coordinates are read but not applied here
                                            with(locationResult) {
                                                lat
                                                lng
                                            }
                                        }
                                }
                            }
                        }
                    }
                }
                // The full result is published whether or not any location element was parsed.
                ticketResult.k(SuccessState(result))
            }
        }
        // Failure publishes the wrapped throwable as an error, Loading goes to LoadingStates.postLoading, and any
        // other response publishes nothing.
        if (response is Failure) {
            ticketResult.k(ErrorState(response.error.throwable))
        }
        if (response is Loading) {
            LoadingStates.postLoading(ticketResult)
        }
    }
}
