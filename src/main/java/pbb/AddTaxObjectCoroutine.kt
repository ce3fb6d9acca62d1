/*
 * Suspending routine that posts a loading state to addResult, waits 100 ms, asks the repository
 * whether the tax object exists and posts a matching UI state.
 */
package pbb

import com.valdevel.feature_tax_object.ui.pbb.detail.PbbViewModel
import kotlinx.coroutines.delay
import result.Failure
import result.Loading
import result.Success
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState

suspend fun addTaxObject(
  model: PbbViewModel, taxObjectType: Int, taxObjectNumber: String
) {
  model.addResult.postValue(LoadingState())
  delay(
    100L
  )
  val tax = model.pbbRepository.hasTaxObject(taxObjectType, taxObjectNumber)
  // A Success result posts its data and a Failure posts its error's throwable. A Loading result
  // posts an empty state, and any other result type posts nothing.
  if (tax is Success) {
    model.addResult.postValue(SuccessState(tax.data))
  }
  if (tax is Failure) {
    model.addResult.postValue(ErrorState(tax.error.throwable))
  }
  if (tax is Loading) {
    model.addResult.postValue(EmptyState())
  }
}
