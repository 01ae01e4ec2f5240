/*
 * Builds a screen where the user picks a duration in hours and minutes, a start time on a
 * TimePicker, and a repeat type of Once, Daily or Custom with chosen weekdays. In edit mode it
 * fills these from the launching intent's extras. The choices live in mutable fields such as
 * hours, minutes, duration, startDate, repeatType, repeatDays and the seven day flags. The
 * SetScheduleClickListener and SetScheduleObserver instances can reach these fields, since each
 * one is given this activity and an integer code. Text watchers turn the typed hours and minutes
 * into a duration through calculateDuration, and they unlock the save button once the total is
 * above zero.
 */
package com.melnoto.evapp.features.prileria

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.ui.BaseActivity
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.utilities.EditTextWithSuffix
import dagger.android.DispatchingAndroidInjector
import app.help.FaqUtils
import injection.FragmentInjectorHolder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.prileria.ui.ScheduleViewUtils
import app.prileria.ui.SetScheduleClickListener
import app.prileria.ui.SetScheduleObserver
import app.prileria.ui.SetScheduleViewModel
import app.stationdetail.MonthFilterSheet

class SetScheduleActivity : BaseActivity(), FragmentInjectorHolder,
    MonthFilterSheet.MonthSelectListener {
    /**
     * Read in onCreate right after FaqUtils.injectActivity; if it is still unset then, the
     * lateinit access throws.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    /**
     * Handed out through supportFragmentInjector.
     */
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    lateinit var viewScheduledSessionViewModel: SetScheduleViewModel
    @JvmField
    var extras: Bundle? = null
    /**
     * Set once the hours field has held non-empty text; together with minutesEdited it keeps
     * enableSaveIfValid from running until both fields have been typed into.
     */
    var hoursEdited = false
    var minutesEdited = false
    var bottomSheet: MonthFilterSheet? = null
    var repeatTypes: ArrayList<String> = arrayListOf("Once", "Daily", "Custom")
    /**
     * Hours and minutes are kept as the raw field text, or "0" when a field is empty;
     * calculateDuration parses them, so non-digit text would throw NumberFormatException there.
     */
    var hours = "0"
    var minutes = "0"
    /**
     * Filled by updateStartTime with the picked time of day as "HH:mm:ss"; it stays empty until
     * that method is called.
     */
    var startDate = ""
    /**
     * Total length in minutes, as computed by calculateDuration; for example, 2 hours and 15
     * minutes give 135.
     */
    var duration: Long? = 0
    /**
     * Day keys for a Custom schedule; in edit mode this list is replaced by the one from the
     * extras.
     */
    @JvmField
    var repeatDays: ArrayList<String> = arrayListOf()
    /**
     * Starts as "Once"; in this file only setRepeatType changes it.
     */
    @JvmField
    var repeatType: String? = "Once"
    /**
     * One flag per weekday, set in edit mode together with the selected background for each
     * restored day key.
     */
    var sundaySelected = false
    var mondaySelected = false
    var tuesdaySelected = false
    var wednesdaySelected = false
    var thursdaySelected = false
    var fridaySelected = false
    var saturdaySelected = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the ViewModelProvider call, which reads mViewModelFactory.
        FaqUtils.injectActivity(this)


        // Created before super.onCreate so that getViewModel, which reads this lateinit field,
        // already has a value if BaseActivity calls it during its own onCreate.
        viewScheduledSessionViewModel = ViewModelProvider(this, mViewModelFactory).get(SetScheduleViewModel::class.java)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_schedule)
        // Each LiveData gets its own SetScheduleObserver with a distinct code, all bound to this
        // activity's lifecycle.
        viewScheduledSessionViewModel.submitSuccess.observe(this, SetScheduleObserver(this, 0))
        viewScheduledSessionViewModel.doneClicked.observe(this, SetScheduleObserver(this, 4))
        viewScheduledSessionViewModel.sessionsAvailable.observe(this, SetScheduleObserver(this, 5))
        viewScheduledSessionViewModel.apiErrorSingleLiveEvent.observe(this, SetScheduleObserver(this, 1))
        viewScheduledSessionViewModel.unexpectedErrorSingleLiveEvent.observe(this, SetScheduleObserver(this, 2))
        viewScheduledSessionViewModel.networkErrorSingleLiveEvent.observe(this, SetScheduleObserver(this, 3))

        extras = intent.extras
        // Shows the default "Once" label; edit mode overwrites it below.
        findViewById<TextView>(R.id.repeat_type).text = repeatType

        val connectorName = findViewById<TextView>(R.id.tv_schedule_connector)
        // get returns null when extras or the key is missing, and toString on that null yields the
        // text "null".
        connectorName.text = extras?.get("FETCH_MAKE_MODEL").toString()

        if (extras?.getBoolean("IsEdit") == true){
            // The duration extra is a minute count stored as text; dividing it by 60 and taking
            // the remainder splits it, so "135" gives 2 hours and 15 minutes.
            val setHours = extras?.getString("duration")?.toLong()?.div((60))
            val setMinutes = extras?.getString("duration")?.toLong()?.rem((60))
            hours = setHours.toString()
            minutes = setMinutes.toString()

            // These setText calls run before the text watchers are attached below, so they do not
            // set hoursEdited or minutesEdited.
            findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).setText(setHours.toString())
            findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).setText(setMinutes.toString())

            // Only the first two colon-separated parts are used, so "07:30" sets the picker to
            // 7:30; if the extra is missing, the !! below throws.
            val startTime = extras?.getString("startTime")?.let { it.split(
                ":").toTypedArray() }
            findViewById<TimePicker>(R.id.time_picker).hour = startTime!![0].toInt()
            findViewById<TimePicker>(R.id.time_picker).minute = startTime[1].toInt()
            findViewById<TextView>(R.id.repeat_type).text = extras?.getString("repeatType")

            // Once keeps the default repeat type and leaves the weekday container untouched; Daily
            // goes straight to setRepeatType; any other value also restores the saved weekdays.
            if (extras?.getString("repeatType") != "Once") {
                if (extras?.getString("repeatType") != "Daily") {
                    setRepeatType(extras?.getString("repeatType"))
                    // Replaces the empty default list; the !! throws if such an edit arrives
                    // without repeatDays.
                    repeatDays = extras!!.getStringArrayList("repeatDays")!!

                    // Day keys run from "0" (Sunday) to "6" (Saturday)
                    for (i in repeatDays){
                        // Keys that match no branch stay in repeatDays without marking any day.
                        when (i){
                            "0" -> {
                                sundaySelected = true
                                ScheduleViewUtils.setViewBackground(this, R.drawable.custom_repeat_selected, findViewById(R.id.set_repeat_sunday))
                            }
                            "1" ->{
                                mondaySelected = true
                                ScheduleViewUtils.setViewBackground(this, R.drawable.custom_repeat_selected, findViewById(R.id.set_repeat_monday))
                            }
                            "2" ->{
                                tuesdaySelected = true
                                ScheduleViewUtils.setViewBackground(this, R.drawable.custom_repeat_selected, findViewById(R.id.set_repeat_tuesday))
                            }
                            "3" ->{
                                wednesdaySelected = true
                                ScheduleViewUtils.setViewBackground(this, R.drawable.custom_repeat_selected, findViewById(R.id.set_repeat_wednesday))
                            }
                            "4" ->{
                                thursdaySelected = true
                                ScheduleViewUtils.setViewBackground(this, R.drawable.custom_repeat_selected, findViewById(R.id.set_repeat_thursday))
                            }
                            "5" ->{
                                fridaySelected = true
                                ScheduleViewUtils.setViewBackground(this, R.drawable.custom_repeat_selected, findViewById(R.id.set_repeat_friday))
                            }
                            "6" ->{
                                saturdaySelected = true
                                ScheduleViewUtils.setViewBackground(this, R.drawable.custom_repeat_selected, findViewById(R.id.set_repeat_saturday))
                            }
                        }
                    }

                } else setRepeatType(extras?.getString("repeatType"))
            }

        }



        // Both watchers re-read both fields, so hours and minutes stay current whichever field
        // changed.
        findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Clearing the field resets hours to "0" but leaves hoursEdited true.
                    if (findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).text.toString() != "") {
                        hours = findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).text.toString()
                        hoursEdited = true
                    } else {
                        hours = "0"
                    }
                    if (findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).text.toString() != "") {
                        minutes = findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).text.toString()
                    } else {
                        minutes = "0"
                    }
                    // Nothing is checked until both fields have been typed into at least once.
                    if (hoursEdited && minutesEdited) {
                        enableSaveIfValid()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })

        findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins)
            .addTextChangedListener(object : TextWatcher {
                // Mirrors the hours watcher with the roles swapped; the flag it sets is
                // minutesEdited.
                override fun afterTextChanged(s: Editable?) {
                    if (findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).text.toString() != "") {
                        minutes = findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).text.toString()
                        minutesEdited = true
                    } else {
                        minutes = "0"
                    }
                    if (findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).text.toString() != "") {
                        hours = findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).text.toString()
                    } else {
                        hours = "0"
                    }
                    if (hoursEdited && minutesEdited) {
                        enableSaveIfValid()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })




        // Each control gets its own SetScheduleClickListener with a distinct integer code; the
        // codes do not follow view order, since Saturday uses 1 and the repeat label uses 2.
        findViewById<TextView>(R.id.tv_time_choice_value1)
            .setOnClickListener(SetScheduleClickListener(this, 0))

        findViewById<TextView>(R.id.tv_time_choice_value2)
            .setOnClickListener(SetScheduleClickListener(this, 6))

        findViewById<TextView>(R.id.tv_time_choice_value3)
            .setOnClickListener(SetScheduleClickListener(this, 7))

        findViewById<TextView>(R.id.tv_time_choice_value4)
            .setOnClickListener(SetScheduleClickListener(this, 8))

        findViewById<TextView>(R.id.set_repeat_sunday)
            .setOnClickListener(SetScheduleClickListener(this, 9))

        findViewById<TextView>(R.id.set_repeat_monday)
            .setOnClickListener(SetScheduleClickListener(this, 10))

        findViewById<TextView>(R.id.set_repeat_tuesday)
            .setOnClickListener(SetScheduleClickListener(this, 11))

        findViewById<TextView>(R.id.set_repeat_wednesday)
            .setOnClickListener(SetScheduleClickListener(this, 12))

        findViewById<TextView>(R.id.set_repeat_thursday)
            .setOnClickListener(SetScheduleClickListener(this, 13))

        findViewById<TextView>(R.id.set_repeat_friday)
            .setOnClickListener(SetScheduleClickListener(this, 14))

        findViewById<TextView>(R.id.set_repeat_saturday)
            .setOnClickListener(SetScheduleClickListener(this, 1))


        findViewById<TextView>(R.id.repeat_type)
            .setOnClickListener(SetScheduleClickListener(this, 2))

        // Edit mode enables save at once, because prefilled values never pass through
        // enableSaveIfValid; it also wires code 4 instead of 3.
        if (extras?.getBoolean("IsEdit") == true) {
            findViewById<Button>(R.id.save_button).text = "Save Changes"
            findViewById<Button>(R.id.save_button).setEnabled(true)
            findViewById<Button>(R.id.save_button)
                .setOnClickListener(SetScheduleClickListener(this, 4))
        }
        else{
            findViewById<Button>(R.id.save_button)
                .setOnClickListener(SetScheduleClickListener(this, 3))
        }

        findViewById<ImageView>(R.id.iv_close_icon)
            .setOnClickListener(SetScheduleClickListener(this, 5))

    }

    /**
     * MonthFilterSheet reports the chosen option here, and setRepeatType applies it as the repeat
     * type, which also dismisses the sheet.
     */
    override fun onMonthSelected(month: String?) {
        setRepeatType(month)
    }

    /**
     * Returns the lateinit ViewModel, so this throws if it is called before onCreate assigns it.
     */
    override fun getViewModel(): BaseViewModel {
        return viewScheduledSessionViewModel
    }

    /**
     * Converts hours to minutes and adds the minutes, so "1" and "90" give 60 + 90 = 150;
     * MINUTES.toMinutes returns its input unchanged, and minutes above 59 are not folded into
     * hours.
     */
    fun calculateDuration() {
        val durationInHours = TimeUnit.HOURS.toMinutes(this.hours.toLong())
        val durationInMinutes = TimeUnit.MINUTES.toMinutes(this.minutes.toLong())
        this.duration = durationInMinutes + durationInHours
    }

    /**
     * Enables and restyles the save button only when the total exceeds zero; nothing here disables
     * it again, so a later zero total leaves the button as it was.
     */
    private fun enableSaveIfValid() {
        calculateDuration()
        if (duration != null) {
            if (duration!! > 0) {
                findViewById<Button>(R.id.save_button).setEnabled(true)
                findViewById<Button>(R.id.save_button).setBackground(resources.getDrawable(R.drawable.button_background))
            }
        }
    }

    /**
     * Stores the option, closes the sheet if one is open, and updates the label.
     */
    fun setRepeatType(option: String?) {
        repeatType = option
        bottomSheet?.dismiss()
        findViewById<TextView>(R.id.repeat_type).text = repeatType
        // Only the "Custom" repeat type shows the weekday picker
        if (repeatType == "Custom"){
            findViewById<ConstraintLayout>(R.id.custom_repeat_container).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.custom_repeat_container).visibility = View.GONE
        }
    }

    /**
     * Combines today's date with the picked hour and minute, formats the result, and keeps only
     * the part after the space, so 7:05 gives "07:05:00"; the seconds are always zero and the date
     * is dropped.
     */
    fun updateStartTime(){
        val selectedHour = findViewById<TimePicker>(R.id.time_picker).hour
        val selectedMinute = findViewById<TimePicker>(R.id.time_picker).minute
        val nowDate = LocalDateTime.now()
        val selectedDate = LocalDateTime.of(nowDate.year, nowDate.month, nowDate.dayOfMonth, selectedHour, selectedMinute)
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")
        val datetime = formatter.format(selectedDate)
        startDate = datetime.split(" ")[1]
    }

    /**
     * finish closes the activity even when super has only popped a fragment from the back stack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    override fun supportFragmentInjector() = fragmentDispatchingAndroidInjector

    /**
     * Creates the fragment by reflection, so fragmentClass needs a public no-argument constructor;
     * its canonical name serves as both the tag and the back-stack name, and the new fragment
     * replaces whatever is in fl_base_container.
     */
    fun replaceFragment(
        fragmentClass: Class<out Fragment>,
        extras: Bundle?,
        hasAddToBackStack: Boolean
    ) {
        val fragment = fragmentClass.newInstance()
        val backStateName = fragmentClass.canonicalName
        // Null extras leave the new fragment's arguments unset.
        if (extras != null) {
            fragment.arguments = extras
        }

        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()

        if (hasAddToBackStack) {
            ft.addToBackStack(backStateName)
        }

        // commit is asynchronous, so the fragment is not yet in place when this method returns.
        ft.replace(R.id.fl_base_container, fragment, backStateName).commit()
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
