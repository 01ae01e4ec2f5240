/*
 * Forwards navigation and progress-bar calls to the hosting BaseActivity and, on attach,
 * subscribes to the subclass's view model for progress and toast events. The activity is captured
 * in onAttach, so the forwarding methods cannot be used before attach.
 */
package base.ui

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import logging.Logger

abstract class BaseFragment : Fragment() {
    private lateinit var mActivity: BaseActivity


    //Abstract methods start
    abstract fun getViewModel(): BaseViewModel?
    //Abstract methods ends

    /** Kept for the subclasses that override it; there is no view cache to clear. */
    open fun `_$_clearFindViewByIdCache`() {
    }


    fun popCurrentFragment() {
        // Delegates to the activity's back handling; does nothing when the fragment is not
        // attached.
        activity?.onBackPressed()
    }

    fun changeFragment(fragmentClass: Class<out Fragment?>) {
        mActivity.changeFragment(fragmentClass)
    }

    fun changeFragment(fragmentClass: Class<out Fragment?>, bundle: Bundle?) {
        mActivity.changeFragment(fragmentClass, bundle)
    }

    fun changeFragment(
        fragmentClass: Class<out Fragment?>,
        bundle: Bundle?,
        shouldAddToBackStack: Boolean
    ) {
        mActivity.changeFragment(fragmentClass, bundle, shouldAddToBackStack)
    }

    fun showProgressBar() {
        mActivity.showProgressBar()
    }

    fun hideProgressBar() {
        mActivity.hideProgressBar()
    }

    private fun observeProgressBar() {
        // A null view model or null LiveData skips the subscription; true shows the progress bar
        // and false hides it.
        getViewModel()?.progressBarMutableLiveData?.observe(
            this,
            Observer { flag ->
                if (flag) showProgressBar() else hideProgressBar()
            })
    }

    private fun observeToast() {
        getViewModel()?.toastMutableLiveData?.observe(
            this,
            Observer { errorMessage ->
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
            }
        )
    }

    private fun setObservers() {
        observeProgressBar()
        observeToast()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is not a BaseActivity.
        mActivity = activity as BaseActivity
        // getViewModel is called here, during attach, so subclasses must be able to return their
        // view model this early.
        setObservers()
        Logger.debug("Fragment - ${this::class.java} added")
    }
}
