/*
 * Runs the sign-up form: it collects name, email, password, confirm password, GSTIN and pincode,
 * and takes the phone number and auth token from intent extras. The activity itself is the click,
 * text and focus listener for every field, so each callback picks its branch by view id or by
 * matching the edited text. Typing and focus changes recolour the password rule hints, ask the
 * view model for the state of a 6-digit pincode and switch the sign-up button on or off through
 * validateRegistration or areFieldsFilled. Sign-up builds a RegistrationEntity with createEntity,
 * validates it and passes it to the repository with a RegistrationCallback. View-model events come
 * back through RegistrationObserver instances that are each given an integer code. stateName and
 * city are shared state: every pincode edit clears them, this class never sets them to anything
 * else, and the form cannot count as filled until both are non-empty.
 */
package com.melnoto.evapp.features.registration

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import base.ui.BaseActivity
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import app.bottomsheet.HtmlBottomSheet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melnoto.evapp.R
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.login.LoginActivity
import com.melnoto.evapp.features.registration.termsandconditions.TermsAndConditionsActivity
import app.help.FaqUtils
import javax.inject.Inject
import app.registration.RegistrationCallback
import app.registration.RegistrationObserver
import app.registration.RegistrationViewModel
import app.ui.tooltip.ValidationPatterns

class RegistrationActivity :BaseActivity(), View.OnClickListener ,TextWatcher, View.OnFocusChangeListener{

    private lateinit var  viewModel: RegistrationViewModel
    /**
     * Read from the FROM_HOME_SCREEN_GUEST_USER extra. It decides what the close dialog's "yes"
     * does: open HomeActivity, or return RESULT_CANCELED to the caller.
     */
    var fromHomeScreenGuestUser = false
    /**
     * Public, like city, so it can be written from outside the class; inside it is only cleared on
     * each pincode edit. createEntity turns null into "".
     */
    @JvmField var stateName : String? = null
    @JvmField var city : String? = null
    /**
     * Only onFocusChange reads this; afterTextChanged declares a local of the same name and
     * compares with its own literal 6, so the two checks must be changed together.
     */
    private val pincodeLength = 6
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory;

    /**
     * Filled from the "Auth Token" extra; it stays "" only when that extra is absent.
     */
    @JvmField var authToken : String? =""
    /**
     * Copied into both phone-related arguments of createEntity; if it is null the entity gets "".
     */
    @JvmField var phoneNumber: String? = ""
    /**
     * Chooses the result code set in onActivityResult: "LANDING_SCREEN_ACTIVITY" gives 102,
     * "LOGIN_ACTIVITY" gives 101, and any other value sets no result before the success screen
     * opens.
     */
    @JvmField var fromActivity = ""

    companion object {
        const val NO_RESULT = 0
    }


    /**
     * Returns the lateinit viewModel, so a call made before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // mViewModelFactory is a lateinit @Inject field and is read on the next statement, so it
        // must already be assigned at that point; reading it unset throws.
        FaqUtils.injectActivity(this)
        // Assigned before super.onCreate, so getViewModel() already has a value if the base class
        // calls it while its own onCreate runs.
        viewModel =
            ViewModelProvider(this, mViewModelFactory).get(RegistrationViewModel::class.java)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_registration)
        // Every listener below is this activity, so onClick, afterTextChanged and onFocusChange
        // must tell the views apart. gst_edittext gets only a focus listener, so GSTIN typing
        // never runs afterTextChanged.
        findViewById<Button>(R.id.sign_up_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.close_button_connect_charger).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_guest_user_link).setOnClickListener(this)
        findViewById<TextView>(R.id.sign_in_link).setOnClickListener(this)
        findViewById<EditText>(R.id.name_edittext).addTextChangedListener(this)
        findViewById<EditText>(R.id.email_edittext).addTextChangedListener(this)
        findViewById<EditText>(R.id.password_edittext).addTextChangedListener(this)
        findViewById<TextInputEditText>(R.id.confirm_password_edittext).addTextChangedListener(this)
        findViewById<EditText>(R.id.pincode_edittext).addTextChangedListener(this)
        findViewById<ImageView>(R.id.back_button).setOnClickListener(this)

        // Focus loss revalidates the form and focus gain clears that field's error (see
        // onFocusChange).
        findViewById<EditText>(R.id.name_edittext).onFocusChangeListener = this
        findViewById<EditText>(R.id.email_edittext).onFocusChangeListener = this
        findViewById<EditText>(R.id.password_edittext).onFocusChangeListener = this
        findViewById<TextInputEditText>(R.id.confirm_password_edittext).onFocusChangeListener = this
        findViewById<EditText>(R.id.gst_edittext).onFocusChangeListener = this
        findViewById<EditText>(R.id.pincode_edittext).onFocusChangeListener = this
        val extras = intent.extras
        // The boolean is read only when the key exists; otherwise the flag keeps its default
        // false.
        if (extras != null && extras.containsKey("FROM_HOME_SCREEN_GUEST_USER")) {
            fromHomeScreenGuestUser = intent.getBooleanExtra("FROM_HOME_SCREEN_GUEST_USER", false)
        }

        // Without the phone number extra the activity asks to finish. The rest of onCreate still
        // runs, because finish() does not return early.
        if (intent?.hasExtra("PHONE_NUMBER") == true) {
            phoneNumber = intent.getStringExtra("PHONE_NUMBER")
        }else{
            finish()
        }
        if (intent?.hasExtra("Auth Token") == true) {
            authToken = intent.getStringExtra("Auth Token")
        }else{
            finish()
        }

        // Builds the GSTIN hint in two parts. start is the length after part one, so only part two
        // is made italic. For example, a 10-character first part and a 6-character second part
        // give an italic span over 10..16.
        val hintText = SpannableStringBuilder()
        hintText.append(getString(R.string.gstin_hint_sign_up))
        val italicSpan = StyleSpan(Typeface.ITALIC)
        val start = hintText.length
        hintText.append(getString(R.string.gstin_hint_sign_up_part_2))
        val end = hintText.length
        // INCLUSIVE_EXCLUSIVE means text inserted at start would take the italic style and text
        // inserted at end would not. The builder is not edited after this, so the choice only
        // matters if it later is.
        hintText.setSpan(italicSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Set the color of the hint text to gray
        val grayColor = ForegroundColorSpan(Color.GRAY)
        // The gray span is set after both parts are appended, so it covers the full hint from 0 to
        // the final length.
        hintText.setSpan(grayColor, 0, hintText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Set the hint of the GST input layout
        findViewById<TextInputLayout>(R.id.gst_inputlayout).setHint(hintText)

        // The extra is read twice; the elvis fallback keeps fromActivity non-null even though the
        // first null check already guards it.
        if (intent!!.getStringExtra("FROM_ACTIVITY") != null) {
            fromActivity = intent!!.getStringExtra("FROM_ACTIVITY") ?: ""
        }
        initializeObserver()
        findViewById<ImageView>(R.id.info_image).setOnClickListener(this)
        findViewById<ImageView>(R.id.info_gst).setOnClickListener(this)
        // Each RegistrationObserver is given this activity and an integer; the integer is the only
        // thing that tells the observers apart, and initializeObserver uses 0 to 6 and 8 next to
        // this 7.
        viewModel.validationError.observe(this,RegistrationObserver(this,7))
    }

    /**
     * Registers one observer per view-model stream with this activity as lifecycle owner, so
     * LiveData stops delivering once the activity is destroyed. Each call passes a separate code.
     */
    private fun initializeObserver() {
        viewModel.passwordEvent.observe(this, RegistrationObserver(this,0))
        viewModel.unexpectedErrorSingleLiveEvent.observe(this,RegistrationObserver(this,1))
        viewModel.apiErrorSingleLiveEvent.observe(this,RegistrationObserver(this,2))
        viewModel.networkErrorSingleLiveEvent.observe(this,RegistrationObserver(this,8))
        viewModel.errorCode.observe(this,RegistrationObserver(this,6))
        viewModel.pincodeEvent.observe(this,RegistrationObserver(this,3))
        viewModel.statesResponse.observe(this,RegistrationObserver(this,4))
        viewModel.stateEvent.observe(this,RegistrationObserver(this,5))
    }

    /**
     * Shows an error bottom sheet. A null or empty dialogTitle falls back to R.string.error_title.
     * The same message is given to RegistrationErrorDialogCallback, which uses its exact text to
     * decide whether OK closes the screen.
     */
    fun showErrorDialog(message: String, dialogTitle:String?) {
        val sheet = HtmlBottomSheet()
        val bundle = Bundle()
        val title = if (dialogTitle.isNullOrEmpty()) getString(R.string.error_title) else dialogTitle
        bundle.putString("TITLE_TEXT_STRING", title)
             bundle.putString("DESC_TEXT_STRING", message)
        bundle.putString("OK_BTN_TEXT_STRING", resources.getString(R.string.ok))
        bundle.putString("NEGATIVE_BTN_TEXT_STRING", resources.getString(R.string.cancel))
        sheet.arguments = bundle
        sheet.listener = RegistrationErrorDialogCallback(message, this, sheet)
        sheet.show(supportFragmentManager, "")
    }

    /**
     * A null view or an unmatched id does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sign_up_button ->  {
                val userDetails = createEntity()
                // If any of these entity fields is empty, the tap does nothing and no error is
                // shown; the view model is not consulted.
                if(!userDetails.userId.isNullOrEmpty() && !userDetails.cityName.isNullOrEmpty() && !userDetails.email.isNullOrEmpty() && !userDetails.pinCode.isNullOrEmpty() && (!userDetails.state.isNullOrEmpty())){
                    // The repository is called only when validateRegistration returns true. The
                    // progress flag is set first so it is showing before the request starts.
                    if(viewModel.validateRegistration(userDetails)) {
                        viewModel.progressBarMutableLiveData.value = true
                        viewModel.registrationRepository.registerCustomer(
                            userDetails, RegistrationCallback(viewModel)
                        )
                    }

                }
            }

            // Asks for confirmation before leaving registration; nothing happens until the user
            // answers.
            R.id.close_button_connect_charger ->{
                val message = getString(R.string.registration_process_cancellation_message)
                val yesButton = getString(R.string.yes)
                val noButton = getString(R.string.no)
            val callback = object : HtmlBottomSheet.HtmlListener {
                override fun onPositiveClick() {
                    // A guest who came from the home screen is sent back to HomeActivity. Any
                    // other caller gets RESULT_CANCELED with an empty intent and this screen
                    // closes.
                    if(fromHomeScreenGuestUser) {
                        startActivity(Intent(this@RegistrationActivity, HomeActivity::class.java))
                        finish()
                    } else{
                        val resultIntent = Intent()
                        setResult(Activity.RESULT_CANCELED, resultIntent)
                        finish()
                    }

                }

                // "No" runs no code here.
                override fun onNegativeClick() {
                }
            }

            // The title is an empty string and HIDE_TITLE is true, so the sheet gets only the
            // message and the two button labels.
            val bundle = Bundle().apply {
                putString("TITLE_TEXT_STRING", "")
                putString("DESC_TEXT_STRING", message)
                putString("OK_BTN_TEXT_STRING", yesButton)
                putString("NEGATIVE_BTN_TEXT_STRING", noButton)
                putBoolean("HIDE_TITLE", true)
            }
                val dialog = HtmlBottomSheet()
                dialog.arguments= bundle
                dialog.listener = callback
                dialog.show(supportFragmentManager,null)
            }
            // Back always opens LoginActivity and finishes, whoever started this screen.
            R.id.back_button -> {
                val intent = Intent(this,LoginActivity::class.java)
                startActivity(intent)
                finish()
                finish()
            }
            // Guest users skip registration and go straight to HomeActivity.
            R.id.tv_guest_user_link -> {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
            R.id.sign_in_link -> {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }

            // Toggles the password rules panel. Only VISIBLE and GONE are handled, so an INVISIBLE
            // panel ignores the tap. Because dispatchTouchEvent consumes touches while the panel
            // is visible, the panel is normally hidden there before this branch can run.
            R.id.info_image -> {
                val userDetails = createEntity()
                if (findViewById<LinearLayout>(R.id.error_view_signup_screen).visibility == View.VISIBLE) {
                    // If the error view is visible, hide it and reset the info icon
                    hideSignUpErrorView()
                } else if (findViewById<LinearLayout>(R.id.error_view_signup_screen).visibility == View.GONE) {

                    val password = userDetails.password
                    // If the error view is not visible, show it and update the info icon
                    findViewById<LinearLayout>(R.id.error_view_signup_screen).visibility = View.VISIBLE
                    // Opening the panel shows the error icon only when a non-empty password fails
                    // isValidPassword; an empty or valid password shows the plain icon.
                    if (password.isNotEmpty()) {
                        if (!viewModel.isValidPassword(password)) {
                            findViewById<ImageView>(R.id.info_image).setImageDrawable(resources.getDrawable(R.drawable.ic_info_button_error))
                        }else{
                            findViewById<ImageView>(R.id.info_image).setImageDrawable(resources.getDrawable(R.drawable.ic_info))
                        }
                    }else{
                        findViewById<ImageView>(R.id.info_image).setImageDrawable(resources.getDrawable(R.drawable.ic_info))
                    }
                }
            }
            // Toggles the GSTIN info panel between GONE and VISIBLE, with no icon change. The
            // entity built here is not read.
            R.id.info_gst ->{
                val userDetails =createEntity()
                if(findViewById<LinearLayout>(R.id.error_view_gst_screen).visibility == View.VISIBLE){
                    findViewById<LinearLayout>(R.id.error_view_gst_screen).visibility = View.GONE
                }else if(findViewById<LinearLayout>(R.id.error_view_gst_screen).visibility == View.GONE){
                    findViewById<LinearLayout>(R.id.error_view_gst_screen).visibility =View.VISIBLE
                }
            }

            // Opens the terms screen with TITLE set to "TERMS_AND_CONDITIONS".
            R.id.terms_and_conditions_tv -> {
                val intent = Intent(this, TermsAndConditionsActivity::class.java)
                intent.putExtra("TITLE","TERMS_AND_CONDITIONS")
                startActivity(intent)
            }


        }

    }
    /**
     * Losing focus revalidates the whole form and sets the sign-up button; gaining focus clears
     * the error on that field's layout.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val id = v?.id
        if(!hasFocus){
            when(id){
                R.id.name_edittext,R.id.email_edittext,R.id.password_edittext,R.id.confirm_password_edittext,R.id.gst_edittext-> {
                    val userDetails = createEntity()
                    if(viewModel.validateRegistration(userDetails)) {
                        enableSignUpButton()
                    }else{
                        disableSignUpButton()
                    }
                }
                // Pincode: at exactly 6 characters with state or city still unknown, it starts a
                // state lookup and returns, leaving the button as it was. For example, "560001"
                // with stateName "" calls loadStateForPincode("560001") and nothing else.
                R.id.pincode_edittext -> {
                    val lengthOfPincode = findViewById<EditText>(R.id.pincode_edittext).text.toString().length
                    if(lengthOfPincode == pincodeLength) {
                        if(stateName.isNullOrEmpty() || city.isNullOrEmpty()){
                            viewModel.loadStateForPincode(findViewById<EditText>(R.id.pincode_edittext).text.toString())
                            return
                        }
                        // With state and city already known, a 6-character pincode is validated
                        // like any other field.
                        val userDetails = createEntity()
                        if (viewModel.validateRegistration(userDetails)) {
                           enableSignUpButton()
                        } else {
                            disableSignUpButton()
                        }
                    }else{
                        // Any other length is validated straight away, without a lookup.
                        val userDetails = createEntity()
                        if (viewModel.validateRegistration(userDetails)) {
                            enableSignUpButton()
                        } else {
                            disableSignUpButton()
                        }
                    }
                }
            }
        }else{
            when(id){
                R.id.name_edittext -> {
                    findViewById<TextInputLayout>(R.id.name_inputlayout).error = null
                }
                R.id.email_edittext ->{
                    findViewById<TextInputLayout>(R.id.email_inputlayout).error =null
                }
                // Clearing the error while the helper is off, then turning the helper back on,
                // brings back the GSTIN info line in place of the error.
                R.id.gst_edittext->{
                    findViewById<TextInputLayout>(R.id.gst_inputlayout).isHelperTextEnabled = false
                    findViewById<TextInputLayout>(R.id.gst_inputlayout).error = null
                    findViewById<TextInputLayout>(R.id.gst_inputlayout).isHelperTextEnabled = true
                    findViewById<TextInputLayout>(R.id.gst_inputlayout).helperText = getString(R.string.gst_info)
                }
                R.id.pincode_edittext->{
                    findViewById<TextInputLayout>(R.id.pincode_inputlayout).error = null
                }
                // The same ordering as for GSTIN, plus the info icon goes back to its unselected
                // drawable so it no longer shows an error state.
                R.id.password_edittext->{
                    findViewById<TextInputLayout>(R.id.password_inputlayout).isHelperTextEnabled = false
                    findViewById<TextInputLayout>(R.id.password_inputlayout).error = null

                    findViewById<TextInputLayout>(R.id.password_inputlayout).isHelperTextEnabled = true
                    findViewById<TextInputLayout>(R.id.password_inputlayout).helperText = getString(R.string.password_tap_info)
                    findViewById<ImageView>(R.id.info_image).setImageDrawable(resources.getDrawable(R.drawable.ic_info_button_unselected))

                }
                R.id.confirm_password_edittext->{
                    findViewById<TextInputLayout>(R.id.confirm_password_inputlayout).error = null
                }
            }
        }
    }

    /**
     * While the rules panel is visible, any touch anywhere hides it and is consumed, so the touch
     * that closes the panel never reaches the views under it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (findViewById<LinearLayout>(R.id.error_view_signup_screen).visibility == View.VISIBLE) {
            // Hide the error view and reset the image
            hideSignUpErrorView()
            return true // Consume the event
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Runs for the name, email, password, confirm password and pincode fields. It always hides the
     * rules panel first, then finds the edited field by comparing each field's text hashCode with
     * s.hashCode, then recomputes the button state.
     */
    override fun afterTextChanged(s: Editable?) {
        hideSignUpErrorView()
        if(findViewById<EditText>(R.id.password_edittext).text.hashCode() == s.hashCode()){
            if(findViewById<EditText>(R.id.password_edittext).text?.isNotEmpty() == true) {
                // The range is inclusive: 7 characters turns the length hint to the error colour,
                // and 8 or 14 turns it to the enabled colour.
                if (findViewById<EditText>(R.id.password_edittext).text?.length in 8..14) {
                    findViewById<TextView>(R.id.tv_info_min_max_length).setTextColor(
                        baseContext.getColor(R.color.rfid_action_button_bg_color_enable)
                    )
                } else {
                    findViewById<TextView>(R.id.tv_info_min_max_length).setTextColor(
                        baseContext.getColor(R.color.error_text_color)
                    )
                }

                // matches() tests the whole password against the pattern, not a substring, so each
                // pattern must describe the full text. The four pattern checks below work the same
                // way.
                if (ValidationPatterns.UPPERCASE_PATTERN.matcher(
                        findViewById<EditText>(
                            R.id.password_edittext
                        ).text
                    ).matches()
                ) {
                    findViewById<TextView>(R.id.tv_info_uppercase).setTextColor(
                        baseContext.getColor(R.color.rfid_action_button_bg_color_enable)
                    )
                } else {
                    findViewById<TextView>(R.id.tv_info_uppercase).setTextColor(
                        baseContext.getColor(R.color.error_text_color)
                    )
                }

                if (ValidationPatterns.LOWERCASE_PATTERN.matcher(
                        findViewById<EditText>(
                            R.id.password_edittext
                        ).text
                    ).matches()
                ) {
                    findViewById<TextView>(R.id.tv_info_lowercase).setTextColor(
                        baseContext.getColor(
                            R.color.rfid_action_button_bg_color_enable
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.tv_info_lowercase).setTextColor(
                        baseContext.getColor(R.color.error_text_color)
                    )
                }

                if (ValidationPatterns.SPECIAL_CHAR_PATTERN.matcher(
                        findViewById<EditText>(
                            R.id.password_edittext
                        ).text
                    ).matches()
                ) {
                    findViewById<TextView>(R.id.tv_info_special_character).setTextColor(
                        baseContext.getColor(
                            R.color.rfid_action_button_bg_color_enable
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.tv_info_special_character).setTextColor(
                        baseContext.getColor(
                            R.color.error_text_color
                        )
                    )
                }

                if (ValidationPatterns.DIGIT_PATTERN.matcher(findViewById<EditText>(R.id.password_edittext).text)
                        .matches()
                ) {
                    findViewById<TextView>(R.id.tv_info_number).setTextColor(
                        baseContext.getColor(
                            R.color.rfid_action_button_bg_color_enable
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.tv_info_number).setTextColor(
                        baseContext.getColor(
                            R.color.error_text_color
                        )
                    )
                }


            }else{

                // An empty password sets all five rule hints back to the neutral loading colour.
                findViewById<TextView>(R.id.tv_info_min_max_length).setTextColor(baseContext.getColor(
                    R.color.loading_text_color))
                findViewById<TextView>(R.id.tv_info_uppercase).setTextColor(baseContext.getColor(
                    R.color.loading_text_color))
                findViewById<TextView>(R.id.tv_info_lowercase).setTextColor(baseContext.getColor(
                    R.color.loading_text_color))
                findViewById<TextView>(R.id.tv_info_special_character).setTextColor(baseContext.getColor(
                    R.color.loading_text_color))
                findViewById<TextView>(R.id.tv_info_number).setTextColor(baseContext.getColor(
                    R.color.loading_text_color))

            }
        }


        // Every pincode edit clears the error and forgets city and state, so any earlier lookup
        // result is dropped until a new lookup runs.
        if(findViewById<EditText>(R.id.pincode_edittext).text.hashCode() == s.hashCode()){
            findViewById<TextInputLayout>(R.id.pincode_inputlayout).error = null
            city = ""
            stateName = ""
            val pincodeLength = findViewById<EditText>(R.id.pincode_edittext).text.toString().length
            // A lookup starts only at exactly 6 characters; at any other length the state label is
            // hidden.
            if(pincodeLength== 6) {
               viewModel.loadStateForPincode(findViewById<EditText>(R.id.pincode_edittext).text.toString())
                // Load the state name for the given pincode
            } else{
                findViewById<TextView>(R.id.state_name_tv).visibility = View.GONE
            }
        }

        // When the confirm field changes, the password length is taken after trim() but the
        // confirm length is not.
        if(findViewById<TextInputEditText>(R.id.confirm_password_edittext).text.hashCode() == s.hashCode() ){
            val minLength = findViewById<EditText>(R.id.password_edittext).text.toString().trim().length
            // Both branches can clear the error. It stays only when confirm is at least as long as
            // a non-empty password and validation fails. For example, password "abcd1234" with a
            // 7-character confirm takes the else branch and clears it.
            if(findViewById<TextInputEditText>(R.id.confirm_password_edittext).length() >= minLength && minLength>0 ) {
            val userDetails = createEntity()
                if (viewModel.validateRegistration(userDetails)) {
                    findViewById<TextInputLayout>(R.id.confirm_password_inputlayout).error = null

                }
            }else{
                findViewById<TextInputLayout>(R.id.confirm_password_inputlayout).error = null
            }
        }
        // This runs last, after the per-field branches, and decides the final enabled state for
        // every edit. When it passes it also clears the confirm password error.
        if (areFieldsFilled()) {
            enableSignUpButton()
            findViewById<TextInputLayout>(R.id.confirm_password_inputlayout).error = null
        } else{
            disableSignUpButton()
        }
    }

    fun enableSignUpButton(){
        findViewById<Button>(R.id.sign_up_button).isEnabled = true
    }
    fun disableSignUpButton(){
        findViewById<Button>(R.id.sign_up_button).isEnabled = false
    }

    /**
     * Listener for showErrorDialog. OK on any of the four "already registered" messages sets
     * result 114 and closes the activity; any other message only dismisses the sheet. The message
     * is compared with strings from the current resources, so it matches only when it was built
     * from those same resources.
     */
    internal class RegistrationErrorDialogCallback(
        private val message: String,
        private val activity: RegistrationActivity,
        private val sheet: HtmlBottomSheet
    ) :
        HtmlBottomSheet.HtmlListener {
        override fun onPositiveClick() {
                if (message == activity.getString(R.string.error_message_user_id_already_registered) ||
                    message == activity.getString(R.string.error_message_email_already_registered) ||
                    message == activity.getString(R.string.error_message_email_mobile_no_already_registered) ||
                    message == activity.getString(R.string.error_message_phone_no_already_registered)
                ) {
                    activity.setResult(114)
                    activity.finish()
                }else{
                    sheet.dismiss()
                }
        }

        /**
         * Cancel only dismisses, whatever the message is.
         */
        override fun onNegativeClick() {
            sheet.dismiss()
        }

    }
    /**
     * Builds the entity from the current field texts, each trimmed, plus phoneNumber twice and the
     * stored state and city, with null replaced by "". The arguments are positional, so their
     * order must match the RegistrationEntity constructor.
     */
    fun createEntity ():RegistrationEntity{
        return RegistrationEntity(
            findViewById<EditText>(R.id.name_edittext).text.toString().trim(),phoneNumber?:"",phoneNumber ?: "",findViewById<EditText>(R.id.email_edittext).text.toString().trim(),findViewById<EditText>(R.id.password_edittext).text.toString().trim(),findViewById<TextInputEditText>(R.id.confirm_password_edittext).text.toString().trim(),findViewById<EditText>(R.id.gst_edittext).text.toString().trim(),stateName?:"",findViewById<EditText>(R.id.pincode_edittext).text.toString().trim(),city?:""
        )
    }

    /**
     * Shared reset: afterTextChanged, dispatchTouchEvent and info_image use it to close the rules
     * panel and restore the unselected icon.
     */
    private fun hideSignUpErrorView(){
        findViewById<ImageView>(R.id.info_image).setImageDrawable(resources.getDrawable(R.drawable.ic_info_button_unselected))
        findViewById<LinearLayout>(R.id.error_view_signup_screen).visibility = View.GONE
    }

    /**
     * GSTIN is not required. The five text fields, city and state must be non-empty, and confirm
     * must equal password exactly without trimming: "Abc@1234" against "Abc@1234 " fails here,
     * even though createEntity trims both.
     */
    fun areFieldsFilled(): Boolean {
        var isFormFilled = true
        if (findViewById<EditText>(R.id.name_edittext).text.isNullOrEmpty()) {
            isFormFilled = false
        }
        if (findViewById<EditText>(R.id.email_edittext).text.isNullOrEmpty()) {
            isFormFilled = false
        }
        if (findViewById<EditText>(R.id.password_edittext).text.isNullOrEmpty()) {
            isFormFilled = false
        }
        if (findViewById<TextInputEditText>(R.id.confirm_password_edittext).text.isNullOrEmpty()) {
            isFormFilled = false
        }
        if (findViewById<EditText>(R.id.pincode_edittext).text.isNullOrEmpty()) {
            isFormFilled = false
        }
        if(city.isNullOrEmpty() || stateName.isNullOrEmpty()){
            isFormFilled = false
        }
        if (!findViewById<TextInputEditText>(R.id.confirm_password_edittext).text.isNullOrEmpty() &&
            !findViewById<EditText>(R.id.password_edittext).text.isNullOrEmpty() &&
            findViewById<TextInputEditText>(R.id.confirm_password_edittext).text.toString() !=
            findViewById<EditText>(R.id.password_edittext).text.toString()
        ) {
            // Confirm password field has a value, password field is not empty, but the values do not match
            isFormFilled = false
        }
        return isFormFilled
    }

    /**
     * resultCode 100 is handled whatever the requestCode is: it sets a result for the caller based
     * on fromActivity, opens RegistrationSuccessActivity and finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == 100) {
            if (fromActivity == "LANDING_SCREEN_ACTIVITY") {
                // Returns this activity's own launch intent as the result data.
                this.setResult(102, intent)
            } else if (fromActivity == "LOGIN_ACTIVITY") {
                this.setResult(101, intent)
            }
            startActivity(Intent(this, RegistrationSuccessActivity::class.java))
            finish()
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("SEND_SELECTED_STATE_DATA_BACK")) {
                val selectedStateItem = data.getStringExtra("SEND_SELECTED_STATE_DATA_BACK")
                findViewById<EditText>(R.id.pincode_edittext).setText(selectedStateItem)

            }
        }
    }

    /**
     * The password layout gets extra handling: its helper text is turned off and the info icon
     * shows its error drawable before the error text is set. Views are compared by reference.
     */
    fun setFieldError(textInputLayout: TextInputLayout, errorText: String?) {
        if (textInputLayout == findViewById<TextInputLayout>(R.id.password_inputlayout)) {
            findViewById<TextInputLayout>(R.id.password_inputlayout).setHelperTextEnabled(false)
            findViewById<ImageView>(R.id.info_image).setImageDrawable(
                resources.getDrawable(R.drawable.ic_info_button_error)
            )
        }
        textInputLayout.setError(errorText)
    }


}
