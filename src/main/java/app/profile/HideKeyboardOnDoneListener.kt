/*
 * Hides the soft keyboard when the user presses the Done key in one of three edit fields, chosen
 * by a type code fixed at construction. The private primary constructor stores the owning activity
 * as Any. The two public constructors pair each type with the activity class that its branch in
 * onEditorAction casts to. Each branch looks up its field to get the window token, then asks the
 * InputMethodManager to hide the keyboard for that window.
 */
package app.profile

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.melnoto.evapp.R
import com.melnoto.evapp.features.profilemanagement.InvoiceDetailsActivity
import com.melnoto.evapp.features.profilemanagement.UpdateProfileActivity

class HideKeyboardOnDoneListener private constructor(private val target: Any, private val type: Int) :
    TextView.OnEditorActionListener {

    /**
     * Type 0 (DEFAULT_VALUE) selects this activity's pincode field and type 1 its GSTN field.
     */
    constructor(activity: InvoiceDetailsActivity, type: Int) : this(activity as Any, type)

    // The update profile screen always uses type 2
    constructor(activity: UpdateProfileActivity) : this(activity as Any, 2)

    companion object {

        const val DEFAULT_VALUE = 0
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Every branch returns true only for IME_ACTION_DONE, which marks the event as consumed.
        // Any other editor action returns false, so the default editor handling still runs.
        return when(type) {
            DEFAULT_VALUE -> {
                val activity = target as InvoiceDetailsActivity
                val editText = activity.findViewById<EditText>(R.id.pincode_edittext)
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                    true
                } else false
            }
            1 -> {
                val activity = target as InvoiceDetailsActivity
                val editText = activity.findViewById<EditText>(R.id.gstn_edittext)
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                    true
                } else false
            }
            else -> {
                val activity = target as UpdateProfileActivity
                val editText = activity.findViewById<EditText>(R.id.editable_text_field)
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                    true
                } else false
            }
        }
    }
}
