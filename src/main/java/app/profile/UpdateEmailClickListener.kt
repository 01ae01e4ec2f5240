/*
 * Handles the two buttons on the e-mail update screen. Code 0 goes back, and any other code hands
 * the entered address to the view model's validateEmail.
 */
package app.profile

import android.view.View
import android.widget.EditText
import com.melnoto.evapp.R
import com.melnoto.evapp.features.profilemanagement.UpdateEmailActivity

class UpdateEmailClickListener(
    private val activity: UpdateEmailActivity,
    private val action: Int
) : View.OnClickListener {

    companion object {

        const val defaultCode = 0
    }

    override fun onClick(view: View?) {
        when(action) {
            defaultCode -> {
                activity.onBackPressed()
            }
            else -> {
                // The address is trimmed first, so surrounding spaces never reach validation.
                val emailId = activity.findViewById<EditText>(R.id.editable_text_field).text.toString()
                activity.viewModel.validateEmail(emailId.trim())
            }
        }
    }
}
