/*
 * Each call builds a new destination from the given navigator that shows the library's default
 * progress fragment, with a fixed id and no label.
 */
package app.navigation.dynamic

import androidx.navigation.dynamicfeatures.fragment.ui.DefaultProgressFragment

class ProgressDestinationFactory(
    private val navigator: DynamicFragmentNavigator,
) : () -> DynamicFragmentNavigator.Destination {

    override fun invoke(): DynamicFragmentNavigator.Destination {
        return navigator.createDestination().apply {
            setClassName(DefaultProgressFragment::class.java.name)
            id = R.id.dfn_progress_fragment
            label = null
        }
    }
}
