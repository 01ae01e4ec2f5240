/*
 * Shows the user's notifications and handles taps on items, the back button and clear-all,
 * reaching the server through NotificationViewModel's repositories. onAttach injects the factory
 * and builds the view model, onCreateView cancels the app's posted notifications, onViewCreated
 * wires click listeners and four NotificationObserver instances, and onResume starts a fetch. A
 * tap on an item with a non-empty id sends a status update; on a "0000" reply its callback sets
 * clearAllSuccessLiveData, which makes an observer fetch the list again. Clear-all goes through a
 * confirmation sheet first.
 */
package app.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.HtmlBottomSheet
import app.bottomsheet.ViewClickHandler
import app.help.InjectionUtils
import logging.Logger
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.booking.ViewBookingsActivity
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingsRequestEntity
import com.melnoto.evapp.features.messaging.NotificationListActivity
import com.melnoto.evapp.features.messaging.entity.ClearAllNotificationRequestEntity
import com.melnoto.evapp.features.messaging.entity.NotificationDetails

/**
 * Acts as its own click listener and as NotificationAdapter's item listener, so adapter taps
 * arrive in onNotificationClicked.
 */
class NotificationListFragment : BaseFragment(),
    View.OnClickListener,
    NotificationAdapter.OnNotificationClickListener {
    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Unread items may first open a screen by their page value. Then every item with a non-empty
     * id, read or not, is marked on the server.
     */
    override fun onNotificationClicked(notificationDetails: NotificationDetails) {
        Logger.d("Notification clicked message ${notificationDetails.notificationMessage}")
        // A null id becomes "", and an empty id skips the whole method.
        val id = notificationDetails.id ?: ""

        if (id.isNotEmpty()) {

            //************************** READ NOTIFICATION FLOW ********************//
            if (!notificationDetails.readReceipt) {

                val page = notificationDetails.page

                // Only these two page values act. Any other value, or null, opens nothing and
                // falls through to the status update.
                when (page) {

                    "MyBookings" -> {

                        startActivity(
                            Intent(
                                activity,
                                ViewBookingsActivity::class.java
                            )
                        )
                    }

                    "connector_details" -> {

                        // With a null dataMap no bookings request is made and the progress bar is
                        // not raised.
                        notificationDetails.dataMap?.let { map ->

                            val viewModel = notificationViewModel
                            val listener = ChargingStatusHandler(
                                this@NotificationListFragment,
                                map
                            )

                            // The bookings response goes to ActiveBookingResponseListener, which
                            // also gets the ChargingStatusHandler built above.
                            viewModel.progressBarMutableLiveData.value = true

                            // A null profile id is sent as "".
                            val bookingsRequest = GetAllActiveBookingsRequestEntity(
                                viewModel.sharedPreferenceRepository.getUserId(),
                                viewModel.sharedPreferenceRepository.getProfileId() ?: "",
                                viewModel.sharedPreferenceRepository.getProfileType()
                            )

                            viewModel.profileManagementRepository.getAllActiveBookings(
                                bookingsRequest,
                                ActiveBookingResponseListener(viewModel, listener)
                            )
                        }
                    }
                }
            }
            //************************** //READ NOTIFICATION FLOW ********************//

            val ids = ArrayList<String?>().apply {

                add(id)

            }

            // Marks the clicked notification on the server
            val viewModel = notificationViewModel
            // This runs right after any startActivity above, so the update is sent whether or not
            // another screen opens.
            viewModel.progressBarMutableLiveData.value = true
            val readRequest = ClearAllNotificationRequestEntity(
                viewModel.sharedPreferenceRepository.getUserId() ?: "",
                ids
            )
            // On a "0000" reply ClearAllSuccessCallback sets clearAllSuccessLiveData, and the kind
            // 1 observer then calls fetchNotifications, reloading the list.
            viewModel.notificationRepository.updatePushNotificationStatus(
                readRequest,
                ClearAllSuccessCallback(viewModel)
            )

        }
    }

    /**
     * onAttach reads this right after InjectionUtils.injectFragment, so that call must have
     * assigned it; reading a lateinit earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModelFactory: ViewModelFactory
    /**
     * Built in onAttach and scoped to this fragment by ViewModelProvider(this, ...), so the
     * observers and callbacks here share one instance.
     */
    lateinit var notificationViewModel: NotificationViewModel

    override fun onAttach(context: Context) {
        InjectionUtils.injectFragment(this)
        notificationViewModel = ViewModelProvider(this, mViewModelFactory).get(NotificationViewModel::class.java)
        super.onAttach(context)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_button -> {
                // Finishes only when hosted by NotificationListActivity; in any other host this
                // click does nothing.
                if (activity is NotificationListActivity)
                    activity?.finish()
            }
            R.id.cl_clear_all_notification -> {
                val title = getString(R.string.clear_all_notifications)
                val description = getString(R.string.do_you_really_want_clear_all_notifications)
                val okText = resources.getString(R.string.yes)
                val negativeText = resources.getString(R.string.no)

                val htmlListener = object: HtmlBottomSheet.HtmlListener {

                    override fun onPositiveClick() {
                        // Clear-all sends the user id with an empty id list, where a tap sends a
                        // one-id list. A null user id is sent as "".
                        val viewModel = notificationViewModel
                        viewModel.progressBarMutableLiveData.value = true
                        val userId = viewModel.sharedPreferenceRepository.getUserId()
                        val request = ClearAllNotificationRequestEntity(
                            userId ?: "",
                            ArrayList<String?>()
                        )
                        // ClearAllCallback sends API errors to apiErrorLiveData, shown by the kind
                        // 3 observer, and a "0000" success to clearAllSuccessLiveData, which
                        // triggers a refetch.
                        viewModel.notificationRepository.clearAllNotifications(
                            request,
                            ClearAllCallback(viewModel)
                        )
                    }

                    override fun onNegativeClick() {

                    }

                }

                HtmlBottomSheet()
                    .apply {
                        // The texts and title flag travel as fragment arguments under these string
                        // keys, which must match the keys HtmlBottomSheet reads.
                        arguments = Bundle().apply {
                            putString("TITLE_TEXT_STRING", title)
                            putString("DESC_TEXT_STRING", description)
                            putString("OK_BTN_TEXT_STRING", okText)
                            putString("NEGATIVE_BTN_TEXT_STRING", negativeText)
                            putBoolean("HIDE_TITLE", false)
                        }
                        setListener(htmlListener)
                    }
                    .show(childFragmentManager, null)

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //Canceling the notification as the user has landed on the screen
        val notificationManager =
            activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, not only the ones listed here.
        notificationManager.cancelAll()

        return inflater.inflate(R.layout.fragment_notification_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.notification_list_back_button).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_clear_all_notification).setOnClickListener(this)

        // A view keeps one click listener, so this replaces the fragment set on the same back
        // button just above.
        requireView()
            .findViewById<ImageView>(R.id.notification_list_back_button)
            .setOnClickListener(ViewClickHandler(this))


        // The number picks the branch in NotificationObserver.onChanged, so it must stay in step
        // with that method. The fragment itself, not its view, is the lifecycle owner.
        notificationViewModel.notificationDetailsLiveData.observe(this, NotificationObserver(this,0))

        notificationViewModel.clearAllSuccessLiveData.observe(this, NotificationObserver(this,1))

        notificationViewModel.apiErrorSingleLiveEvent.observe(this, NotificationObserver(this,2))

        notificationViewModel.apiErrorLiveData.observe(this, NotificationObserver(this,3))

    }

    override fun getViewModel(): BaseViewModel = notificationViewModel

    /**
     * Shows either the empty container or the list, and shows the clear-all button only with the
     * list. requireView throws outside the view's lifetime, so call this only while the view
     * exists.
     */
    fun setEmptyStateVisible(isVisible: Boolean) {

        if (isVisible) {

            requireView()
                .findViewById<ConstraintLayout>(R.id.empty_notification_container)
                .visibility = View.VISIBLE

            requireView()
                .findViewById<RecyclerView>(R.id.recycle_view_notification_list)
                .visibility = View.GONE

            requireView()
                .findViewById<ConstraintLayout>(R.id.cl_clear_all_notification)
                .visibility = View.GONE

        } else {

            requireView()
                .findViewById<ConstraintLayout>(R.id.empty_notification_container)
                .visibility = View.GONE

            requireView()
                .findViewById<RecyclerView>(R.id.recycle_view_notification_list)
                .visibility = View.VISIBLE

            requireView()
                .findViewById<ConstraintLayout>(R.id.cl_clear_all_notification)
                .visibility = View.VISIBLE

        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, such as after returning from ViewBookingsActivity, and raises
        // the progress bar each time.
        notificationViewModel.fetchNotifications()
    }


}
