/*
 * Handles LiveData updates for ChargingStationDetailActivity, with the constructor's type choosing
 * how the emitted object is read and what UI it drives. Types 0 and 2 ignore the value and show a
 * fixed general or no-connection sheet. Type 1 opens the booking policy sheet that leads to
 * BookSessionNavigator, and type 3 maps an ApiError to an error sheet whose listener finishes the
 * activity. Type 4 places the coach mark, and every other type fills the station header and tab
 * pager from a Location.
 */
package app.stationdetail;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.model.BookingInfoData;
import com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity;
import com.melnoto.evapp.features.stationdetail.CustomViewPager;
import com.melnoto.evapp.features.stationdetail.model.Address;
import com.melnoto.evapp.features.stationdetail.model.Location;
import com.melnoto.evapp.utilities.CoachmarkOverlayView;

import api.ApiResult;
import app.booking.ui.BookingTabPagerAdapter;
import app.booking.ui.BookingPolicyBottomSheet;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;

import java.util.ArrayList;
import java.util.List;
import android.view.View;

/**
 * Observer used by the station detail screen; {@code type} selects which LiveData value it handles.
 */
public final class StationDetailObserver implements Observer {
    /**
     * Selects the branch in onChanged; each branch casts the value to a different type, so the
     * observer must be registered on matching LiveData or the cast throws.
     */
    public final int type;
    public final ChargingStationDetailActivity activity;

    public StationDetailObserver(ChargingStationDetailActivity chargingStationDetailActivity, int i) {
        this.type = i;
        this.activity = chargingStationDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Empty fallback reused for a missing cancellation policy in type 1 and for a missing
        // address line in the default branch.
        String str = "";
        switch (type) {
            // Shows a general error sheet that cannot be cancelled and has no listener attached;
            // unlike the type 3 default path, nothing here finishes the activity.
            case 0: {
                ChargingStationDetailActivity context = this.activity;
                String titleText = context.getString(R.string.general_error_title);
                String description = context.getString(R.string.general_error_sub_title);
                String ok = context.getString(R.string.ok_uppercase);
                GeneralErrorSheet errorSheet = new GeneralErrorSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", titleText);
                bundle.putString("DESC_TEXT_STRING", description);
                bundle.putString("OK_BTN_TEXT_STRING", ok);
                bundle.putBoolean("IS_CANCELLABLE", false);
                errorSheet.setArguments(bundle);
                errorSheet.listener = null;
                errorSheet.show(context.getSupportFragmentManager(), null);
                return;
            }
            case 1: {
                ChargingStationDetailActivity context = this.activity;
                BookingInfoData it = (BookingInfoData) obj;
                // A null BookingInfoData, or one without connector type details, shows nothing.
                if (it != null) {
                    GetAdvanceBookingInfoResponse bookingResponseData = it.getBookingResponseData();
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails;
                    boolean hasConnectorTypeDetails = bookingResponseData != null
                            && (connectorTypeDetails = bookingResponseData.getConnectorTypeDetails()) != null
                            && !connectorTypeDetails.isEmpty();
                    if (hasConnectorTypeDetails) {
                        GetAdvanceBookingInfoResponse bookingResponseData2 = it.getBookingResponseData();
                        String policyText;
                        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails2;
                        GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail;
                        // Both the booking and the cancellation policy come from the first
                        // connector type detail only; any later entries are ignored.
                        if (bookingResponseData2 != null
                                && (connectorTypeDetails2 = bookingResponseData2.getConnectorTypeDetails()) != null
                                && (connectorTypeDetail = connectorTypeDetails2.get(0)) != null) {
                            policyText = connectorTypeDetail.getBookingPolicy();
                        } else {
                            policyText = null;
                        }
                        GetAdvanceBookingInfoResponse bookingResponseData3 = it.getBookingResponseData();
                        String cancelPolicy;
                        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails3;
                        GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail2;
                        if (bookingResponseData3 != null
                                && (connectorTypeDetails3 = bookingResponseData3.getConnectorTypeDetails()) != null
                                && (connectorTypeDetail2 = connectorTypeDetails3.get(0)) != null) {
                            cancelPolicy = connectorTypeDetail2.getCancellationPolicy();
                        } else {
                            cancelPolicy = null;
                        }
                        // The sheet appears only when the first detail has a non-empty booking
                        // policy. A missing cancellation policy becomes an empty string, so each
                        // list holds exactly one entry.
                        if (policyText != null && policyText.length() != 0) {
                            String cancelText = cancelPolicy != null ? cancelPolicy : str;
                            ArrayList<String> bookingPolicyList = new ArrayList<>();
                            bookingPolicyList.add(policyText);
                            ArrayList<String> cancelPolicyList = new ArrayList<>();
                            cancelPolicyList.add(cancelText);
                            if (policyText != null) {
                                // Confirming the sheet makes BookSessionNavigator launch booking
                                // with the same BookingInfoData; the sheet titles are fixed
                                // English strings, not resources.
                                BookSessionNavigator navigator = new BookSessionNavigator(it, context);
                                BookingPolicyBottomSheet policy = new BookingPolicyBottomSheet();
                                Bundle bundle = new Bundle();
                                bundle.putString("POLICY_TITLE", "Booking Policy");
                                bundle.putString("POLICY_TITLE_BOTTOM", "Cancellation Policy");
                                bundle.putStringArrayList("BOOKING_POLICY_LIST", bookingPolicyList);
                                bundle.putStringArrayList("CANCELLATION_POLICY_LIST", cancelPolicyList);
                                policy.confirmListener = navigator;
                                policy.setArguments(bundle);
                                policy.show(context.getSupportFragmentManager(), null);
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                FragmentActivity fragmentActivity = this.activity;
                // Ignores the emitted value and shows a fixed no-connection message; its listener
                // is null, so this class attaches no action to the Retry button.
                ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                Bundle bundle2 = new Bundle();
                bundle2.putString("TITLE_TEXT_STRING", "No Connection!");
                bundle2.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                bundle2.putString("OK_BTN_TEXT_STRING", "Retry");
                bundle2.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                bundle2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet.setArguments(bundle2);
                errorBottomSheet.listener = null;
                errorBottomSheet.show(fragmentActivity.getSupportFragmentManager(), null);
                return;
            }
            case 3: {
                ChargingStationDetailActivity context = this.activity;
                // The value must be an ApiError; a null errorType makes the string switch throw
                // NullPointerException.
                ApiResult.ApiError error = (ApiResult.ApiError) obj;
                String errorType = error.errorType;
                ErrorBottomSheet.ErrorListener errorListener;
                // Known error codes close the screen after a plain message sheet
                switch (errorType) {
                    case "9950":
                        errorListener = new SessionErrorDismissListener(context);
                        break;
                    case "0001":
                        errorListener = new ErrorDialogFinishListener(context);
                        break;
                    case "401":
                        errorListener = new UnauthorizedDismissListener(context);
                        break;
                    // Unrecognised codes get the generic error texts in a non-cancellable
                    // GeneralErrorSheet and return early, so the server message is never shown for
                    // them.
                    default: {
                        String titleText = context.getString(R.string.general_error_title);
                        String description = context.getString(R.string.general_error_sub_title);
                        String ok = context.getString(R.string.ok_uppercase);
                        GeneralErrorDismissListener generalErrorDismissListener = new GeneralErrorDismissListener(context);
                        GeneralErrorSheet errorSheet = new GeneralErrorSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", titleText);
                        bundle.putString("DESC_TEXT_STRING", description);
                        bundle.putString("OK_BTN_TEXT_STRING", ok);
                        bundle.putBoolean("IS_CANCELLABLE", false);
                        errorSheet.setArguments(bundle);
                        errorSheet.listener = generalErrorDismissListener;
                        errorSheet.show(context.getSupportFragmentManager(), null);
                        return;
                    }
                }
                // Known codes show the server's errorMsg under an empty title with an OK button,
                // and the listener chosen above is attached to that button.
                String errorMsg = error.errorMsg;
                String string = context.getString(R.string.ok);
                ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", "");
                bundle.putString("DESC_TEXT_STRING", errorMsg);
                bundle.putString("OK_BTN_TEXT_STRING", string);
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet.setArguments(bundle);
                errorBottomSheet.listener = errorListener;
                errorBottomSheet.show(context.getSupportFragmentManager(), null);
                return;
            }
            case 4: {
                ChargingStationDetailActivity context = this.activity;
                // Expects an int array holding x then y; a null array, or one with fewer than two
                // entries, is ignored and the coach mark stays hidden.
                int[] dimens = (int[]) obj;
                if (dimens != null && dimens.length > 1) {
                    int x = dimens[0];
                    int y = dimens[1];
                    CoachmarkOverlayView coachView = (CoachmarkOverlayView) context.findViewById(R.id.station_overview_coach)
                            .findViewById(R.id.coachmarkoverlay);
                    // The overlay is centred on the given point with a fixed radius; invalidate
                    // redraws it and requestLayout remeasures it after the fields change.
                    coachView.setRadius(100.0f);
                    coachView.centerX = x;
                    coachView.centerY = y;
                    coachView.invalidate();
                    coachView.requestLayout();
                    context.findViewById(R.id.station_overview_coach).setVisibility(View.VISIBLE);
                    // The overlay container gets a CoachHideClickListener of type 0, and the
                    // action button gets one of type 1.
                    context.findViewById(R.id.station_overview_coach).setOnClickListener(new CoachHideClickListener(context, 0));
                    ((Button) context.findViewById(R.id.action_button_coachmark)).setOnClickListener(new CoachHideClickListener(context, 1));
                    StationDetailViewModel viewModel = context.viewModel;
                    // The shown flag is stored as soon as the overlay is displayed, before the
                    // user dismisses it.
                    viewModel.sharedPreferenceRepository.setOverviewNavCoachmarkShown(true);
                }
                return;
            }
            default: {
                ChargingStationDetailActivity context = this.activity;
                Location station = (Location) obj;
                ((TextView) context.findViewById(R.id.preferred_location_title)).setText(station.getName());
                TextView textView = (TextView) context.findViewById(R.id.charging_station_address);
                Address address = station.getAddress();
                if (address != null) {
                    String address1 = address.getAddressLine1();
                    if (address1 != null) {
                        str = address1;
                    }
                }
                textView.setText(str);
                FragmentManager supportFragmentManager = context.getSupportFragmentManager();
                // A new pager adapter is built on every Location update, and the tab layout is
                // linked to the view pager again so the tabs follow the new adapter.
                BookingTabPagerAdapter pagerAdapter = new BookingTabPagerAdapter(supportFragmentManager, context, 1);
                ((CustomViewPager) context.findViewById(R.id.detail_viewpager)).setAdapter(pagerAdapter);
                ((TabLayout) context.findViewById(R.id.bookingtablayout_charger_detail))
                        .setupWithViewPager((CustomViewPager) context.findViewById(R.id.detail_viewpager));
                return;
            }
        }
    }
}
