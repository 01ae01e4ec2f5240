package app.booking.ui;

import androidx.lifecycle.p_2;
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

/**
 * Holds booking lists, booking detail results and cancellation state. Each request method calls
 * j(true) on the progress bar first and j(false) in both callback paths.
 */
public final class BookingViewModel extends BaseViewModel {
    public final p_2<ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>> advanceBookingsLiveData;
    public final p_2<ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>> adminAdvanceBookingsLiveData;
    public p_2<BookingInfoData> bookingInfoLiveData;
    public p_2<BookingInfoData> cancelledBookingInfoLiveData;
    public p_2<Boolean> cancelBookingResultLiveData;
    public p_2<BookingInfoData> modifiedBookingInfoLiveData;
    public SingleLiveEvent<ApiResult.ApiError> bookingErrorEvent;
    public String cancelBookingErrorMessage;
    public p_2<Boolean> isCancelling;
    public p_2<Integer> pageCountLiveData;
    public SingleLiveEvent<ApiResult.ApiError> cancelledBookingErrorEvent;
    public int pageCount;
    public GetAllAdvancedBookingResponse.AdvanceBooking selectedAdvanceBooking;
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

        this.advanceBookingsLiveData = new p_2<>();
        this.adminAdvanceBookingsLiveData = new p_2<>();
        this.bookingInfoLiveData = new p_2<>();
        this.cancelledBookingInfoLiveData = new p_2<>();
        this.cancelBookingResultLiveData = new p_2<>();
        this.modifiedBookingInfoLiveData = new p_2<>();
        this.bookingErrorEvent = new SingleLiveEvent<>();
        this.cancelBookingErrorMessage = "";
        this.isCancelling = new p_2<>();
        this.pageCountLiveData = new p_2<>();
        this.cancelledBookingErrorEvent = new SingleLiveEvent<>();
        // created but never stored
        new p_2<>();
        // Starts at 1, so a response without a positive total keeps a single page.
        this.pageCount = 1;
        this.searchQuery = "";
    }

    /**
     * Requests one page of cancelled bookings for a date window chosen by the Integer from
     * pageCountLiveData.d().
     */
    public final void loadCancelledBookings(final int pageNumber) {
        getProgressBarMutableLiveData().j(true);

        Integer dateRangeType = (Integer) pageCountLiveData.d();
        // No value counts as -1, the coming-week window.
        if (dateRangeType == null) dateRangeType = -1;

        int range = dateRangeType;

        // Today with hours, minutes and seconds zeroed, used as one end of every window.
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
        gb.c_2<Date, Date> rangeResult;
        // Example for 15 March: -1 gives 15 March to 22 March, 1 gives 15 February to 15 March,
        // and 6 gives 15 September to 15 March.
        if (range == -1) {
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            rangeResult = new gb.c_2<>(nowDate, calendar.getTime());
        } else if (range == 0) {
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            rangeResult = new gb.c_2<>(calendar.getTime(), nowDate);
        } else if (range == 1) {
            calendar.add(Calendar.MONTH, -1);
            rangeResult = new gb.c_2<>(calendar.getTime(), nowDate);
        } else if (range == 3) {
            calendar.add(Calendar.MONTH, -3);
            rangeResult = new gb.c_2<>(calendar.getTime(), nowDate);
        } else if (range == 6) {
            calendar.add(Calendar.MONTH, -6);
            rangeResult = new gb.c_2<>(calendar.getTime(), nowDate);
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            rangeResult = new gb.c_2<>(nowDate, calendar.getTime());
        }

        Date startDate = (Date) rangeResult.a;
        String formattedStartDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(startDate);

        Date endDate = (Date) rangeResult.b;
        String formattedEndDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(endDate);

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
                // Only ApiError results reach cancelledBookingErrorEvent, while handleErrors sees
                // every error.
                if (errors instanceof ApiResult.ApiError) {
                    ((SingleLiveEvent) BookingViewModel.this.cancelledBookingErrorEvent).j(errors);
                }
                BookingViewModel.this.getProgressBarMutableLiveData().j(false);
                BookingViewModel.this.handleErrors(errors);
            }

            @Override
            public void onSuccess(Object result) {
                BookingViewModel.this.getProgressBarMutableLiveData().j(false);
                if (result instanceof GetAllAdvancedCancelledBookingResponse) {
                    ArrayList<GetAllAdvancedCancelledBookingResponse.BookingItem> bookingItems =
                            ((GetAllAdvancedCancelledBookingResponse) result).getAdvanceBookings();

                    ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookingDetails = new ArrayList<>();
                    try {
                        if (bookingItems != null && !bookingItems.isEmpty()) {
                            // Only the first item is read. Its booking details are kept even if
                            // parsing the counts below fails.
                            bookingDetails = bookingItems.get(0).getBookingDetails();
                            // Parse failures and missing counts are swallowed by the catch,
                            // leaving pageCount unchanged.
                            double total = Double.parseDouble(bookingItems.get(0).getTotalCount());
                            double countPerPage = Double.parseDouble(bookingItems.get(0).getCountPerPage());
                            if (total > 0.0) {
                                // Example: total 25 with 10 per page gives ceil(2.5) = 3, total 8
                                // gives 1, and total 0 leaves pageCount unchanged.
                                pageCount = (total <= countPerPage) ? 1 : (int) Math.ceil(total / countPerPage);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // Null details become an empty list, so the value passed to j is never null.
                    if (bookingDetails != null) {
                        adminAdvanceBookingsLiveData.j(bookingDetails);
                    } else {
                        adminAdvanceBookingsLiveData.j(new ArrayList<>());
                    }
                }
            }
        });
    }

    /**
     * Cancels a booking. The result LiveData is only ever given true, never false, and errors go
     * to handleErrors.
     */
    public final void cancelBooking(String bookingReferenceId, boolean chargeWallet, String reason, boolean flag1Selected, boolean flag2Selected) {
        getProgressBarMutableLiveData().j(true);

        String chargeFlag = chargeWallet ? "Y" : "N";
        String flag1 = "N";
        String flag2 = "N";

        // flag1Selected wins, so at most one of the two flags is "Y" even when both are selected.
        if (flag1Selected) {
            flag1 = "Y";
        } else if (flag2Selected) {
            flag2 = "Y";
        }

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
                getProgressBarMutableLiveData().j(false);
                if (result instanceof ResponseEntity) {
                    ResponseEntity response = (ResponseEntity) result;

                    // Success requires the first status entry to carry code "0000". Any other code
                    // or an empty status list leaves cancelBookingResultLiveData untouched.
                    if (response.getStatusList() != null &&
                            !response.getStatusList().isEmpty()) {
                        if (((StatusEntity) response.getStatusList().get(0))
                                .getStatusCode()
                                .equals("0000")) {
                            cancelBookingResultLiveData.j(true);
                        }
                    }
                }
            }

            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().j(false);
                handleErrors(errors);
            }
        });
    }

    /**
     * Loads booking details and routes them to one of three LiveData fields depending on the two
     * flags.
     */
    public final void fetchBookingInfo(String advanceBookingId, String stationId, ArrayList<String> userGroupList, OpeningTimes openingTimes,
                                       boolean isCancelledBooking, GetAllAdvancedBookingResponse.AdvanceBooking selectedBookingInfo,
                                       boolean isModifyBooking, String referenceId) {
        getProgressBarMutableLiveData().j(true);

        pb.p_2<String> selectedBookingId = new pb.p_2<>();
        selectedBookingId.a = advanceBookingId;

        pb.p_2<String> selectedStationId = new pb.p_2<>();
        selectedStationId.a = stationId;

        String userId = sharedPreferenceRepository.getProfileId();
        String userType = sharedPreferenceRepository.getProfileType();
        String loggedInUserId = sharedPreferenceRepository.getUserId();

        GetAdvanceBookingInfoRequest request = new GetAdvanceBookingInfoRequest(
                selectedBookingId.a,
                selectedStationId.a,
                userType,
                userId,
                loggedInUserId
        );

        bookingRepository.getAdvanceBookingInfo(request, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                getProgressBarMutableLiveData().j(false);
                if (result instanceof GetAdvanceBookingInfoResponse) {
                    GetAdvanceBookingInfoResponse bookingInfoResponse =
                            (GetAdvanceBookingInfoResponse) result;

                    // Null ids become "" before BookingInfoData is built.
                    String bookingId = selectedBookingId.a != null
                            ? selectedBookingId.a
                            : "";
                    String stationIdValue = selectedStationId.a != null
                            ? selectedStationId.a
                            : "";

                    BookingInfoData bookingInfoData =
                            new BookingInfoData(
                                    bookingInfoResponse,
                                    bookingId,
                                    stationIdValue,
                                    userGroupList,
                                    openingTimes,
                                    new ArrayList<>(),
                                    referenceId,
                                    null,
                                    null,
                                    null,
                                    896,
                                    null
                            );

                    p_2<BookingInfoData> liveDataToUpdate;
                    // isCancelledBooking is checked first, so when both flags are true the result
                    // goes to cancelledBookingInfoLiveData.
                    if (isCancelledBooking) {
                        selectedAdvanceBooking = selectedBookingInfo;
                        liveDataToUpdate = cancelledBookingInfoLiveData;
                    } else if (isModifyBooking) {
                        selectedCancelledBooking = selectedBookingInfo;
                        liveDataToUpdate = modifiedBookingInfoLiveData;
                    } else {
                        // The plain path leaves both selected booking fields as they were.
                        liveDataToUpdate = bookingInfoLiveData;
                    }

                    liveDataToUpdate.j(bookingInfoData);
                }
            }

            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().j(false);
                handleErrors(errors);
            }
        });
    }
}
