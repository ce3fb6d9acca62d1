package lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory that builds ViewModels from the given [ViewModelInitializer]s.
 */

 internal class ViewModelFactory(
    vararg initializers:  ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    val initializers = initializers

     @Suppress("UNCHECKED_CAST")
     override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the overload taking CreationExtras works; this one always throws.
        throw  UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method." )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // variabel untuk store hasil initializer
        var result: ViewModel? = null

        // Every initializer is checked. Only an exact class match counts, so subclasses do not
        // match, and if several match, the last one's result wins.
        initializers.forEach { init ->
            if (init.clazz == modelClass) {
                // init.initializer(...) return object, cast ke ViewModel kalau bisa
                val r = init.initializer.invoke(extras)

                // cast result aman
                result = (r as? ViewModel)
            }
        }




        // Reached only when no initializer's clazz equals modelClass.
        if (result == null) {
            throw  IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }

        // Unchecked cast; the result came from an initializer whose clazz equals modelClass.
        return  result as T
    }

}
