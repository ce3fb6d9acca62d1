/*
 * Passes the delete-draft view state straight on to the fragment's handleServiceState.
 */
package welnevan.callbacks

import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment
import app.resources4.ViewState

internal fun WelneVanFragment.handleDeleteDraftState(viewState: ViewState<*>?) {
    handleServiceState(viewState)
}
