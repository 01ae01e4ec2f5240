/*
 * Routes click events from many screens through one View.OnClickListener class. Each public
 * constructor stores a fixed kind code with two objects, and onClick casts those objects back and
 * runs the branch for that kind. The branches reserve a charger from a price estimate and open
 * payment, home, maps and connector-picker screens. Others toggle the QR scanner torch, post a
 * usage time filter, or forward list-row taps to adapter listeners. Some constructors take Ref
 * boxes, so a click reads a value shared with the code that built the handler, and for the torch
 * also writes it.
 */
package app.charger.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.melnoto.evapp.R
import app.valroria.AmenityFilterAdapter
import app.valroria.TariffAdapter
import app.home.LocationAdapter
import app.usage.ui.ProfileSwitcherAdapter as UsageProfileAdapter
import app.notifications.NotificationAdapter
import app.paymentmethods.WalletSwitcherAdapter
import app.profile.ProfileSwitcherAdapter
import app.stationdetail.ConnectorDropDownSheet
import app.stationdetail.ConnectorDropdownListener
import app.stationdetail.StationOverviewFragment
import app.usage.FilterTimeFragment
import kotlin.jvm.internal.Ref
import chart.data.DateStamp
import com.melnoto.evapp.features.charger.entity.reservationbooking.EstimatedPriceInfo
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingRequestEntity
import com.melnoto.evapp.features.charger.model.ChargerSummary
import com.melnoto.evapp.features.welvivia.entity.WelviVia
import com.melnoto.evapp.features.home.BookingSessionIndicator
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.messaging.entity.NotificationDetails
import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity
import com.melnoto.evapp.features.qrcode.QrCodeActivity
import com.melnoto.evapp.features.registration.RegistrationAllDoneActivity
import com.melnoto.evapp.features.review.adapter.FeedbackOptionRecyclerAdapter
import com.melnoto.evapp.features.stationdetail.model.Connector
import com.melnoto.evapp.features.stationdetail.model.ConnectorGroup
import com.melnoto.evapp.features.stationdetail.model.Location
import com.melnoto.evapp.features.usage.MyUsageActivity
import me.dm7.barcodescanner.zxing.ZXingScannerView
import java.util.Locale

/**
 * kind picks the branch in onClick, and owner and extra hold what that branch needs. The
 * constructor is private, so a handler can only be built through the typed constructors below.
 * Each of them fixes one distinct kind from 0 to 16 with matching argument types, and that pairing
 * is what makes the casts in onClick hold. A new case needs both a constructor with a new kind and
 * a matching branch.
 */
class ClickHandler private constructor(val kind: Int, val owner: Any?, val extra: Any) : View.OnClickListener {

    /**
     * Argument roles differ per constructor: here the fragment becomes owner and the Ref box
     * becomes extra, while the next constructor puts its Ref first as owner. Each branch must cast
     * in the same order its constructor stored.
     */
    constructor(fragment: StationOverviewFragment, owner: Ref.ObjectRef<*>)
            :this(owner=fragment, extra = owner, kind = 14)

    constructor(fromActivity: Ref.ObjectRef<*>, activity: RegistrationAllDoneActivity)
            : this(kind = 12, owner = fromActivity, extra = activity)

    constructor(fragment: FilterTimeFragment, owner: Ref.ObjectRef<*>)
            :this(owner = fragment, extra = owner, kind = 8)

    constructor(drawerLayout: DrawerLayout, activity: HomeActivity)
            : this(kind = 5, owner = drawerLayout, extra = activity)

    constructor(chargerSummary: ChargerSummary, fragment: ChargingSummaryFragment)
            : this(kind = 1, owner = chargerSummary, extra = fragment)

    constructor(indicator: BookingSessionIndicator, context: Context)
            : this(kind = 4, owner = indicator, extra = context)

    constructor(adapter: FeedbackOptionRecyclerAdapter, holder: FeedbackOptionRecyclerAdapter.FeedbackViewHolder)
            : this(kind = 13, owner = adapter, extra = holder)

    constructor(location: Location?, adapter: LocationAdapter)
            : this(kind = 6, owner = location, extra = adapter)

    constructor(adapter: ProfileSwitcherAdapter, holder: ProfileSwitcherAdapter.ProfileViewHolder)
            : this(kind = 10, owner = adapter, extra = holder)

    constructor(fragment: ChargeEstimationFragment, welviVia: WelviVia)
            : this(kind = 0, owner = fragment, extra = welviVia)

    constructor(adapter: AmenityFilterAdapter, holder: AmenityFilterAdapter.AmenityViewHolder)
            : this(kind = 2, owner = adapter, extra = holder)

    constructor(adapter: TariffAdapter, holder: TariffAdapter.TariffViewHolder)
            : this(kind = 3, owner = adapter, extra = holder)

    /**
     * The BooleanRef holds the torch state and stays shared with the caller, so it must start out
     * matching the scanner's real flash state.
     */
    constructor(isFlashOn: Ref.BooleanRef, activity: QrCodeActivity)
            : this(kind = 11, owner = isFlashOn, extra = activity)

    constructor(adapter: NotificationAdapter, notificationDetails: Ref.ObjectRef<*>)
            : this(kind = 7, owner = adapter, extra = notificationDetails)

    constructor(fragment: StationOverviewFragment, chargerStation: Location)
            : this(kind = 15, owner = fragment, extra = chargerStation)

    constructor(adapter: UsageProfileAdapter, holder: UsageProfileAdapter.ProfileViewHolder)
            : this(kind = 16, owner = adapter, extra = holder)

    constructor(adapter: WalletSwitcherAdapter, holder: WalletSwitcherAdapter.WalletSwitcherViewHolder)
            : this(kind = 9, owner = adapter, extra = holder)

    /**
     * Only one branch runs per click, and every constructor sets a kind that has a branch; since
     * when has no else, any other value would simply do nothing.
     */
    override fun onClick(v: View) {
        when (kind) {

            0 -> {
                /* Reserves a charger using the estimate from the charging history */
                val estimationFragment = owner as ChargeEstimationFragment
                val welviVia = extra as WelviVia
                val currentActivity = estimationFragment.activity
                // ANDROID_ID is read on every tap and passed near the end of the
                // ReservationBookingRequestEntity built below.
                val android_id = Settings.Secure.getString(currentActivity?.contentResolver, Settings.Secure.ANDROID_ID)
                // The progress flag is raised before any work is done; this branch clears it only
                // on the path where no request is sent.
                estimationFragment.chargerViewModel.progressBarMutableLiveData.postValue(true)
                var reserveChargerRequest: EstimatedPriceInfo
                // Missing connector, charger or user ids are sent as empty strings, never as null.
                val connectorID = estimationFragment.chargerViewModel.preferenceManager.getConnectorId() ?: ""
                val chargerID = estimationFragment.chargerViewModel.preferenceManager.getChargerId() ?: ""
                val userID = estimationFragment.chargerViewModel.preferenceManager.getUserId() ?: ""
                // consumedUnits comes from the estimate's actualPrice. Because ?: binds inside the
                // if branch, the SOC argument is socModeValue (or an empty string when that is
                // null) only while SOC mode is selected, and an empty string whenever it is not.
                reserveChargerRequest = EstimatedPriceInfo(welviVia.actualPrice.consumedUnits,
                            "", "0",
                            if (estimationFragment.chargerViewModel.chargerModeDetails.isSOCModeSelected) estimationFragment.chargerViewModel.chargerModeDetails.socModeValue
                                    ?: "" else "",
                            "N",
                        estimationFragment.chargerViewModel.taxType)
                val endStationTime = estimationFragment.chargerViewModel.computeEndTime()
                // A reservation is only requested when `computeEndTime` gives a non-null,
                // non-empty value. Otherwise nothing is sent and the progress flag set above is
                // cleared again.
                if (endStationTime != null && endStationTime.isNotEmpty())
                    // currentTimestamp falls back to an empty string, and
                    // ReservationBookingCallback3 is built around the same view model instance the
                    // request data came from.
                    estimationFragment.chargerViewModel.chargerRepository.reserveCharger(ReservationBookingRequestEntity(connectorID, chargerID, userID, estimationFragment.chargerViewModel.currentTimestamp ?: "", endStationTime, "0",
                            estimationFragment.chargerViewModel.preferenceManager.getProfileId(),
                            estimationFragment.chargerViewModel.preferenceManager.getProfileType(),
                            "", reserveChargerRequest,
                            estimationFragment.chargerViewModel.buildSelectedIdList(),
                            "",
                            estimationFragment.chargerViewModel.isNoteEmpty(),
                            estimationFragment.chargerViewModel.isOptionalNoteEmpty(),
                            false,
                            false,
                            "",android_id,"Y"),
                            ReservationBookingCallback3(estimationFragment.chargerViewModel))
                else
                    estimationFragment.chargerViewModel.progressBarMutableLiveData.postValue(false)
            }

            2 -> {
                /* Listener for amenity selection in filter UI */
                val amenityAdapter = owner as AmenityFilterAdapter
                val amenityViewHolder = extra as AmenityFilterAdapter.AmenityViewHolder
                // The item is looked up by adapterPosition at the moment of the click, so it
                // follows moves in the list; that position must be a valid index into amenities.
                amenityAdapter.listener.onAmenitySelected(
                    amenityAdapter.amenities[amenityViewHolder.adapterPosition])
            }

            3 -> {
                /* Toggles tariff selection */
                val tariffAdapter = owner as TariffAdapter
                val tariffViewHolder = extra as TariffAdapter.TariffViewHolder
                // Only the clicked tariff flips its isSelected value, so several tariffs can be
                // selected at once; notifyDataSetChanged then rebinds every row so the change
                // shows.
                tariffAdapter.tariffs[tariffViewHolder.adapterPosition].isSelected =
                    !tariffAdapter.tariffs[tariffViewHolder.adapterPosition].isSelected
                tariffAdapter.notifyDataSetChanged()
            }

            4 -> {
                val indicator = owner as BookingSessionIndicator
                val context = extra as Context
                val text = indicator.statusTextView?.text
                // The status label doubles as state: a tap forwards ongoingBookedSession only
                // while the label shows init_charging_on_booked_session. Any other text, or a null
                // view or listener, makes the tap do nothing.
                if (text != null && text == context.getString(R.string.init_charging_on_booked_session)) {
                    indicator.listener?.onOngoingSessionClicked(indicator.ongoingBookedSession)
                }

            }

            1-> {

                /* Opens the screen for paying the negative balance */
                val chargerSummaryResponse = owner as ChargerSummary
                val chargingSummaryFrag = extra as ChargingSummaryFragment
                val amount = chargerSummaryResponse.actualPrice?.negativeBalance?.amount.toString()
                val userField2 = chargerSummaryResponse.userField2
                val payIntent = Intent(chargingSummaryFrag.activity, PayNegativeBalanceActivity::class.java)
                payIntent.putExtra("PAY_NEGATIVE_BALANCE_AMOUNT", amount)
                payIntent.putExtra("PAY_NEGATIVE_BALANCE_WALLET", userField2)
                payIntent.putExtra("PAY_NEGATIVE_BALANCE_BOOKING_ID", chargingSummaryFrag.bookingId)
                // The activity is started for a result with request code 125, so the fragment's
                // onActivityResult receives the outcome under that code. The amount, wallet and
                // booking id travel as keyed extras.
                chargingSummaryFrag.startActivityForResult(payIntent, 125)

            }

            5 -> {
                val drawerLayout = owner as DrawerLayout
                val homeActivity = extra as HomeActivity
                // The drawer opens from the start edge, which is left in left-to-right layouts and
                // right in right-to-left ones; the payments drawer coachmark is requested after
                // it.
                drawerLayout.openDrawer(Gravity.START)
                homeActivity.showCoachmark("COACHMARKS_PAYMENTS_DRAWER")
            }

            6 ->{
                /* Click handling on station list item */
                val location = owner as Location?
                val adapter = extra as LocationAdapter
                // The location may be null when the handler is built; in that case the tap is
                // ignored.
                if (location != null)
                    adapter.listener.onStationSelected(location)
            }

            7 -> {
                /* Notification item clicked */
                val adapter = owner as NotificationAdapter
                // Only ObjectRef is checked at runtime, and element is read at click time, so the
                // listener gets whatever notification the box holds then.
                val holder = extra as Ref.ObjectRef<NotificationDetails>
                adapter.listener.onNotificationClicked(holder.element)
            }

            8 -> {
                /* Filter time option selected. */
                val fragment = owner as FilterTimeFragment
                // element is read at click time, so the search covers the list that was last set
                // into the box before the tap.
                val dateStampList = extra as Ref.ObjectRef<List<DateStamp>>
                var time: DateStamp? = null
                var filterTimeAdapter = fragment.monthAdapter
                val currentMonth = filterTimeAdapter?.selectedMonth
                // Picks the first DateStamp whose label equals the adapter's selectedMonth; break
                // makes earlier entries win over later duplicates. With no matching label, time
                // stays null.
                for (i in dateStampList.element) {
                    if (i.label.equals(currentMonth)) {
                        time = i
                        break
                    }
                }

                // Nothing is posted when no match is found or when the view model or its LiveData
                // is null, but the refresh and screen steps below still run. postValue delivers
                // later on the main thread, not during this click.
                if (time != null) {
                    val filterLiveData =
                        if (fragment.filterViewModel != null) fragment.filterViewModel!!.filterLiveData else null
                    if (filterLiveData != null) {
                        filterLiveData.postValue(time)
                    }
                }

                // monthAdapter is read again before the refresh, and a null adapter skips it.
                filterTimeAdapter = fragment.monthAdapter
                filterTimeAdapter?.notifyDataSetChanged()
                // The filter screen is shown only when the host is MyUsageActivity; under any
                // other host the click ends after the refresh.
                if (fragment.activity is MyUsageActivity) {
                    (fragment.activity as MyUsageActivity).showFilterFragment()
                }
            }

            9 -> {
                /* Listener for wallet selection in payments view UI */
                val walletSwitcherAdapter = owner as WalletSwitcherAdapter
                val walletSwitcherViewHolder = extra as WalletSwitcherAdapter.WalletSwitcherViewHolder
                val listener = walletSwitcherAdapter.listener
                // With a null listener no wallet is reported, yet the list is still redrawn.
                listener?.onWalletSelected(walletSwitcherAdapter.walletList[walletSwitcherViewHolder.adapterPosition])
                walletSwitcherAdapter.notifyDataSetChanged()
            }

            10 -> {
                /* Listener fired when user selects a profile from profile switcher */
                val adapter = owner as ProfileSwitcherAdapter
                val holder = extra as ProfileSwitcherAdapter.ProfileViewHolder
                // selectionListener is optional; the profile is taken from profileList at the
                // row's current position.
                adapter.selectionListener?.onProfileSelected(adapter.profileList[holder.adapterPosition])
            }

            11 -> {
                /* Torch button pressed */
                val status = owner as Ref.BooleanRef;
                val view = extra as QrCodeActivity;
                val mScannerView = view.findViewById(R.id.qrscanner) as ZXingScannerView;
                // Flash is set to the opposite of the stored state, and then the box is flipped to
                // match. Example: element false gives setFlash(true) and then element true, so the
                // next tap turns the flash off. The scanner view is looked up again on every tap.
                mScannerView.setFlash(!status.element);
                status.element = !status.element;
            }

            12 -> {
                /* Listener for the account all done screen */
                val holder = owner as Ref.ObjectRef<String>
                val view = extra as RegistrationAllDoneActivity
                // If the box holds the reset_password_intent text, the screen finishes back to
                // whatever lies beneath it. Any other value, null included, opens HomeActivity on
                // top without finishing this screen.
                if (holder.element == view.getString(R.string.reset_password_intent)) {
                    view.finish()
                } else {
                    val intent = Intent(view, HomeActivity::class.java)
                    view.startActivity(intent)
                }
            }

            13 -> {
                // Delegates to the adapter's onItemClick and passes the clicked view as well.
                FeedbackOptionRecyclerAdapter.onItemClick(owner as FeedbackOptionRecyclerAdapter, extra as FeedbackOptionRecyclerAdapter.FeedbackViewHolder, v)
            }

            14 -> {
                /* Opens the connector selection bottom sheet */
                val stationOverviewFragment = owner as StationOverviewFragment
                val holder = extra as Ref.ObjectRef<ArrayList<ConnectorGroup>>
                val connectorGroups = holder.element
                // The fragment's connectors list is replaced on every tap, so repeated taps do not
                // stack up entries; an All chargers entry with empty fields always sits first.
                stationOverviewFragment.connectors = ArrayList()
                stationOverviewFragment.connectors!!.add(Connector("", "", "", emptyList(),"All chargers","", ArrayList(), null))

                if (connectorGroups != null && !connectorGroups.isEmpty()) {
                    // Null or empty groups are skipped. Example: groups holding 2 and 3 connectors
                    // give 6 entries, the placeholder followed by the 5 connectors in group order.
                    for (connectorGroup in connectorGroups) {
                        if (connectorGroup.connectors != null && !connectorGroup.connectors.isEmpty()) {
                            for (connector in connectorGroup.connectors) {
                                stationOverviewFragment.connectors?.add(connector)
                                connector.chargerCode = connector.chargerCode
                            }
                        }
                    }
                }

                val connectorDropDownSheet = ConnectorDropDownSheet()
                // The sheet is given the list just built, a listener wrapping this fragment, and
                // defaultConnector as the preselected item. fragmentManager!! throws if the
                // fragment has no manager when tapped.
                connectorDropDownSheet.connectors = stationOverviewFragment.connectors
                connectorDropDownSheet.listener = ConnectorDropdownListener(stationOverviewFragment)
                connectorDropDownSheet.selectedConnector = stationOverviewFragment.defaultConnector
                connectorDropDownSheet.show(stationOverviewFragment.fragmentManager!!, "bottomsheet")
            }

            15 ->{
                val stationOverviewFragment = owner as StationOverviewFragment
                val locationData = extra as Location
                var latitude = ""
                var longitude = ""
                // Each coordinate is used only when address, coordinates and that value are all
                // non-null; otherwise it stays an empty string. Example: with no address, the URI
                // ends in daddr=, with both parts empty.
                if(locationData.address != null && locationData.address.coordinates!= null  && locationData.address.coordinates.latitude!= null)
                {
                    latitude =
                    locationData.address.coordinates.latitude
                }
                if(locationData.address != null && locationData.address.coordinates!= null  && locationData.address.coordinates.longitude!= null)
                {
                    longitude =
                    locationData.address.coordinates.longitude
                }
                // The daddr parameter sets the destination, so the maps handler opens directions
                // to the station.
                val uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s", latitude, longitude)
                val gmmIntentUri = Uri.parse(uri)
                val mapIntent = Intent(android.content.Intent.ACTION_VIEW, gmmIntentUri)
                // Restricting the intent to the Maps package lets resolveActivity below report
                // whether that app is there to handle it.
                mapIntent.setPackage("com.google.android.apps.maps")
                // The package manager is only reached through an attached activity; without one pm
                // stays null.
                var pm: PackageManager? = null
                if (stationOverviewFragment.activity != null)
                    pm = stationOverviewFragment.activity!!.packageManager

                if (pm != null) {
                    // Fallback order: the Maps app first, then any handler for the plain
                    // `ACTION_VIEW` URI, then `openMapsInStore` if starting that throws. Without an
                    // activity, `openMapsInStore` is used directly.
                    if (mapIntent.resolveActivity(pm) != null) {
                        stationOverviewFragment.startActivity(mapIntent)
                    } else {
                        try {
                            stationOverviewFragment.startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
                        } catch (ex: Exception) {
                            stationOverviewFragment.openMapsInStore()
                        }

                    }
                } else
                    stationOverviewFragment.openMapsInStore()
            }

            16 -> {
                val adapter = owner as UsageProfileAdapter
                val holder = extra as UsageProfileAdapter.ProfileViewHolder
                // Same pattern as kind 10 for the usage screen's adapter: the profile comes from
                // profiles at the row's current position, and nothing happens when
                // selectionListener is null.
                adapter.selectionListener?.onProfileSelected(adapter.profiles[holder.adapterPosition])
            }

        }

    }
}
