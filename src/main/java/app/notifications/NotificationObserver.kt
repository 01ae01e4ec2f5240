/*
 * Turns NotificationViewModel's LiveData emissions into screen changes for
 * NotificationListFragment, with one class covering four streams picked by the kind number given
 * at construction. Kind 0 fills the RecyclerView or shows the empty state, and kind 1 refetches
 * after a clear-all or status update. Kinds 2 and 3 map error type codes to either a message sheet
 * or a general error sheet. Values arrive as Any?, so kinds 0, 2 and 3 cast to the type their
 * stream carries, and pairing one of them with the wrong stream fails at that cast.
 */
package app.notifications

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GeneralErrorSheet
import com.melnoto.evapp.R
import com.melnoto.evapp.features.messaging.entity.NotificationDetails

/**
 * Holds the fragment rather than a view, so each emission looks up views through requireView and
 * calls back into the fragment. Only 0, 1 and 2 have their own branches; 3 and any other number
 * take the final else branch.
 */
class NotificationObserver(

    private val fragment: NotificationListFragment,
    private val kind: Int

) : Observer<Any?> {

    override fun onChanged(value: Any?) {

        when (kind) {

            // =========================
            // 1️⃣ notificationDetailsLiveData
            // =========================
            0 -> {

                // Element types are erased at runtime, so this cast checks only that the value is
                // a List or null.
                val list = value as List<NotificationDetails>?

                val recyclerView =
                    fragment.requireView()
                        .findViewById<RecyclerView>(
                            R.id.recycle_view_notification_list
                        )

                // Null and empty are treated alike: the list and the clear-all button are hidden,
                // and the RecyclerView keeps whatever adapter it had.
                if (list.isNullOrEmpty()) {

                    fragment.setEmptyStateVisible(true)


                } else {

                    // Showing the list again also brings back the clear-all button that the empty
                    // state hid.
                    fragment.setEmptyStateVisible(false)

                    // sortedWith returns a new list and leaves the emitted one untouched; the
                    // order comes entirely from NotificationDateComparator.
                    val sortedList =
                        list.sortedWith(
                            NotificationDateComparator()
                        )

                    // A new adapter is built on each emission instead of updating the old one,
                    // with the fragment as click listener, so taps reach onNotificationClicked.
                    recyclerView.adapter =
                        NotificationAdapter(
                            sortedList,
                            fragment
                        )

                    // A fresh vertical, non-reversed layout manager is also set on each emission.
                    recyclerView.layoutManager =
                        LinearLayoutManager(
                            fragment.activity,
                            RecyclerView.VERTICAL,
                            false
                        )
                }
            }

            // =========================
            // 2️⃣ clearAllSuccessLiveData
            // =========================
            1 -> {

                // The value is not read: any emission, whether from ClearAllCallback or
                // ClearAllSuccessCallback, reloads the list and raises the progress bar again.
                fragment
                    .notificationViewModel
                    .fetchNotifications()
            }

            // =========================
            // 3️⃣ apiErrorSingleLiveEvent
            // =========================
            2 -> {

                // apiErrorSingleLiveEvent is not declared in NotificationViewModel, so it is
                // inherited from BaseViewModel. The cast throws if that stream emits anything
                // other than ApiResult.ApiError.
                val error = value as ApiResult.ApiError

                // errorType is compared as a string. Three codes get a sheet with the server's own
                // message, and every other code gets a fixed general error.
                when (error.errorType) {

                    "8099" -> {

                        // Only this code, and only in this stream, also switches to the empty
                        // state, hiding the list and the clear-all button behind the sheet.
                        fragment.setEmptyStateVisible(true)

                        // Shown on the fragment's childFragmentManager with a null tag, so each
                        // error emission adds its own sheet.
                        ErrorBottomSheet().apply {

                            arguments = Bundle().apply {

                                // An empty title string is passed rather than left out, for all
                                // three message sheets in this stream.
                                putString(
                                    "TITLE_TEXT_STRING",
                                    ""
                                )

                                // errorMsg goes in as is; a null message is stored as null under
                                // this key.
                                putString(
                                    "DESC_TEXT_STRING",
                                    error.errorMsg
                                )

                                putString(
                                    "OK_BTN_TEXT_STRING",
                                    fragment.getString(
                                        R.string.ok
                                    )
                                )

                                // The colours are passed as resource ids, not resolved colour
                                // values.
                                putInt(
                                    "TITLE_TEXT_COLOUR",
                                    R.color.black
                                )

                                putInt(
                                    "DESC_TEXT_COLOUR",
                                    R.color.share_vehicle_details_text
                                )
                            }

                            // No listener is attached, so nothing in this observer reacts when the
                            // sheet is closed.
                            listener = null

                        }.show(
                            fragment.childFragmentManager,
                            null
                        )
                    }

                    "1002" -> {

                        // Same sheet as for "8099", but the list stays as it was.
                        ErrorBottomSheet().apply {

                            arguments = Bundle().apply {

                                putString(
                                    "TITLE_TEXT_STRING",
                                    ""
                                )

                                putString(
                                    "DESC_TEXT_STRING",
                                    error.errorMsg
                                )

                                putString(
                                    "OK_BTN_TEXT_STRING",
                                    fragment.getString(
                                        R.string.ok
                                    )
                                )

                                putInt(
                                    "TITLE_TEXT_COLOUR",
                                    R.color.black
                                )

                                putInt(
                                    "DESC_TEXT_COLOUR",
                                    R.color.share_vehicle_details_text
                                )
                            }

                            listener = null

                        }.show(
                            fragment.childFragmentManager,
                            null
                        )
                    }

                    "401" -> {

                        // Same message sheet again, with no change to the list.
                        ErrorBottomSheet().apply {

                            arguments = Bundle().apply {

                                putString(
                                    "TITLE_TEXT_STRING",
                                    ""
                                )

                                putString(
                                    "DESC_TEXT_STRING",
                                    error.errorMsg
                                )

                                putString(
                                    "OK_BTN_TEXT_STRING",
                                    fragment.getString(
                                        R.string.ok
                                    )
                                )

                                putInt(
                                    "TITLE_TEXT_COLOUR",
                                    R.color.black
                                )

                                putInt(
                                    "DESC_TEXT_COLOUR",
                                    R.color.share_vehicle_details_text
                                )
                            }

                            listener = null

                        }.show(
                            fragment.childFragmentManager,
                            null
                        )
                    }

                    else -> {

                        // Fallback for every other code. The title and subtitle are fixed strings
                        // from resources, so the server's errorMsg is not shown.
                        GeneralErrorSheet().apply {

                            arguments = Bundle().apply {

                                putString(
                                    "TITLE_TEXT_STRING",
                                    fragment.getString(
                                        R.string.general_error_title
                                    )
                                )

                                putString(
                                    "DESC_TEXT_STRING",
                                    fragment.getString(
                                        R.string.general_error_sub_title
                                    )
                                )

                                putString(
                                    "OK_BTN_TEXT_STRING",
                                    fragment.getString(
                                        R.string.ok_uppercase
                                    )
                                )

                                // Only the general sheet passes IS_CANCELLABLE, set to false; the
                                // message sheets pass colours instead.
                                putBoolean(
                                    "IS_CANCELLABLE",
                                    false
                                )
                            }

                            listener = null

                        }.show(
                            fragment.childFragmentManager,
                            null
                        )
                    }
                }
            }

            // =========================
            // 4️⃣ apiErrorLiveData
            // =========================
            else -> {

                // Reached for kind 3 and any kind other than 0, 1 or 2. apiErrorLiveData is fed by
                // ClearAllCallback.onError, so these sheets follow a failed clear-all.
                val error = value as ApiResult.ApiError

                // This stream recognises "1001" and "8099", where kind 2 recognises "8099", "1002"
                // and "401", so the same code can be handled differently per stream.
                when (error.errorType) {

                    "1001" -> {

                        // Same message sheet layout as in kind 2: empty title, server message, OK
                        // text and the two colour ids.
                        ErrorBottomSheet().apply {

                            arguments = Bundle().apply {

                                putString(
                                    "TITLE_TEXT_STRING",
                                    ""
                                )

                                putString(
                                    "DESC_TEXT_STRING",
                                    error.errorMsg
                                )

                                putString(
                                    "OK_BTN_TEXT_STRING",
                                    fragment.getString(
                                        R.string.ok
                                    )
                                )

                                putInt(
                                    "TITLE_TEXT_COLOUR",
                                    R.color.black
                                )

                                putInt(
                                    "DESC_TEXT_COLOUR",
                                    R.color.share_vehicle_details_text
                                )
                            }

                            listener = null

                        }.show(
                            fragment.childFragmentManager,
                            null
                        )
                    }

                    "8099" -> {

                        // Here "8099" shows only the sheet; unlike the kind 2 branch, it does not
                        // switch to the empty state.
                        ErrorBottomSheet().apply {

                            arguments = Bundle().apply {

                                putString(
                                    "TITLE_TEXT_STRING",
                                    ""
                                )

                                putString(
                                    "DESC_TEXT_STRING",
                                    error.errorMsg
                                )

                                putString(
                                    "OK_BTN_TEXT_STRING",
                                    fragment.getString(
                                        R.string.ok
                                    )
                                )

                                putInt(
                                    "TITLE_TEXT_COLOUR",
                                    R.color.black
                                )

                                putInt(
                                    "DESC_TEXT_COLOUR",
                                    R.color.share_vehicle_details_text
                                )
                            }

                            listener = null

                        }.show(
                            fragment.childFragmentManager,
                            null
                        )
                    }

                    else -> {

                        // Same general sheet as in the kind 2 fallback, with the same fixed texts
                        // and the non-cancellable flag.
                        GeneralErrorSheet().apply {

                            arguments = Bundle().apply {

                                putString(
                                    "TITLE_TEXT_STRING",
                                    fragment.getString(
                                        R.string.general_error_title
                                    )
                                )

                                putString(
                                    "DESC_TEXT_STRING",
                                    fragment.getString(
                                        R.string.general_error_sub_title
                                    )
                                )

                                putString(
                                    "OK_BTN_TEXT_STRING",
                                    fragment.getString(
                                        R.string.ok_uppercase
                                    )
                                )

                                putBoolean(
                                    "IS_CANCELLABLE",
                                    false
                                )
                            }

                            listener = null

                        }.show(
                            fragment.childFragmentManager,
                            null
                        )
                    }
                }
            }
        }
    }
}
