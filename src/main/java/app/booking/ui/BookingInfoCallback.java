/*
 * Handles the advance booking info API reply for one location and EVSE. On success it reads the
 * first returned location into the shared BookingViewModel2: opening times matching the user's
 * profile type, exceptional closings, the chosen EVSE's status schedules, the location name and
 * the first address line. It then wraps the response, the IDs, the info list and those view model
 * values in a BookingInfoData, stores its booking response data and posts it to bookingInfo.
 * Errors go to the view model's handleErrors.
 */
package app.booking.ui;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.model.BookingInfoData;
import com.melnoto.evapp.features.stationdetail.model.Address;
import com.melnoto.evapp.features.stationdetail.model.Evse;
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing;
import com.melnoto.evapp.features.stationdetail.model.Location;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.text.StringsKt;

public final class BookingInfoCallback implements ApiCallback {

    public final BookingViewModel2 viewModel;

    /**
     * Null becomes an empty string when BookingInfoData is built.
     */
    public final String locationId;

    /**
     * Also the key for picking the EVSE whose schedules are copied; null is treated as an empty
     * string.
     */
    public final String evseCode;

    public final ArrayList<String> infoList;

    public BookingInfoCallback(String str, String str2, ArrayList<String> arrayList, BookingViewModel2 bookingViewModel2) {
        this.locationId = str;
        this.evseCode = str2;
        this.infoList = arrayList;
        this.viewModel = bookingViewModel2;
    }

    @Override
    public void onError(ApiResult result) {
        viewModel.handleErrors(result);
    }

    @Override
    public void onSuccess(Object result) {
        // Any other result type is ignored: nothing is stored or posted.
        if (result instanceof GetAdvanceBookingInfoResponse) {
            GetAdvanceBookingInfoResponse getAdvanceBookingInfoResponse = (GetAdvanceBookingInfoResponse) result;
            Collection locationInfo = getAdvanceBookingInfoResponse.getLocationInfo();
            // With no location, the view model fields keep whatever earlier values they held, and
            // those still go into BookingInfoData below.
            if (locationInfo != null && !locationInfo.isEmpty()) {
                Location location = (Location) getAdvanceBookingInfoResponse.getLocationInfo().get(0);
                if (location != null) {
                    BookingViewModel2 viewModel = this.viewModel;
                    String evseCode = this.evseCode;
                    List<OpeningTimes> openingTimesList = location.getOpeningTimesList();
                    OpeningTimes opening = null;
                    if (openingTimesList != null) {
                        // The profile value FLEET, compared case-sensitively, maps to CORPORATE.
                        // Opening times types then match ignoring case, and the first match wins,
                        // or null if none. Example: profile FLEET selects an entry typed
                        // corporate.
                        String bookingType = viewModel.sharedPreferenceRepository.getProfileType();
                        if (StringsKt.equals(bookingType, "FLEET", false)) {
                            bookingType = "CORPORATE";
                        }
                        String type = bookingType;
                        opening = openingTimesList.stream().filter(times -> StringsKt.equals(times.getType(), type, true)).findFirst().orElse(null);
                    }
                    viewModel.openingTimes = opening;

                    ArrayList<ExceptionalClosing> exceptionalClosings = location.getExceptionalClosings();
                    // Null closings become an empty list, so BookingInfoData never receives null
                    // here.
                    viewModel.exceptionalClosings = exceptionalClosings == null ? new ArrayList<>() : exceptionalClosings;

                    if (evseCode == null) {
                        evseCode = "";
                    }
                    ArrayList tempStatus;
                    // Any exception during the EVSE lookup yields an empty schedule instead of
                    // failing the whole reply.
                    try {
                        String code = evseCode;
                        List<Evse> evses = location.getEvses();
                        Evse evse = evses != null ? evses.stream().filter(item -> StringsKt.equals(item.getEvseCode(), code, false)).findFirst().orElse(null) : null;
                        List statusSchedules = evse != null ? evse.getStatusSchedules() : null;
                        // Copied into a new list, so later changes to the EVSE's own list do not
                        // reach the view model.
                        tempStatus = statusSchedules != null ? new ArrayList<>(statusSchedules) : new ArrayList<>();
                    } catch (Exception e) {
                        tempStatus = new ArrayList<>();
                    }
                    viewModel.statusSchedule = tempStatus;

                    viewModel.connectorId = location.getName();

                    Address address = location.getAddress();
                    viewModel.selectedTime = address != null ? address.getAddressLine1() : null;
                }
            }
            String str = this.locationId;
            if (str == null) {
                str = "";
            }
            String str2 = this.evseCode;
            if (str2 == null) {
                str2 = "";
            }
            BookingInfoData bookingInfoData = new BookingInfoData(getAdvanceBookingInfoResponse,str,
                    str2,
                    this.infoList,
                    viewModel.openingTimes,
                    viewModel.exceptionalClosings, "", "", new ArrayList<>(), "");
            // postValue hands the value to observers on the main thread, whichever thread this
            // callback runs on.
            this.viewModel.bookingInfoResponse = bookingInfoData.getBookingResponseData();
            this.viewModel.bookingInfo.postValue(bookingInfoData);
        }
    }
}
