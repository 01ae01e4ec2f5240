package base.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.melnoto.evapp.R
import dmax.dialog.SpotsDialog
import logging.Logger

/**
 * Base of every screen. Its view model (getViewModel, read in onCreate, so subclasses create it
 * before calling super.onCreate) drives the progress dialog and toasts; fragments are swapped into
 * R.id.fl_base_container.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var progressDialog: SpotsDialog? = null

    /** The screen's view model, or null for a screen without one. */
    open fun getViewModel(): BaseViewModel? = null

    /** Kept for the subclasses that override it; there is no view cache to clear. */
    open fun `_$_clearFindViewByIdCache`() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel()?.progressBarMutableLiveData?.observe(
            this,
            Observer { flag ->
                if (flag == true) showProgressBar() else hideProgressBar()
            })
        getViewModel()?.toastMutableLiveData?.observe(
            this,
            Observer { message ->
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            })
        Logger.debug("Activity - ${this::class.java} created")
    }

    override fun onDestroy() {
        hideProgressBar()
        super.onDestroy()
    }

    fun changeFragment(fragmentClass: Class<out Fragment?>) {
        changeFragment(fragmentClass, null, false)
    }

    fun changeFragment(fragmentClass: Class<out Fragment?>, bundle: Bundle?) {
        changeFragment(fragmentClass, bundle, false)
    }

    /**
     * Replaces the fragment in R.id.fl_base_container with a new instance of fragmentClass (which
     * needs a public no-argument constructor). Its canonical name is the tag and back-stack name.
     */
    fun changeFragment(
        fragmentClass: Class<out Fragment?>,
        bundle: Bundle?,
        shouldAddToBackStack: Boolean
    ) {
        val fragment = fragmentClass.newInstance() as Fragment
        if (bundle != null) {
            fragment.arguments = bundle
        }
        val name = fragmentClass.canonicalName
        val transaction = supportFragmentManager.beginTransaction()
        if (shouldAddToBackStack) {
            transaction.addToBackStack(name)
        }
        transaction.replace(R.id.fl_base_container, fragment, name).commit()
    }

    fun showProgressBar() {
        if (isFinishing) return
        val dialog = progressDialog ?: SpotsDialog(this).also {
            it.setCancelable(false)
            progressDialog = it
        }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideProgressBar() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    fun showNoInternetDialog() {
        AlertDialog.Builder(this)
            .setTitle("No Connection!")
            .setMessage("Please check your internet connection and try again")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun showSnackBar(@StringRes messageId: Int) {
        Snackbar.make(findViewById<View>(android.R.id.content)!!, messageId, Snackbar.LENGTH_LONG).show()
    }

    fun showToastMessage(@StringRes messageId: Int) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show()
    }
}
