package app.help

import androidx.fragment.app.Fragment

/** Fills a Fragment's @Inject fields from its host's injector (InjectionUtils.injectFragment). */
object FragmentGraph {
    @JvmStatic
    fun inject(fragment: Fragment) = InjectionUtils.injectFragment(fragment)
}
