/*
 * Creates view models by scanning every registered initializer for one whose class equals the
 * requested class exactly; the last match wins, and no match throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: ViewModelCreationExtras): T =
        initializers.fold<ViewModelInitializer<*>, ViewModel?>(null) { viewModel, initializer ->
            if (initializer.clazz == modelClass) {
                initializer.initializer(extras) as? T
            } else viewModel
        }.let { it as? T ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}") }
}
