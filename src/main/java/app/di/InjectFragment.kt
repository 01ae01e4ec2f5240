package app.di

import androidx.fragment.app.Fragment
import app.help.InjectionUtils

/** Fills a Fragment's @Inject fields from its host's injector (InjectionUtils.injectFragment). */
fun injectFragment(fragment: Fragment) = InjectionUtils.injectFragment(fragment)
