/*
 * Hosts either the preferred-location editor or the vehicle info form, and picks one from the
 * intent extras in onCreate. The extras are first copied into fields. An actionType of 110 or 111
 * loads PreferredLocationFragment with location and name, and any other value hands off to
 * VehicleInfoFragment according to intentType. The toolbar's step icons and titles are switched
 * for each flow before its fragment is loaded. Cancel and back follow one rule: most flows just
 * finish, while the plain vehicle info flow opens a discard bottom sheet whose positive click
 * leads to SkippedVehicleInfoActivity.
 */
package com.melnoto.evapp.features.registration.vehicleinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.bottomsheet.HtmlBottomSheet
import app.help.FaqUtils
import app.preferredlocation2.PreferredLocationFragment
import app.preferredlocation2.VehicleInfoFragment
import base.ui.BaseActivity
import base.ui.BaseViewModel
import com.melnoto.evapp.R
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity
import com.melnoto.evapp.features.registration.SkippedVehicleInfoActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import injection.FragmentInjectorHolder
import javax.inject.Inject

class VehicleInfoActivity : BaseActivity() ,FragmentInjectorHolder,HtmlBottomSheet.HtmlListener{
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Stays 111 (add preferred location) only when the intent carries no extras at all. In
     * onCreate, 110 and 111 select the preferred-location flows and every other value selects the
     * vehicle info flow.
     */
    var actionType: Int = 111
    var location: String? = ""
    var intentType: String? = ""
    var navigationFrom:Int = 0
    /**
     * Overwritten from the extras, so it becomes null rather than "HOME" when extras exist but
     * have no name key.
     */
    var name: String? = "HOME"
    var vehicleData: VehicleEntity? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of any fragment being attached.
        // supportFragmentInjector returns the lateinit fragmentDispatchingAndroidInjector, which
        // throws if it is read while still unset.
        FaqUtils.injectActivity(this)
        super.onCreate(savedInstanceState)
        window.statusBarColor = getColor(R.color.splash_bg)
        setContentView(R.layout.activity_vehicle_registration)

        intent.extras?.let { extras ->
            extras?.let {
                location = extras.getString("location")
                name = extras.getString("name")
                // Bundle.getInt returns 0 for a missing key. Extras without ACTION_TYPE therefore
                // give actionType 0 and the vehicle info branch; for example, intent_type
                // TYPE_EDIT_VEHICLE_INFO alone opens the edit form.
                extras.getInt("ACTION_TYPE").let {
                    actionType = it
                }
                extras.getInt("INTENT_NAVIGATION_FROM_KEY").let {
                    navigationFrom = it
                }
                intentType = extras.getString("intent_type")
                vehicleData = extras.getParcelable<VehicleEntity>("intent_vehicle_data")
            }
        }

        // These must be assigned here, before the when below reads them in the 110 and 111
        // branches.
        mVehicleRegStepOne = findViewById<ImageView>(R.id.iv_vehicle_info_step1)
        mVehicleRegStepTwo = findViewById<ImageView>(R.id.iv_vehicle_info_step2)
        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            // Same exit rule as onBackPressed: only the vehicle info flow started without an
            // intent_type asks before discarding.
            if (actionType == 110 || actionType == 111 || TextUtils.isEmpty(intentType).not()) {
                finish()
            } else {
                showDiscardChangesDialog()
            }
        }

        when (actionType) {
            // Edit preferred location, identical to 111 except for the title string.
            110 -> {
                mVehicleRegStepOne.visibility = View.INVISIBLE
                mVehicleRegStepTwo.visibility = View.INVISIBLE
                var bundle = Bundle()
                bundle.putString("location", location)
                bundle.putString("name", name)
                findViewById<TextView>(R.id.tv_toolbar_info).visibility = View.GONE
                findViewById<TextView>(R.id.title_tv_2).text = getString(R.string.edit_preferred_location)
                findViewById<TextView>(R.id.title_tv_2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_toolbar_title).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_vehicle_info_grid).visibility = View.INVISIBLE
                changeFragment(PreferredLocationFragment::class.java, bundle, true)
            }

            111 -> {
                mVehicleRegStepOne.visibility = View.INVISIBLE
                mVehicleRegStepTwo.visibility = View.INVISIBLE
                var bundle = Bundle()
                bundle.putString("location", location)
                bundle.putString("name", name)
                findViewById<TextView>(R.id.tv_toolbar_info).visibility = View.GONE
                findViewById<TextView>(R.id.title_tv_2).text = getString(R.string.add_preferred_location)
                findViewById<TextView>(R.id.title_tv_2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_toolbar_title).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_vehicle_info_grid).visibility = View.INVISIBLE
                changeFragment(PreferredLocationFragment::class.java, bundle, true)
            }

            else -> {
                // A non-empty intentType other than the two listed matches no case, so no fragment
                // is loaded and the toolbar keeps its layout defaults.
                if (TextUtils.isEmpty(intentType).not()) {
                    when (intentType) {
                        "TYPE_ADD_VEHICLE_INFO" -> {
                            showTitleOnlyLayout()
                            findViewById<TextView>(R.id.title_tv_2).text = getString(R.string.title_add_vehicle_info)
                            var bundle = Bundle()
                            bundle.putString("intent_type", "TYPE_ADD_VEHICLE_INFO")
                            changeFragment(VehicleInfoFragment::class.java, bundle, true)
                        }
                        "TYPE_EDIT_VEHICLE_INFO" -> {
                            showTitleOnlyLayout()
                            findViewById<TextView>(R.id.title_tv_2).text = getString(R.string.title_edit_vehicle_info)
                            var bundle = Bundle()
                            bundle.putString("intent_type", "TYPE_EDIT_VEHICLE_INFO")
                            // vehicleData is null here if the intent had no intent_vehicle_data
                            // extra.
                            bundle.putParcelable("intent_vehicle_data", vehicleData)
                            changeFragment(VehicleInfoFragment::class.java, bundle, true)
                        }
                    }
                } else {
                    // Plain vehicle info step with no arguments; the step icons keep whatever
                    // visibility the layout gives them.
                    changeFragment(
                        VehicleInfoFragment::class.java,
                        null,
                        true
                    )
                }
            }
        }
    }

    /**
     * Hides the keyboard for the window that holds view, then sets the window's soft input mode so
     * the keyboard is also kept hidden when the window next gains focus.
     */
    fun hideKeyboard(view: View) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }

    override fun onBackPressed() {
        if (actionType == 110 || actionType == 111 || TextUtils.isEmpty(intentType).not()) {
            finish()
        } else {
            showDiscardChangesDialog()
        }
    }

    /**
     * Declining the discard sheet leaves the user on the current step; nothing is done here.
     */
    override fun onNegativeClick() {

    }

    /**
     * Confirming the discard opens SkippedVehicleInfoActivity and finishes this one, so back does
     * not return to the form.
     */
    override fun onPositiveClick() {

        startActivity(Intent(
            this@VehicleInfoActivity,
            SkippedVehicleInfoActivity::class.java
        ))
        finish()
    }

    /**
     * This activity supplies no view model to BaseActivity.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * Fragments that need injection get the dispatching injector through FragmentInjectorHolder.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    lateinit var mVehicleRegStepOne:ImageView
    lateinit var mVehicleRegStepTwo:ImageView

    /**
     * Used by the add and edit vehicle info flows: hides the step icons, toolbar title and grid,
     * and shows title_tv_2, whose text the caller sets afterwards.
     */
    fun showTitleOnlyLayout() {
        findViewById<ImageView>(R.id.iv_vehicle_info_step1).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_vehicle_info_step2).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_toolbar_title).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_vehicle_info_grid).visibility = View.GONE
        findViewById<TextView>(R.id.title_tv_2).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_toolbar_info).visibility = View.GONE
    }

    /**
     * The texts reach the sheet as arguments under these keys. Registering this activity as the
     * listener routes the sheet's buttons to onPositiveClick and onNegativeClick.
     */
    fun showDiscardChangesDialog(){
        var box = HtmlBottomSheet()
        var bundle = Bundle()
        bundle.putString("TITLE_TEXT_STRING",resources.getString(R.string.discard_changes))
        bundle.putString("DESC_TEXT_STRING",resources.getString(R.string.discard_changes_desc))
        bundle.putString("OK_BTN_TEXT_STRING",resources.getString(R.string.yes))
        bundle.putString("NEGATIVE_BTN_TEXT_STRING",resources.getString(R.string.no))
        box.arguments = bundle
        box.setListener(this)
        box.show(this.supportFragmentManager,"")
    }
}
