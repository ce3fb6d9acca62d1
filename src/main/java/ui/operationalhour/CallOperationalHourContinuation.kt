/*
 * Loads operation hours for an id through the view model's repository and turns each outcome into
 * a view state for operationHoursState: Success gives SuccessState with the items, Failure gives
 * ErrorState with its throwable, and Loading gives EmptyState.
 */
package ui.operationalhour

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import result.Failure
import result.Loading
import result.Success

internal suspend fun OperationalHourViewModel.callOperationalHour(id: Int) {
    operationHoursState.k(LoadingState())
    when (val result = repository.getOperationHours(id)) {
        is Success -> {
            val items = result.data
            // Clearing before adding keeps entries from an earlier call from mixing with the new
            // ones, so operationHours always matches the items in the SuccessState.
            operationHours.clear()
            operationHours.addAll(items)
            operationHoursState.k(SuccessState(items))
        }

        is Failure -> {
            operationHoursState.k(ErrorState(result.error.throwable))
        }

        is Loading -> {
            operationHoursState.k(EmptyState())
        }
    }
}
