/*
 * Holds the booking screens' state as LiveData and runs three booking requests: a page of
 * cancelled bookings for a date window, a cancellation, and the details of one advance booking.
 * Each request first shows the progress bar, builds its body from the profile type, profile id and
 * user id in SessionStore, and calls BookingApi. Each answers in an anonymous ApiCallback that
 * hides the progress bar and either posts to the matching LiveData or passes the error to
 * handleErrors. pageCount and the two selected-booking fields are plain fields written from those
 * callbacks.
 */
package app.booking.ui;

import androidx.lifecycle.MutableLiveData;
import api.ApiCallback;
import api.ApiResult;
import app.network.api.ApiService;
import app.prefs.SessionStore;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import booking.BookingApi;
import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.booking.entity.CancelBookingRequest;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedCancelledBookingResponse;
import com.melnoto.evapp.features.booking.entity.GetAllCancelBookingsRequest;
import com.melnoto.evapp.features.booking.model.BookingInfoData;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;

public final class BookingViewModel extends BaseViewModel {
    /**
     * Filled by AdvanceBookingsCallback with the user's own bookings plus, for corporate and fleet
     * profiles, their admins' bookings.
     */
    public final MutableLiveData<ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>> advanceBookingsLiveData;
    /**
     * Receives the page of booking details posted by loadCancelledBookings, or an empty list when
     * the response has none.
     */
    public final MutableLiveData<ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>> adminAdvanceBookingsLiveData;
    public MutableLiveData<BookingInfoData> bookingInfoLiveData;
    public MutableLiveData<BookingInfoData> cancelledBookingInfoLiveData;
    public MutableLiveData<Boolean> cancelBookingResultLiveData;
    public MutableLiveData<BookingInfoData> modifiedBookingInfoLiveData;
    /**
     * Carries ApiError values from the advance-bookings request; other ApiResult kinds are not
     * posted here.
     */
    public SingleLiveEvent<ApiResult.ApiError> bookingErrorEvent;
    public String cancelBookingErrorMessage;
    public MutableLiveData<Boolean> isCancelling;
    /**
     * Read by loadCancelledBookings as the code that picks the date window; nothing in this class
     * writes it.
     */
    public MutableLiveData<Integer> pageCountLiveData;
    /**
     * Carries ApiError values from the cancelled-bookings request.
     */
    public SingleLiveEvent<ApiResult.ApiError> cancelledBookingErrorEvent;
    /**
     * Number of cancelled-booking pages, starting at 1 and recomputed from each response that
     * reports a positive total.
     */
    public int pageCount;
    /**
     * Set by fetchBookingInfo to the booking passed in when isCancelledBooking is true.
     */
    public GetAllAdvancedBookingResponse.AdvanceBooking selectedAdvanceBooking;
    /**
     * Set by fetchBookingInfo to the booking passed in when isModifyBooking is true and
     * isCancelledBooking is false.
     */
    public GetAllAdvancedBookingResponse.AdvanceBooking selectedCancelledBooking;
    public String searchQuery;
    public final BookingApi bookingRepository;
    public final SessionStore sharedPreferenceRepository;
    public final ApiService profileManagementRepository;

    public BookingViewModel(BookingApi bookingRepository, SessionStore sharedPreferenceRepository, ApiService profileManagementRepository) {
        super();

        this.bookingRepository = bookingRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.profileManagementRepository = profileManagementRepository;

        this.advanceBookingsLiveData = new MutableLiveData<>();
        this.adminAdvanceBookingsLiveData = new MutableLiveData<>();
        this.bookingInfoLiveData = new MutableLiveData<>();
        this.cancelledBookingInfoLiveData = new MutableLiveData<>();
        this.cancelBookingResultLiveData = new MutableLiveData<>();
        this.modifiedBookingInfoLiveData = new MutableLiveData<>();
        this.bookingErrorEvent = new SingleLiveEvent<>();
        this.cancelBookingErrorMessage = "";
        this.isCancelling = new MutableLiveData<>();
        this.pageCountLiveData = new MutableLiveData<>();
        this.cancelledBookingErrorEvent = new SingleLiveEvent<>();
        // created but never stored
        new MutableLiveData<>();
        this.pageCount = 1;
        this.searchQuery = "";
    }

    /**
     * Requests one page of cancelled bookings for a date window chosen by the Integer from
     * pageCountLiveData.getValue().
     */
    public final void loadCancelledBookings(final int pageNumber) {
        getProgressBarMutableLiveData().postValue(true);

        // With no value set yet, the code defaults to -1, which means the coming week.
        Integer dateRangeType = (Integer) pageCountLiveData.getValue();
        if (dateRangeType == null) dateRangeType = -1;

        int range = dateRangeType;

        // nowDate is today at 00:00:00 in the device's time zone; a second Calendar is built the
        // same way so it can be shifted without moving nowDate.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date nowDate = calendar.getTime();

        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // -1 and unlisted values cover the coming week; the others cover a past period
        Pair<Date, Date> rangeResult;
        if (range == -1) {
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            rangeResult = new Pair<>(nowDate, calendar.getTime());
        } else if (range == 0) {
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            rangeResult = new Pair<>(calendar.getTime(), nowDate);
        } else if (range == 1) {
            // Months are subtracted by calendar rules. For example, on 15 March a value of 1 gives
            // 15 February 00:00 to 15 March 00:00, and 3 gives 15 December to 15 March.
            calendar.add(Calendar.MONTH, -1);
            rangeResult = new Pair<>(calendar.getTime(), nowDate);
        } else if (range == 3) {
            calendar.add(Calendar.MONTH, -3);
            rangeResult = new Pair<>(calendar.getTime(), nowDate);
        } else if (range == 6) {
            calendar.add(Calendar.MONTH, -6);
            rangeResult = new Pair<>(calendar.getTime(), nowDate);
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            rangeResult = new Pair<>(nowDate, calendar.getTime());
        }

        Date startDate = (Date) rangeResult.getFirst();
        // SimpleDateFormat uses the device's default time zone, so the offset written after the
        // milliseconds is the local one.
        String formattedStartDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(startDate);

        Date endDate = (Date) rangeResult.getSecond();
        String formattedEndDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(endDate);

        // Arguments follow the constructor's order: the end date comes before the page number, and
        // the start date comes after the page size of 10.
        GetAllCancelBookingsRequest request = new GetAllCancelBookingsRequest(
                formattedEndDate,
                pageNumber,
                sharedPreferenceRepository.getProfileType(),
                sharedPreferenceRepository.getProfileId(),
                10,
                formattedStartDate,
                sharedPreferenceRepository.getUserId()
        );

        bookingRepository.getAllCancelBookings(request, new ApiCallback() {
            @Override
            public void onError(ApiResult errors) {
                // Only an ApiError is posted to cancelledBookingErrorEvent; every error still
                // hides the progress bar and reaches handleErrors.
                if (errors instanceof ApiResult.ApiError) {
                    ((SingleLiveEvent) BookingViewModel.this.cancelledBookingErrorEvent).postValue(errors);
                }
                BookingViewModel.this.getProgressBarMutableLiveData().postValue(false);
                BookingViewModel.this.handleErrors(errors);
            }

            @Override
            public void onSuccess(Object result) {
                BookingViewModel.this.getProgressBarMutableLiveData().postValue(false);
                if (result instanceof GetAllAdvancedCancelledBookingResponse) {
                    ArrayList<GetAllAdvancedCancelledBookingResponse.BookingItem> bookingItems =
                            ((GetAllAdvancedCancelledBookingResponse) result).getAdvanceBookings();

                    ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookingDetails = new ArrayList<>();
                    try {
                        // Only the first item of the response is read, and it carries both the
                        // booking list and the counts.
                        if (bookingItems != null && !bookingItems.isEmpty()) {
                            // The list is assigned before the counts are parsed. If parsing
                            // throws, the catch below swallows it, the list is still posted, and
                            // pageCount keeps its old value.
                            bookingDetails = bookingItems.get(0).getBookingDetails();
                            double total = Double.parseDouble(bookingItems.get(0).getTotalCount());
                            double countPerPage = Double.parseDouble(bookingItems.get(0).getCountPerPage());
                            if (total > 0.0) {
                                // For example, a total of 25 with 10 per page gives ceil(2.5) = 3
                                // pages, and a total of 8 gives 1; a total of 0 leaves pageCount
                                // unchanged.
                                pageCount = (total <= countPerPage) ? 1 : (int) Math.ceil(total / countPerPage);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // bookingDetails is null only when the first item's getBookingDetails returned
                    // null, and an empty list is posted in that case.
                    if (bookingDetails != null) {
                        adminAdvanceBookingsLiveData.postValue(bookingDetails);
                    } else {
                        adminAdvanceBookingsLiveData.postValue(new ArrayList<>());
                    }
                }
            }
        });
    }

    /**
     * Sends a cancellation for one booking reference and posts true to cancelBookingResultLiveData
     * when the first status code is 0000.
     */
    public final void cancelBooking(String bookingReferenceId, boolean chargeWallet, String reason, boolean flag1Selected, boolean flag2Selected) {
        getProgressBarMutableLiveData().postValue(true);

        // Each boolean becomes a Y or N string in the request.
        String chargeFlag = chargeWallet ? "Y" : "N";
        String flag1 = "N";
        String flag2 = "N";

        // flag1Selected wins: with both flags true, only flag1 is Y and flag2 stays N; with
        // neither, both are N.
        if (flag1Selected) {
            flag1 = "Y";
        } else if (flag2Selected) {
            flag2 = "Y";
        }

        // The constructor takes flag2 before flag1, so the two are passed in that order.
        CancelBookingRequest request = new CancelBookingRequest(
                bookingReferenceId,
                chargeFlag,
                sharedPreferenceRepository.getProfileType(),
                sharedPreferenceRepository.getProfileId(),
                sharedPreferenceRepository.getUserId(),
                reason,
                flag2,
                flag1
        );

        bookingRepository.cancelBooking(request, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                getProgressBarMutableLiveData().postValue(false);
                if (result instanceof ResponseEntity) {
                    ResponseEntity response = (ResponseEntity) result;

                    if (response.getStatusList() != null &&
                            !response.getStatusList().isEmpty()) {
                        // Only the first status entry is checked. Any other code, an empty status
                        // list or another result type posts nothing, so observers see only the
                        // hidden progress bar.
                        if (((StatusEntity) response.getStatusList().get(0))
                                .getStatusCode()
                                .equals("0000")) {
                            cancelBookingResultLiveData.postValue(true);
                        }
                    }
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
     * Loads the details of one advance booking and wraps them in BookingInfoData with the caller's
     * group list, opening times and reference id. The result goes to one of three LiveData, chosen
     * by the two flags.
     */
    public final void fetchBookingInfo(String advanceBookingId, String stationId, ArrayList<String> userGroupList, OpeningTimes openingTimes,
                                       boolean isCancelledBooking, GetAllAdvancedBookingResponse.AdvanceBooking selectedBookingInfo,
                                       boolean isModifyBooking, String referenceId) {
        getProgressBarMutableLiveData().postValue(true);

        // The ids are kept in Ref holders that the callback reads, where a null id becomes an
        // empty string in BookingInfoData; the request itself gets the ids as passed.
        Ref.ObjectRef<String> selectedBookingId = new Ref.ObjectRef<>();
        selectedBookingId.element = advanceBookingId;

        Ref.ObjectRef<String> selectedStationId = new Ref.ObjectRef<>();
        selectedStationId.element = stationId;

        String userId = sharedPreferenceRepository.getProfileId();
        String userType = sharedPreferenceRepository.getProfileType();
        String loggedInUserId = sharedPreferenceRepository.getUserId();

        // The request takes the profile id as its user id and the SessionStore user id as the
        // logged-in user.
        GetAdvanceBookingInfoRequest request = new GetAdvanceBookingInfoRequest(
                selectedBookingId.element,
                selectedStationId.element,
                userType,
                userId,
                loggedInUserId
        );

        bookingRepository.getAdvanceBookingInfo(request, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                getProgressBarMutableLiveData().postValue(false);
                if (result instanceof GetAdvanceBookingInfoResponse) {
                    GetAdvanceBookingInfoResponse bookingInfoResponse =
                            (GetAdvanceBookingInfoResponse) result;

                    String bookingId = selectedBookingId.element != null
                            ? selectedBookingId.element
                            : "";
                    String stationIdValue = selectedStationId.element != null
                            ? selectedStationId.element
                            : "";

                    // The fields this request cannot supply are filled with empty lists and empty
                    // strings.
                    BookingInfoData bookingInfoData =
                            new BookingInfoData(
                                    bookingInfoResponse,
                                    bookingId,
                                    stationIdValue,
                                    userGroupList,
                                    openingTimes,
                                    new ArrayList<>(),
                                    referenceId,
                                    "",
                                    new ArrayList<>(),
                                    ""
                            );

                    MutableLiveData<BookingInfoData> liveDataToUpdate;
                    // isCancelledBooking is checked first, so with both flags true the data goes
                    // to cancelledBookingInfoLiveData. With neither flag, it goes to
                    // bookingInfoLiveData and no selected-booking field changes.
                    if (isCancelledBooking) {
                        selectedAdvanceBooking = selectedBookingInfo;
                        liveDataToUpdate = cancelledBookingInfoLiveData;
                    } else if (isModifyBooking) {
                        selectedCancelledBooking = selectedBookingInfo;
                        liveDataToUpdate = modifiedBookingInfoLiveData;
                    } else {
                        liveDataToUpdate = bookingInfoLiveData;
                    }

                    liveDataToUpdate.postValue(bookingInfoData);
                }
            }

            @Override
            public void onError(ApiResult errors) {
                // On failure nothing is posted to any of the three LiveData.
                getProgressBarMutableLiveData().postValue(false);
                handleErrors(errors);
            }
        });
    }
}
