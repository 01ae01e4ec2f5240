/*
 * Builds view models from a map of class to Provider, trying the exact class first and then the
 * first entry whose key is a subclass of the requested type, so the map's iteration order decides
 * which subclass wins.
 */
package base.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val viewModelsMap: Map<Class<out ViewModel?>, Provider<ViewModel?>>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = viewModelsMap[modelClass]
        if (creator == null) {
            // fall back to the first registered subclass of the requested type
            for ((key, value) in viewModelsMap) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // No match throws IllegalArgumentException.
        requireNotNull(creator) { "unknown model class $modelClass" }
        return try {
            // Any exception from the provider is wrapped in a RuntimeException.
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
