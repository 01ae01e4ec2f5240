/*
 * Shows a bottom sheet that runs one of three flows chosen by the integer dialog_type argument: 0
 * validates an email, 1 validates a ten-digit mobile number and sends a forgot-password request,
 * and 2 shows a success message. The sheet and its ForgotPasswordViewModel talk through LiveData.
 * onClick checks the input and posts step, success or progress values, and the
 * ForgotPasswordObserver instances registered in onCreate and onViewCreated react to those values.
 * The view model is built in onCreate from the lateinit factory. Every widget lookup goes through
 * requireView(), so onClick and the text callbacks work only while the view exists.
 */
package app.forgotpassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.help.InjectionUtils
import app.ui.tooltip.ValidationPatterns
import base.ui.ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.melnoto.evapp.R
import com.melnoto.evapp.features.login.LoginActivity
import com.melnoto.evapp.features.login.entity.ForgotPasswordRequestEntity
import dmax.dialog.SpotsDialog

/**
 * Acts as its own click listener and text watcher, so one instance handles both buttons and the
 * input field.
 */
class ForgotPasswordSheet : BottomSheetDialogFragment(), View.OnClickListener, TextWatcher {

    /**
     * lateinit, so it must be assigned before onCreate passes it to ViewModelProvider, otherwise
     * that read throws.
     */
    lateinit var mViewModelFactory: ViewModelFactory
    lateinit var viewModel: ForgotPasswordViewModel
    /**
     * Set in onAttach only when the host activity is a LoginActivity; any other host leaves it
     * null.
     */
    @JvmField var loginActivity: LoginActivity? = null
    lateinit var progressDialog: SpotsDialog
    /**
     * Selects the flow: 0 email, 1 mobile number, 2 success. It stays null when no arguments were
     * given, and then neither the mode-specific setup nor the confirm action runs.
     */
    @JvmField var dialogType: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectionUtils.injectFragment(this)

        // Reuse the view model kept in this fragment's store, or create and store a new one
        viewModel = ViewModelProvider(this, mViewModelFactory).get(ForgotPasswordViewModel::class.java)

        // Bundle.getInt returns 0 when the key is absent, so arguments without dialog_type fall
        // into the email flow.
        val args = getArguments()
        if (args != null) {
            dialogType= args.getInt("dialog_type")
        }

        // 0 is DialogFragment.STYLE_NORMAL. The style is set here because it only takes effect if
        // set before the dialog is created.
        setStyle(0, R.style.BottomSheetDialog)
        progressDialog = SpotsDialog(context)
        // Non-cancelable, so a back press cannot dismiss the progress dialog while a request runs.
        progressDialog.setCancelable(false)

        // Each observer gets the sheet and a distinct integer tag. The fragment itself is the
        // lifecycle owner, so these observers stay registered until the fragment is destroyed.
        this.viewModel.unexpectedErrorSingleLiveEvent.observe(this, ForgotPasswordObserver(this, 2));
        this.viewModel.apiErrorSingleLiveEvent.observe(this, ForgotPasswordObserver(this, 3));
        this.viewModel.networkErrorSingleLiveEvent.observe(this, ForgotPasswordObserver(this, 5));
        this.viewModel.progressBarMutableLiveData.observe(this, ForgotPasswordObserver(this, 4));


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only modes 0 and 1 make the edit text visible. Mode 2 instead hides the enclosing
        // TextInputLayout through showSuccessState.
        if (dialogType==0) {
            requireView().findViewById<TextView>(R.id.bottom_sheet_title_textview).setText(resources.getString(R.string.bottom_sheet_forgot_username_title))
            requireView().findViewById<TextView>(R.id.bottom_sheet_subtext_textview).setText(resources.getString(R.string.bottom_sheet_forgot_username_subtext))
            requireView().findViewById<Button>(R.id.botom_sheet_confirm_button).setText(resources.getString(R.string.bottom_sheet_button_text_submit))
            requireView().findViewById<EditText>(R.id.bottomsheet_edittext).setVisibility(View.VISIBLE)

        } else if (dialogType==1){
            requireView().findViewById<TextView>(R.id.bottom_sheet_title_textview).setText(resources.getString(R.string.bottom_sheet_forgot_password_title))
            requireView().findViewById<TextView>(R.id.bottom_sheet_subtext_textview).setText(resources.getString(R.string.bottom_sheet_forgot_password_subtext))
            requireView().findViewById<Button>(R.id.botom_sheet_confirm_button).setText(resources.getString(R.string.bottom_sheet_button_text_submit))
            requireView().findViewById<EditText>(R.id.bottomsheet_edittext).setVisibility(View.VISIBLE)
            // Only the mobile-number flow swaps in this button background.
            requireView().findViewById<Button>(R.id.botom_sheet_confirm_button).setBackground(resources.getDrawable(R.drawable.registartion_sign_up_button_selector))
        } else if (dialogType==2) {
            showSuccessState()
        }

        requireView().findViewById<ImageView>(R.id.bottomsheet_close_button).setOnClickListener(this);
        requireView().findViewById<Button>(R.id.botom_sheet_confirm_button).setOnClickListener(this);
        requireView().findViewById<EditText>(R.id.bottomsheet_edittext).addTextChangedListener(this)

        viewModel.stepLiveData.observe(this, ForgotPasswordObserver(this, 0));
        viewModel.successLiveData.observe(this, ForgotPasswordObserver(this, 1));
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.bottomsheet_close_button -> {
                dismiss()
            }

            R.id.botom_sheet_confirm_button ->{
                if (dialogType==0) {
                    val email = requireView().findViewById<EditText>(R.id.bottomsheet_edittext).text.toString()
                    // A valid email only posts success, and no request is sent in this flow. An
                    // invalid one posts step 0.
                    if (ValidationPatterns.EMAIL_PATTERN.matcher(email).matches()) {
                        viewModel.successLiveData.postValue(true)
                    } else {
                        viewModel.stepLiveData.postValue(0)
                    }
                }
                else if (dialogType==1) {
                    val mobileNumber = requireView().findViewById<EditText>(R.id.bottomsheet_edittext).text.toString()
                    // Both checks must pass. A nine-digit entry, for example, fails the length
                    // test and posts step 2 without PHONE_PATTERN being evaluated.
                    if (mobileNumber.length == 10 && ValidationPatterns.PHONE_PATTERN.matcher(mobileNumber).matches()) {
                        // Progress is shown before the request, and nothing in this method hides
                        // it again.
                        viewModel.progressBarMutableLiveData.postValue(true)
                        // The request carries the entered number, the fixed value PUBLIC and the
                        // device token read from viewModel.sharedPreferenceRepository.
                        val requestEntity = ForgotPasswordRequestEntity(mobileNumber, "PUBLIC", viewModel.sharedPreferenceRepository.getDeviceToken())
                        // The outcome goes to ForgotPasswordCallback, which is given both the view
                        // model and the number.
                        viewModel.profileManagementRepository.forgotPassword(requestEntity, ForgotPasswordCallback(viewModel, mobileNumber))
                    } else {
                        viewModel.stepLiveData.postValue(2)
                    }
                }else if(dialogType==2){
                    dismiss()
                }
            }
        }
    }

    /**
     * Switches the sheet to the success title, subtext and OK label. It hides the whole
     * TextInputLayout, not only the edit text, so no input row remains.
     */
    fun showSuccessState(){
        requireView().findViewById<TextView>(R.id.bottom_sheet_title_textview).setText(resources.getString(R.string.bottom_sheet_success_title))
        requireView().findViewById<TextView>(R.id.bottom_sheet_subtext_textview).setText(resources.getString(R.string.bottom_sheet_success_subtext))
        requireView().findViewById<Button>(R.id.botom_sheet_confirm_button).setText(resources.getString(R.string.bottom_sheet_button_text_ok))
        requireView().findViewById<TextInputLayout>(R.id.textInputLayout).setVisibility(View.GONE)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(edittext: Editable?) {
        // Runs after every edit. The confirm button is enabled only while the field is non-empty,
        // and any error shown on the layout is cleared as soon as the text changes.
        requireView().findViewById<Button>(R.id.botom_sheet_confirm_button).setEnabled(!edittext.isNullOrEmpty());
        requireView().findViewById<TextInputLayout>(R.id.textInputLayout).setError(null)
    }


    override fun onAttach(context: Context) {
        InjectionUtils.injectFragment(this)
        val activity = activity
        // A reference is kept only when the sheet is hosted by LoginActivity.
        if (activity is LoginActivity) {
            this.loginActivity = activity
        }
        super.onAttach(context)
    }
}
