/*
 * Turns taps on rows of the scheduled-session list into actions on the owning PrileRiaFragment and
 * its view model. Edit copies the chosen session's fields into the fragment's shared extras bundle
 * and opens SetScheduleActivity with them. Add only sets a flag on the view model. Delete first
 * shows a yes/no HtmlBottomSheet, and the nested DeleteConfirmListener sends a delete request once
 * the user confirms. A status toggle resubmits the whole schedule with the new status. Edit and
 * toggle read rows from fragment.sessions, while the delete confirmation reads
 * fragment.allSessions, each at the adapter position given.
 */
package app.prileria.ui

import android.content.Intent
import com.melnoto.evapp.R
import app.prileria.adapter.CheckboxAdapter
import app.bottomsheet.HtmlBottomSheet
import androidx.core.os.bundleOf
import app.schedule.DeleteScheduledSessionRequest
import com.melnoto.evapp.features.prileria.SetScheduleActivity

class ScheduledSessionActionListener(private val fragment: PrileRiaFragment) :
    CheckboxAdapter.ScheduledSessionItemListener {

    /**
     * The extras are filled only when every checked field is non-null, yet the activity starts
     * either way with whatever fragment.extras already holds.
     */
    override fun onEditClick(position: Int) {
        val session = fragment.sessions?.get(position)

        session.let { scheduledSession ->
            val evseId = scheduledSession?.evseId
            val connectorId = scheduledSession?.connectorId
            val connectorType = scheduledSession?.connectorType
            val duration = scheduledSession?.duration
            val startTime = scheduledSession?.startTime
            val profileType = scheduledSession?.profileType
            val repeatType = scheduledSession?.repeatType
            val sessionStatus = scheduledSession?.sessionStatus
            val schduledSessionId = scheduledSession?.scheduledSessionId
            val sourceIdentifier = scheduledSession?.sourceIdentifier

            // repeatDays is outside this check, so a session without it still opens, just with no
            // "repeatDays" entry.
            if (evseId != null && connectorId != null && connectorType != null && duration != null && startTime != null && profileType != null && repeatType != null && sessionStatus != null && schduledSessionId != null && sourceIdentifier != null) {
                fragment.extras.putString("EVSE_ID", evseId)
                fragment.extras.putString("CONNECTOR_ID", connectorId)
                connectorType?.let { fragment.extras.putString("FETCH_MAKE_MODEL", it) }
                duration?.let { fragment.extras.putString("duration", it) }
                startTime.let { fragment.extras.putString("startTime", it) }
                profileType?.let { fragment.extras.putString("profileType", it) }
                repeatType?.let { fragment.extras.putString("repeatType", it) }
                scheduledSession?.repeatDays?.let {
                    // The cast needs repeatDays to be an ArrayList at runtime, the only list type
                    // putStringArrayList takes.
                    fragment.extras.putStringArrayList(
                        "repeatDays",
                        it as ArrayList<String>
                    )
                }
                sessionStatus?.let { fragment.extras.putString("sessionStatus", it) }
                schduledSessionId?.let { fragment.extras.putString("scheduledSessionId", it) }
                sourceIdentifier?.let { fragment.extras.putString("sourceIdentifier", it) }
                fragment.extras.putBoolean("IsEdit", true)
            }
        }

        // Intent.putExtras copies the bundle's current entries, including keys put on
        // fragment.extras elsewhere.
        val bundle =
            Intent(fragment.activity, SetScheduleActivity::class.java)
        bundle.putExtras(fragment.extras)
        fragment.startActivity(bundle)
    }

    override fun onAddClick() {
        // Adding opens nothing here; it only sets noSessionsAvailable, for observers of that
        // LiveData to act on.
        fragment.mViewModel.noSessionsAvailable.value = true
    }




    /**
     * Deletion waits for confirmation: the position is captured in a DeleteConfirmListener, and
     * the sheet goes on childFragmentManager so it belongs to this fragment.
     */
    override fun onDeleteClick(position: Int) {
        val yesButtonText = fragment.resources.getString(R.string.yes)
        val noButtonText = fragment.resources.getString(R.string.no)
        val bottomSheetFragment = HtmlBottomSheet()
        val arguments = bundleOf("TITLE_TEXT_STRING" to " Delete Scheduled Session?", "DESC_TEXT_STRING" to "Do you really want to delete this scheduled session")
        arguments.putString("OK_BTN_TEXT_STRING", yesButtonText)
        arguments.putString("NEGATIVE_BTN_TEXT_STRING", noButtonText)
        arguments.putBoolean("HIDE_TITLE",false)

        bottomSheetFragment.setArguments(arguments)
        bottomSheetFragment.setListener(DeleteConfirmListener(fragment, position))
        bottomSheetFragment.show(fragment.childFragmentManager, null)

    }

    class DeleteConfirmListener(
        private val fragment: PrileRiaFragment,
        private val position: Int
    ) : HtmlBottomSheet.HtmlListener {
        /**
         * The row is looked up in allSessions only when Yes is tapped; without an id no request is
         * sent and the progress bar stays as it was.
         */
        override fun onPositiveClick() {
            val scheduleSessionId =
                fragment.allSessions[position]?.scheduledSessionId
            if (scheduleSessionId != null) {
                val viewModel = fragment.mViewModel
                val deleteScheduledSessionRequest = DeleteScheduledSessionRequest(
                    scheduleSessionId,
                    viewModel.sharedPreferenceRepository.getProfileType(),
                    viewModel.sharedPreferenceRepository.getUserId(),
                    viewModel.sharedPreferenceRepository.getProfileId()
                )
                // Progress is shown before the asynchronous delete starts; ScheduleSaveCallback
                // receives the view model.
                viewModel.progressBarMutableLiveData.value = true
                viewModel.scheduledSessionRepository.deleteSession(
                    deleteScheduledSessionRequest,
                    ScheduleSaveCallback(viewModel)
                )
            }
        }

        override fun onNegativeClick() {
        }
    }

    /**
     * The status string is stored on the fragment before the field check, so it changes even when
     * nothing is submitted; isActive = false, for example, stores and sends "Disabled".
     */
    override fun onStatusToggled(position: Int, isActive: Boolean) {
        fragment.sessionStatusString = if (isActive) "Enabled" else "Disabled"
        val session = fragment.sessions?.get(position)

        session.let { scheduledSession ->
            val duration = scheduledSession?.duration
            val startTime = scheduledSession?.startTime
            val repeatType = scheduledSession?.repeatType
            val evseId = scheduledSession?.evseId
            val connectorId = scheduledSession?.connectorId
            val connectorType = scheduledSession?.connectorType
            val schduledSessionId = scheduledSession?.scheduledSessionId
            // repeatDays is not checked here; a missing list is sent as an empty one.
            if (duration != null && startTime != null && repeatType != null && evseId != null && connectorId != null && connectorType != null && schduledSessionId != null) {
                // Resubmits the session's stored values with the new status string; repeatDays is
                // copied into a fresh ArrayList<String?>.
                fragment.mViewModel.submitSchedule(
                    duration,
                    ArrayList<String?>(scheduledSession?.repeatDays.orEmpty()),
                    startTime,
                    repeatType,
                    evseId,
                    connectorId,
                    connectorType,
                    schduledSessionId,
                    fragment.sessionStatusString
                )
            }
        }
    }
}
