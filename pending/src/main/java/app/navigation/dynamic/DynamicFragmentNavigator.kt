/*
 * Extends the fragment navigator so that a destination can name a module that has to be installed
 * before it is shown. createDestination returns the nested Destination type, which reads its
 * moduleName from the attributes of the inflated navigation XML. When navigate gets a Destination
 * whose module is not installed yet, it hands the destination to the install manager and returns
 * that result. Every other case goes to the standard fragment navigation, with DynamicExtras
 * unwrapped to their inner extras.
 */
package app.navigation.dynamic

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import app.navigation.install.DynamicExtras
import app.navigation.install.InstallManager

/**
 * The navigator name ties this class to graph elements with the fragment tag, so it is the
 * navigator used for those destinations.
 */
@Navigator.Name("fragment")
class DynamicFragmentNavigator(
    context: Context,
    manager: FragmentManager,
    containerId: Int,
    private val installManager: InstallManager
) : FragmentNavigator(context, manager, containerId) {

    override fun createDestination(): Destination {
        return Destination(this)
    }

    override fun navigate(
        destination: FragmentNavigator.Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        val destination2 = destination
        // The safe cast gives null for any other extras type, and the original extras are then
        // passed on unchanged at the super call.
        val dynamicNavigatorExtras = navigatorExtras as? DynamicExtras
        // destinations that belong to a module are handed to the install manager
        if (destination2 is Destination) {
            val moduleName = destination2.moduleName
            // A null moduleName or an installed module skips the install path and falls through to
            // normal navigation.
            if (moduleName != null && !installManager.isInstalled(moduleName)) {
                return installManager.navigateInstalling(
                    destination2,
                    args,
                    dynamicNavigatorExtras,
                    moduleName
                )
            }
        }

        return super.navigate(
            destination2, args, navOptions,
            if (dynamicNavigatorExtras != null) dynamicNavigatorExtras.extras else navigatorExtras
        )
    }

    class Destination : FragmentNavigator.Destination {
        var moduleName: String? = null

        constructor(navigator: Navigator<out FragmentNavigator.Destination?>) : super(navigator)

        constructor(fragmentNavigator: NavigatorProvider) : super(fragmentNavigator)

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            // moduleName is read after the base attributes are parsed, and recycle releases the
            // TypedArray once the value has been copied out.
            context.obtainStyledAttributes(
                attrs,
                R.styleable.DynamicFragmentNavigator
            ).apply {
                moduleName =
                    getString(R.styleable.DynamicFragmentNavigator_moduleName)
            }.recycle()
        }
    }
}
