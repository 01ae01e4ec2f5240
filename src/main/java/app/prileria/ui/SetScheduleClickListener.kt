/*
 * Handles every click on the schedule-editing screen, and each instance's fixed action code picks
 * which control it serves. The weekday toggles flip a selected flag on the activity, swap the
 * button's background and keep the activity's repeatDays list in step, using "0" for Sunday
 * through "6" for Saturday. The duration presets write an hour value and zero minutes into the
 * time fields and copy them back into the activity. The save and submit actions refresh the
 * activity's start time and duration before reading them, then pass the activity's fields to the
 * view model, either building an add request directly or calling submitSchedule. All state lives
 * on the activity, so the listener keeps no state of its own beyond the two constructor values.
 */
package app.prileria.ui

import android.view.View
import android.widget.TextView
import com.melnoto.evapp.R
import com.melnoto.evapp.features.prileria.SetScheduleActivity
import com.melnoto.evapp.utilities.EditTextWithSuffix
import app.schedule.AddScheduledSessionRequest
import app.stationdetail.MonthFilterSheet

// One listener class for all controls of the schedule screen; the action code selects the control.
class SetScheduleClickListener (activity: SetScheduleActivity, action: Int) : View.OnClickListener{
    /**
     * The screen whose fields are read and written on each click; the listener holds it for as
     * long as the view keeps the listener.
     */
    val activity: SetScheduleActivity = activity
    /**
     * Fixed at construction: 0 and 6 to 8 are duration presets, 1 and 9 to 13 are weekday toggles,
     * 2 opens the repeat picker, 3 saves, 4 submits and 5 closes; any other value toggles Friday.
     */
    val action: Int = action

    override fun onClick(view: View?) {
        val action = this.action
        // Opens the repeat-type picker, preselected with the activity's current repeat type.
        if (action == 2) {
            val bottomSheet = MonthFilterSheet()
            val repeatTypes = activity.repeatTypes
            var selectedRepeatType = activity.repeatType
            // A null repeat type is passed as an empty string, so the sheet always gets a non-null
            // selection.
            if(selectedRepeatType == null) selectedRepeatType = ""
            bottomSheet.months = repeatTypes
            bottomSheet.listener = activity
            bottomSheet.selectedMonth = selectedRepeatType
            // The activity is both the sheet's listener and the holder of the sheet, so it can
            // handle the chosen type and reach the open sheet afterwards.
            activity.bottomSheet = bottomSheet
            bottomSheet.show(activity.supportFragmentManager, "bottomsheet")
        } else if (action == 9) {
            // The flag, the background and the list change together; the contains check means the
            // list is left as it is if "0" is already absent.
            if (activity.sundaySelected) {
                activity.sundaySelected = false
                activity.findViewById<TextView>(R.id.set_repeat_sunday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_unselected))
                // The remove branch dereferences repeatDays with !!, so it throws when the list is
                // null, while the add branch below just skips a null list.
                if (activity.repeatDays!!.contains("0")) activity.repeatDays?.remove("0")
            } else {
                activity.sundaySelected = true
                activity.findViewById<TextView>(R.id.set_repeat_sunday)
                        .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_selected))
                // No duplicate check here; the day is added once per off-to-on flip of
                // sundaySelected, so duplicates arise only if the flag and list fall out of step.
                if(activity.repeatDays!=null)   activity.repeatDays?.add("0")
            }
        } else if (action == 10) {
            if (activity.mondaySelected) {
                activity.mondaySelected = false
                activity.findViewById<TextView>(R.id.set_repeat_monday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_unselected))
                if (activity.repeatDays!!.contains("1")) activity.repeatDays?.remove("1")
            } else {
                activity.mondaySelected = true
                activity.findViewById<TextView>(R.id.set_repeat_monday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_selected))
                if(activity.repeatDays!=null)   activity.repeatDays?.add("1")
            }
        }  else if (action == 11) {
            if (activity.tuesdaySelected) {
                activity.tuesdaySelected = false
                activity.findViewById<TextView>(R.id.set_repeat_tuesday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_unselected))
                if (activity.repeatDays!!.contains("2")) activity.repeatDays?.remove("2")
            } else {
                activity.tuesdaySelected = true
                activity.findViewById<TextView>(R.id.set_repeat_tuesday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_selected))
                if(activity.repeatDays!=null)   activity.repeatDays?.add("2")
            }
        }else if (action == 12) {
            if (activity.wednesdaySelected) {
                activity.wednesdaySelected = false
                activity.findViewById<TextView>(R.id.set_repeat_wednesday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_unselected))
                if (activity.repeatDays!!.contains("3")) activity.repeatDays?.remove("3")
            } else {
                activity.wednesdaySelected = true
                activity.findViewById<TextView>(R.id.set_repeat_wednesday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_selected))
                if(activity.repeatDays!=null)   activity.repeatDays?.add("3")
            }
        }else if (action == 13) {
            if (activity.thursdaySelected) {
                activity.thursdaySelected = false
                activity.findViewById<TextView>(R.id.set_repeat_thursday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_unselected))
                if (activity.repeatDays!!.contains("4")) activity.repeatDays?.remove("4")
            } else {
                activity.thursdaySelected = true
                activity.findViewById<TextView>(R.id.set_repeat_thursday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_selected))
                if(activity.repeatDays!=null)   activity.repeatDays?.add("4")
            }
        }else if (action == 1) {
            if (activity.saturdaySelected) {
                activity.saturdaySelected = false
                activity.findViewById<TextView>(R.id.set_repeat_saturday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_unselected))
                if (activity.repeatDays!!.contains("6")) activity.repeatDays?.remove("6")
            } else {
                activity.saturdaySelected = true
                activity.findViewById<TextView>(R.id.set_repeat_saturday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_selected))
                if(activity.repeatDays!=null)   activity.repeatDays?.add("6")
            }
        } else if (action == 0) {
            // Preset: 2 hours and 0 minutes; actions 6, 7 and 8 do the same with 4, 6 and 8 hours.
            activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).setText("2")
            activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).setText("0")
            // hours and minutes are read back from the fields after setText, so they hold exactly
            // what the fields now contain, here "2" and "0".
            activity.hours = activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).text.toString()
            activity.minutes = activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).text.toString()
        } else if (action == 6) {
        activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).setText("4")
            activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).setText("0")
            activity.hours = activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).text.toString()
            activity.minutes = activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).text.toString()
        } else if (action == 7) {
        activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).setText("6")
            activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).setText("0")
            activity.hours = activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).text.toString()
            activity.minutes = activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).text.toString()
        }else if (action == 8) {
        activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).setText("8")
            activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).setText("0")
            activity.hours = activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_hrs).text.toString()
            activity.minutes = activity.findViewById<EditTextWithSuffix>(R.id.et_schedule_time_mins).text.toString()
        }else if (action == 3) {
            // These two calls must run first so that startDate and duration below reflect the
            // fields as they stand at the moment of the click.
            activity.updateStartTime()
            activity.calculateDuration()
            val viewModel = activity.viewScheduledSessionViewModel
            val duration = activity.duration.toString()
            // The casts throw if repeatDays is not an ArrayList or if repeatType is null, before
            // any request is sent.
            val repeatDays = activity.repeatDays as ArrayList<String?>
            val startTime = activity.startDate
            val repeatType = activity.repeatType as String
            // Calling toString on a null extras or a missing key yields the text "null", and that
            // text is what goes into the request.
            val evseId = activity.extras?.get("EVSE_ID").toString()
            val connectorId = activity.extras?.get("CONNECTOR_ID").toString()
            val makeModel = activity.extras?.get("FETCH_MAKE_MODEL").toString()
            // User id, profile id and profile type come from the view model's shared-preference
            // repository; the other fields come from the activity and its extras.
            val request = AddScheduledSessionRequest(
                viewModel.sharedPreferenceRepository.getUserId(), viewModel.sharedPreferenceRepository.getProfileId(), viewModel.sharedPreferenceRepository.getProfileType(),
                duration, startTime, repeatType, repeatDays, evseId, connectorId, makeModel
            )
            // The progress flag is posted before the repository call starts, and the callback gets
            // the view model for handling the response.
            viewModel.progressBarMutableLiveData.postValue(true)
            viewModel.scheduledSessionRepository.addSession(request, SessionsLoadCallback(viewModel))
        }else if (action == 4){
            activity.updateStartTime()
            activity.calculateDuration()
            // Like the save action, but the view model builds and sends the request itself, with
            // the scheduled session id and session status from the extras added; missing extras
            // again become "null".
            activity.viewScheduledSessionViewModel.submitSchedule(activity.duration.toString(), activity.repeatDays as ArrayList<String?>, activity.startDate,
                activity.repeatType as String, activity.extras?.get("EVSE_ID").toString(), activity.extras?.get("CONNECTOR_ID").toString(),
                activity.extras?.get("FETCH_MAKE_MODEL").toString(), activity.extras?.getString("scheduledSessionId").toString(), activity.extras?.getString("sessionStatus").toString()
                )
        }else if (action == 5) {
            // Closes the screen without saving anything.
            activity.finish()
        } else {
            // Friday has no code of its own: every action code not matched above lands here, and
            // it toggles "5".
            if (activity.fridaySelected) {
                activity.fridaySelected = false
                activity.findViewById<TextView>(R.id.set_repeat_friday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_unselected))
                if (activity.repeatDays!!.contains("5")) activity.repeatDays?.remove("5")
            } else {
                activity.fridaySelected = true
                activity.findViewById<TextView>(R.id.set_repeat_friday)
                    .setBackground(activity.resources.getDrawable(R.drawable.custom_repeat_selected))
                if(activity.repeatDays!=null)   activity.repeatDays?.add("5")
            }
        }
    }


}
