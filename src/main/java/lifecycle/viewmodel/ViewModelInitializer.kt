package lifecycle.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Pairs a class with its builder; ViewModelFactory matches on clazz equality.
 */
internal class ViewModelInitializer<T : ViewModel> /**
     * Creates a [ViewModelInitializer] for the given class [clazz] and initializer function
     * [initializer].
     */
    (
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
) {
}
