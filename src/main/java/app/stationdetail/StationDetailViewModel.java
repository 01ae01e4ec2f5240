/*
 * Holds station-detail state and the calls behind it. Booking info is posted to LiveData,
 * repeat-session details are kept in a field, and active-booking results are passed to a callback.
 * Each network method posts true to the progress LiveData before its request and false in both
 * callbacks. locationLiveData, posted by StationOverviewObserver, is read by
 * fetchAdvanceBookingInfo to add the first EVSE's maintenance schedules. Helper methods group
 * connectors by status, hiding some from CORPORATE and FLEET profiles at public stations, and
 * build the rows of the day and charger choosers.
 */
package app.stationdetail;

import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.model.BookingInfoData;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingResponseEntity;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingsRequestEntity;
import com.melnoto.evapp.features.home.entity.RepeatSessionDetails;
import com.melnoto.evapp.features.home.entity.RepeatSessionRequest;
import com.melnoto.evapp.features.home.entity.RepeatSessionResponse;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.ConnectorGroup;
import com.melnoto.evapp.features.stationdetail.model.Evse;
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing;
import com.melnoto.evapp.features.stationdetail.model.Location;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;
import com.melnoto.evapp.features.stationdetail.model.Rate;
import com.melnoto.evapp.features.stationdetail.model.StationDetailImageList;
import com.melnoto.evapp.features.stationdetail.model.StationWiseUsage;
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import api.ApiCallback;
import api.ApiResult;
import app.api3.StationRequestService;
import app.network.api.ApiService;
import app.prefs.SessionStore;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

public final class StationDetailViewModel extends BaseViewModel {
    /**
     * Source of the user id, profile id, profile type, login flag and negative-balance amount used
     * in requests and checks.
     */
    public SessionStore sharedPreferenceRepository;
    /**
     * Null until fetchRepeatSession succeeds. An error leaves the last value in place.
     */
    public RepeatSessionDetails repeatSessionDetails;
    public ApiService profileRepository;
    public StationRequestService chargeStationRepository;
    /**
     * Filled with the station by StationOverviewObserver. fetchAdvanceBookingInfo reads it to add
     * maintenance schedules.
     */
    public androidx.lifecycle.MutableLiveData<Location> locationLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<ArrayList<StationWiseUsage>> evseStatusLiveData = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<List<StationDetailImageList>> imageListLiveData = new androidx.lifecycle.MutableLiveData<>();
    public SingleLiveEvent<int[]> intArrayLiveData = new SingleLiveEvent<>();
    public androidx.lifecycle.MutableLiveData<BookingInfoData> bookingInfoLiveData = new androidx.lifecycle.MutableLiveData<>();

    public StationDetailViewModel(SessionStore sharedPreferenceRepository, StationRequestService chargeStationDetailRepository, ApiService profileManagementRepository) {
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.profileRepository = profileManagementRepository;
        // Instances that are created but never kept
        new androidx.lifecycle.MutableLiveData<>();
        new SingleLiveEvent<>();
        new androidx.lifecycle.MutableLiveData<>();
        this.chargeStationRepository = chargeStationDetailRepository;
    }

    public interface ActiveBookingCallback {
        void onResult(boolean hasActiveBooking);
    }

    /**
     * Requests booking info for one connector. On a GetAdvanceBookingInfoResponse it posts a
     * BookingInfoData built from the response and the passed codes, days, times, closings and
     * schedules. Any other data type only clears the progress flag, and errors go to handleErrors.
     */
    public final void fetchAdvanceBookingInfo(String chargerCode, String connectorCode, ArrayList<String> days, String openingTime, String closingTime, ArrayList<OpeningTimes> openingTimes, List<ExceptionalClosing> exceptionalClosing, ArrayList<StatusScheduleitem> schedules) {
        // The callback reads the codes through these holders. A null code becomes "" in
        // BookingInfoData.
        final Ref.ObjectRef<String> chargerCodeRef = new Ref.ObjectRef<>();
        chargerCodeRef.element = chargerCode;
        final Ref.ObjectRef<String> connectorCodeRef = new Ref.ObjectRef<>();
        connectorCodeRef.element = connectorCode;
        GetAdvanceBookingInfoRequest request = new GetAdvanceBookingInfoRequest(chargerCodeRef.element, connectorCodeRef.element, sharedPreferenceRepository.getProfileType(), sharedPreferenceRepository.getProfileId(), sharedPreferenceRepository.getUserId());
        getProgressBarMutableLiveData().postValue(true);
        chargeStationRepository.getAdvanceBookingInfo(request, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                getProgressBarMutableLiveData().postValue(false);
                if(data instanceof GetAdvanceBookingInfoResponse) {
                    GetAdvanceBookingInfoResponse response = (GetAdvanceBookingInfoResponse) data;
                    // Starts with empty lists and no opening times; the optional parts are set
                    // just below only when present.
                    BookingInfoData bookingInfoData = new BookingInfoData(response, chargerCodeRef.element != null ? chargerCodeRef.element : "", connectorCodeRef.element != null ? connectorCodeRef.element : "", days, null, new ArrayList(), openingTime, closingTime, new ArrayList<>(), "");
                    if(openingTimes != null && !openingTimes.isEmpty()) {
                        // Only the first OpeningTimes entry is used; the rest are ignored.
                        bookingInfoData.setOpeningTimesList(openingTimes.get(0));
                    }
                    if(exceptionalClosing != null && !exceptionalClosing.isEmpty()) {
                        bookingInfoData.setExceptionalClosings(exceptionalClosing);
                    }
                    // Same list object as the schedules parameter, so the caller's list also gains
                    // the EVSE schedules added below.
                    ArrayList<StatusScheduleitem> scheduledMaintenance = schedules;
                    Location location = locationLiveData.getValue();
                    List<Evse> evses = location == null ? null : location.getEvses();
                    // Station maintenance schedules of the first EVSE are added to the given ones
                    if(evses != null && !evses.isEmpty()) {
                        List statusSchedules = evses.get(0).getStatusSchedules();
                        if(statusSchedules != null && !statusSchedules.isEmpty()) {
                            List statusSchedules2 = evses.get(0).getStatusSchedules();
                            // Adds a copy of the first EVSE's schedules. Other EVSEs' schedules
                            // are not added.
                            scheduledMaintenance.addAll(new ArrayList(statusSchedules2 == null ? new ArrayList() : statusSchedules2));
                        }
                    }
                    bookingInfoData.setScheduledMaintenance(scheduledMaintenance);
                    bookingInfoLiveData.postValue(bookingInfoData);
                }
            }

            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().postValue(false);
                handleErrors(errors);
            }
        });
    }

    /**
     * Collects each rate's userGroup in order, skipping null and empty ones, and keeps duplicates.
     * For example, groups "A", "", null, "A" give ["A", "A"]. A null list gives an empty list.
     */
    public final ArrayList<String> getUserGroups(List<Rate> rateList) {
        final ArrayList<String> userGroups = new ArrayList();
        if(!(rateList == null)) {
            for (Rate rate : rateList) {
                String str = rate.getUserGroup();
                if(true ^ (str == null || (str.length() == 0))) {
                    userGroups.add(rate.getUserGroup());
                }
            }
        }
        return userGroups;
    }

    /**
     * Splits the connectors of all EVSEs into three groups, returned in the order AVAILABLE,
     * CHARGING, OUTOFORDER, with all three present even when empty. Connectors with any other or a
     * null status are dropped. evseList must not be null, and EVSEs with no connector list are
     * skipped.
     */
    public final ArrayList<ConnectorGroup> groupConnectors(List<Evse> evseList, String accessType) {
        ConnectorGroup available = new ConnectorGroup();
        ConnectorGroup charging = new ConnectorGroup();
        ConnectorGroup outOfOrder = new ConnectorGroup();
        available.setCategory("AVAILABLE");
        charging.setCategory("CHARGING");
        outOfOrder.setCategory("OUTOFORDER");
        for (Evse evse : evseList) {
            List<Connector> list = evse.getConnectors();
            if (!(list == null)) {
                for (Connector connector : list) {
                    // Corporate and fleet users only see connectors of public stations that have an anchor-tagged rate
                    if ((StringsKt.equals(sharedPreferenceRepository.getProfileType(), "CORPORATE", false) || StringsKt.equals(sharedPreferenceRepository.getProfileType(), "FLEET", false)) && accessType.equals("Public")) {
                        // For these profiles at a "Public" station, a connector with rates is kept
                        // only if some rate has anchorTag equal to TRUE.
                        if(true ^ (connector.getRate() == null || connector.getRate().isEmpty())) {
                            List<Rate> list2 = connector.getRate();
                            Rate rate = null;
                            if (!(list2 == null)) {
                                Iterator<Rate> iterator = list2.iterator();
                                Rate candidate;
                                // Stops at the first rate whose anchorTag is TRUE. A null or false
                                // anchorTag does not count, and if none matches, candidate ends as
                                // null.
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;

                                    }
                                    candidate = iterator.next();
                                    if (Objects.equals(candidate.getAnchorTag(), Boolean.TRUE)) {
                                        break;

                                    }
                                }
                                rate = candidate;
                            }
                            if (rate == null) {
                                continue;
                            }
                        } else if(connector.getRate() == null) {
                            continue;
                        }
                    }
                    // Writes onto the caller's Connector objects before the status check, so
                    // connectors dropped for their status are changed too. chargerCode comes from
                    // the EVSE's code.
                    connector.setEvseDisplayText(evse.getEvseDisplayText());
                    connector.setChargerCode(evse.getEvseCode());
                    String status = connector.getStatus();
                    // contentEquals is exact and case-sensitive, so "available" would be dropped.
                    if (status != null && status.contentEquals("AVAILABLE")) {
                        available.getConnectors().add(connector);
                    } else if (status != null && status.contentEquals("OUTOFORDER")) {
                        outOfOrder.getConnectors().add(connector);
                    } else if (status != null && status.contentEquals("CHARGING")) {
                        charging.getConnectors().add(connector);
                    }
                }
            }
        }
        ArrayList connectorGroups = new ArrayList();
        connectorGroups.add(available);
        connectorGroups.add(charging);
        connectorGroups.add(outOfOrder);
        return connectorGroups;
    }

    public final String getUserType() {
        // Returns the stored negative-balance amount string as it is.
        return sharedPreferenceRepository.getNegativeBalanceAmount();
    }

    public final void fetchRepeatSession() {
        // A missing user or profile id is sent as "".
        RepeatSessionRequest repeatSessionRequest = new RepeatSessionRequest(sharedPreferenceRepository.getUserId() != null ? sharedPreferenceRepository.getUserId() : "", sharedPreferenceRepository.getProfileId() != null ? sharedPreferenceRepository.getProfileId() : "");
        getProgressBarMutableLiveData().postValue(true);
        chargeStationRepository.getRepeatSession(repeatSessionRequest, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                getProgressBarMutableLiveData().postValue(false);
                if(data instanceof RepeatSessionResponse) {
                    RepeatSessionResponse response = (RepeatSessionResponse) data;
                    // Keeps the AC and DC details for later use. Other data types leave the field
                    // as it was.
                    repeatSessionDetails = new RepeatSessionDetails(response.getAc(), response.getDc());
                }
            }

            @Override
            public void onError(ApiResult error) {
                // Only clears progress. The error is not passed to handleErrors, unlike the other
                // requests.
                getProgressBarMutableLiveData().postValue(false);
            }
        });
    }

    public final double distanceKm(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        float[] result = new float[5];
        // distanceBetween puts the distance in metres in result[0]; with room for them, it also
        // writes the initial and final bearings.
        android.location.Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, result);
        // Metres to kilometres. For example, 2500 m gives 2.5.
        return ((double) result[0]) / ((double) 1000);
    }

    /**
     * Reports true only when the response carries a non-empty active-booking list. Errors, other
     * data types and empty or null lists all report false, after progress is cleared.
     */
    public final void fetchActiveBookings(ActiveBookingCallback callback) {
        getProgressBarMutableLiveData().postValue(true);
        profileRepository.getAllActiveBookings(new GetAllActiveBookingsRequestEntity(sharedPreferenceRepository == null ? null : sharedPreferenceRepository.getUserId(), sharedPreferenceRepository.getProfileId() != null ? sharedPreferenceRepository.getProfileId() : "", sharedPreferenceRepository.getProfileType()), new ApiCallback() {
            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().postValue(false);
                callback.onResult(false);
            }

            @Override
            public void onSuccess(Object data) {
                getProgressBarMutableLiveData().postValue(false);
                if(data instanceof GetAllActiveBookingResponseEntity) {
                    Collection<?> list = ((GetAllActiveBookingResponseEntity) data).getActiveBookingList();
                    if(true ^ (list == null || list.isEmpty())) {
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                } else {
                    callback.onResult(false);
                }
            }
        });
    }

    public final boolean isNotLoggedIn() {
        // XOR with true negates the flag, so the result is true when the session is not logged in.
        return sharedPreferenceRepository.isLoggedIn() ^ true;
    }

    /**
     * Rows of the day chooser on the overview's usage chart: the seven weekdays in the plural form
     * the screen shows ("Mondays"), the one equal to selectedDay marked selected.
     */
    public final ArrayList<HashMap<String, String>> getChooserData(String selectedDay) {
        // Order runs from Sunday to Saturday. The selection uses exact equals, so a null or
        // unmatched selectedDay leaves every row marked "false".
        String[] days = {"Sundays", "Mondays", "Tuesdays", "Wednesdays", "Thursdays", "Fridays", "Saturdays"};
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (String day : days) {
            HashMap<String, String> row = new HashMap<>();
            // Each row maps Constants.selValue to the label and Constants.isSelected to "true" or
            // "false" as text.
            row.put(Constants.selValue, day);
            row.put(Constants.isSelected, String.valueOf(day.equals(selectedDay)));
            rows.add(row);
        }
        return rows;
    }

    /**
     * The chargers the usage chart can be narrowed to: an "All chargers" entry with empty codes
     * (usage across every charger), then each connector groupConnectors keeps, in its group order.
     */
    public final ArrayList<Connector> getConnectorList(List<Evse> evseList, String accessType) {
        ArrayList<Connector> connectors = new ArrayList<>();
        // Always the first entry, so the list starts with it even when no connector passes
        // groupConnectors.
        connectors.add(new Connector("", "", "", new ArrayList<>(), "All chargers", "", new ArrayList<>(), null,
                null, null, null, null, "", "", "", ""));
        // groupConnectors also sets the EVSE display text and charger code on each connector it is
        // given, and drops connectors whose status is not one of its three.
        for (ConnectorGroup group : groupConnectors(evseList, accessType)) {
            connectors.addAll(group.getConnectors());
        }
        return connectors;
    }

    /** Rows of the charger chooser, one per entry of connectorList, labelled by its connectorName. */
    public final ArrayList<HashMap<String, String>> getConnectorChooserData(String selectedDay, List<Connector> connectorList) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // A null list gives no rows.
        if (connectorList != null) {
            for (Connector connector : connectorList) {
                HashMap<String, String> row = new HashMap<>();
                row.put(Constants.selValue, ConnectorChooserBottomSheetKt.getConnectorName(connector));
                // Every row starts unselected, whatever selectedDay holds.
                row.put(Constants.isSelected, "false");
                rows.add(row);
            }
        }
        return rows;
    }
}
