/*
 * Renders the home fragment's three menu grids from view states. A loading state shows the
 * fragment's empty state. On success it picks a column count, gives each of the main, secondary
 * and tertiary lists its own MenuAdapter and vertical grid, and hides any section whose list is
 * empty, then updates section visibility. Error and empty states only update section visibility;
 * an error whose message matches the choose-local-government text also loads the login feature
 * URI.
 */
package home.menu

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import app.ui.adapter.MenuAdapter
import id.fendador.feature_installer_pemda.ui.home.HomeFragment

internal class ServicesStateHandler(private val receiver: HomeFragment) : (ViewState<*>) -> Unit {
    override operator fun invoke(state: ViewState<*>) {
        when (state) {
            is LoadingState -> {
                receiver.showEmptyState()
            }
            is SuccessState -> {
                // Two columns only when main menus exist and the other two lists are empty. For
                // example, sizes 6, 0, 0 give 2, while 6, 1, 0 or 0, 0, 0 give 4.
                receiver.gridColumns = if (receiver.viewModel.mainMenus.size > 0 && receiver.viewModel.secondaryMenus.size == 0 && receiver.viewModel.tertiaryMenus.size == 0)
                    2
                else
                    4
                // Each tap on a menu item goes to openMenuUrl, and the adapter and the layout
                // manager get the same column count.
                val mainAdapter = MenuAdapter(receiver.viewModel.mainMenus, receiver.gridColumns) { menu ->
                    receiver.openMenuUrl(menu)
                }
                val mainLayoutManager = GridLayoutManager(receiver.context, receiver.gridColumns, RecyclerView.VERTICAL, false)
                receiver.binding.rvMainMenu.layoutManager = mainLayoutManager
                receiver.binding.rvMainMenu.adapter = mainAdapter
                // A section is hidden when its list is empty, so when all three lists are empty
                // every layout is gone.
                receiver.binding.layoutMainMenu.visibility = if (receiver.viewModel.mainMenus.size == 0) View.GONE else View.VISIBLE

                val secondaryAdapter = MenuAdapter(receiver.viewModel.secondaryMenus, receiver.gridColumns) { menu ->
                    receiver.openMenuUrl(menu)
                }
                val secondaryLayoutManager = GridLayoutManager(receiver.context, receiver.gridColumns, RecyclerView.VERTICAL, false)
                receiver.binding.rvSecondaryMenu.layoutManager = secondaryLayoutManager
                receiver.binding.rvSecondaryMenu.adapter = secondaryAdapter
                receiver.binding.layoutSecondaryMenu.visibility = if (receiver.viewModel.secondaryMenus.size == 0) View.GONE else View.VISIBLE

                val tertiaryAdapter = MenuAdapter(receiver.viewModel.tertiaryMenus, receiver.gridColumns) { menu ->
                    receiver.openMenuUrl(menu)
                }
                val tertiaryLayoutManager = GridLayoutManager(receiver.context, receiver.gridColumns, RecyclerView.VERTICAL, false)
                receiver.binding.rvTertiaryMenu.layoutManager = tertiaryLayoutManager
                receiver.binding.rvTertiaryMenu.adapter = tertiaryAdapter
                receiver.binding.layoutTertiaryMenu.visibility = if (receiver.viewModel.tertiaryMenus.size == 0) View.GONE else View.VISIBLE
                receiver.updateSectionVisibility()
            }
            is ErrorState -> {
                receiver.updateSectionVisibility()
                // Matching compares the message with the localized string, so an error without a
                // throwable or message never triggers the redirect.
                if (state.throwable?.message == receiver.getString(app.resources4.ErrorStringResources.choose_local_gov_first)) {
                    receiver.loadFileUri(receiver.getString(app.res.FeatureStrings.smartgov_lite_gov_feature_login))
                }
            }
            is EmptyState -> {
                receiver.updateSectionVisibility()
            }
        }
    }
}
