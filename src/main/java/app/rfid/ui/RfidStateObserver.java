/*
 * Routes each LiveData update for the RFID card screen to one of nine handlers, chosen by the int
 * type fixed at construction, so a single class can observe several differently typed values.
 * Types 0, 1 and 6 turn a trigger value into a follow-up action: reloading details, opening the
 * success activity or opening the OTP activity. Types 2 to 4 show error sheets, type 5 toggles the
 * chargeable layout, type 7 renders a fetched RfidDetail, and any other type applies a list of
 * wallets. The handlers share state through the fragment. Type 7 stores rfidDetail, unitValue and
 * sometimes walletId, and the wallet handler sets walletId and isPaytmWallet; type 6 then reads
 * walletId when it builds the OTP intent. Type 7 also makes the view model start the
 * charging-eligibility and payment-method requests.
 */
package app.rfid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import api.ApiResult;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;
import com.melnoto.evapp.features.caldenor.RFIDOtpActivity;
import com.melnoto.evapp.features.caldenor.RFIDSuccessActivity;
import com.melnoto.evapp.features.caldenor.entity.GetAllPublicPaymentRequest;
import com.melnoto.evapp.features.caldenor.entity.GetRfidChargingEligibilityRequest;
import com.melnoto.evapp.features.caldenor.entity.RfidDetail;
import com.melnoto.evapp.utilities.EditTextWithSuffix;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

/**
 * Observer for the RFID card screen; {@link #type} selects which of the screen's values it handles.
 */
@SuppressWarnings("unchecked")
public final class RfidStateObserver implements Observer<Object> {
    /**
     * Selects the handler in onChanged. Values 0 to 7 have their own cases, and every other value,
     * such as 8 or -1, falls to the wallet-list handler. Each case casts obj to its own class
     * without a check, so an instance must be registered only on LiveData whose values match its
     * type.
     */
    public final int type;
    /**
     * Fragment that every handler reads and writes: its views, its viewModel and its walletId,
     * profileType, rfidDetail, unitValue and isPaytmWallet fields. It is typed as CaldeNorFragment
     * so the cases can reach those members and its helper methods directly.
     */
    public final CaldeNorFragment fragment;

    /**
     * Runs exactly one handler per update and returns from inside it. A value of the wrong class
     * for the current type throws ClassCastException at that handler's cast.
     */
    @Override
    public final void onChanged(Object obj) {
        int i2 = this.type;
        // Empty fallback used only by the wallet handler. It becomes walletId when no usable id is
        // found, and the PUBLIC branch there can overwrite it with the first wallet's id before
        // storing it.
        String str = "";
        switch (i2) {
            // Type 0: true asks the view model to fetch the card details again, and false does
            // nothing.
            case 0:
                CaldeNorFragment caldeNorFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    CaldeNorViewModel caldeNorViewModel = caldeNorFragment.viewModel;
                    caldeNorViewModel.fetchRfidDetail();
                }
                return;
            // Type 1: on true, opens RFIDSuccessActivity. The current value of
            // unblockedRfidLiveData is read at this moment and passed under the key RFID_STATUS.
            case 1:
                CaldeNorFragment caldeNorFragment2 = this.fragment;
                Boolean bool2 = (Boolean) obj;
                if (bool2.booleanValue()) {
                    Intent intent = new Intent(caldeNorFragment2.getActivity(), RFIDSuccessActivity.class);
                    CaldeNorViewModel caldeNorViewModel2 = caldeNorFragment2.viewModel;
                    intent.putExtra("RFID_STATUS", caldeNorViewModel2.unblockedRfidLiveData.getValue());
                    // Request code 121 lets the fragment's result callback tell this launch apart
                    // from the OTP launch, which uses 119.
                    caldeNorFragment2.startActivityForResult(intent, 121);
                }
                return;
            // Type 2: shows an API error only when the fragment is attached to an activity that
            // has a fragment manager. When it is detached, the error is dropped and nothing is
            // shown.
            case 2:
                CaldeNorFragment caldeNorFragment3 = this.fragment;
                ApiResult.ApiError apiError = (ApiResult.ApiError) obj;
                if ((caldeNorFragment3.getActivity() == null ? null : caldeNorFragment3.getActivity().getSupportFragmentManager()) != null) {
                    String str2 = apiError.errorType;
                    // Error codes are matched as exact strings. Any code not listed, for example
                    // "500", goes to the default branch and the generic error sheet.
                    switch (str2) {
                        // Code 1000 shows no sheet. The empty-state layout replaces the card views
                        // instead, and its title depends on whether the saved account id is
                        // PUBLIC.
                        case "1000":
                            CaldeNorViewModel caldeNorViewModel3 = caldeNorFragment3.viewModel;
                            // For the PUBLIC account the empty state shows the coming-soon text,
                            // and for any other account it says no card is linked. Both branches
                            // hide the same three views: the enabled-card group, the card layout
                            // and the action button.
                            if (caldeNorViewModel3.getSavedAccountId().equals("PUBLIC")) {
                                View view = caldeNorFragment3.getView();
                                TextView textView = (TextView) (view == null ? null : view.findViewById(R.id.title_no_locations_rfid));
                                String string = caldeNorFragment3.getString(R.string.coming_soon);
                                textView.setText(string);
                                View view2 = caldeNorFragment3.getView();
                                ((ConstraintLayout) (view2 == null ? null : view2.findViewById(R.id.empty_screen_rfid))).setVisibility(View.VISIBLE);
                                View view3 = caldeNorFragment3.getView();
                                ((Group) (view3 == null ? null : view3.findViewById(R.id.ez_card_enabled_group))).setVisibility(View.GONE);
                                View view4 = caldeNorFragment3.getView();
                                (view4 == null ? null : view4.findViewById(R.id.card_layout)).setVisibility(View.GONE);
                                View view5 = caldeNorFragment3.getView();
                                ((Button) (view5 == null ? null : view5.findViewById(R.id.rfid_action_btn))).setVisibility(View.GONE);
                                return;
                            } else {
                                View view6 = caldeNorFragment3.getView();
                                TextView textView2 = (TextView) (view6 == null ? null : view6.findViewById(R.id.title_no_locations_rfid));
                                String string2 = caldeNorFragment3.getString(R.string.no_rfid_card_is_linked_to_your_profile);
                                textView2.setText(string2);
                                View view7 = caldeNorFragment3.getView();
                                ((ConstraintLayout) (view7 == null ? null : view7.findViewById(R.id.empty_screen_rfid))).setVisibility(View.VISIBLE);
                                View view8 = caldeNorFragment3.getView();
                                ((Group) (view8 == null ? null : view8.findViewById(R.id.ez_card_enabled_group))).setVisibility(View.GONE);
                                View view9 = caldeNorFragment3.getView();
                                (view9 == null ? null : view9.findViewById(R.id.card_layout)).setVisibility(View.GONE);
                                View view10 = caldeNorFragment3.getView();
                                ((Button) (view10 == null ? null : view10.findViewById(R.id.rfid_action_btn))).setVisibility(View.GONE);
                                return;
                            }
                        case "401":
                        case "1001":
                        case "2000":
                        case "2001":
                        case "9950":
                            // these codes carry a message from the server that is shown as is
                            String string3 = caldeNorFragment3.getString(R.string.ok);
                            String str3 = apiError.errorMsg;
                            // The sheet gets an empty title and the server's errorMsg as its
                            // description, with black title and grey description colours. No
                            // listener is attached.
                            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                            Bundle bundle = new Bundle();
                            bundle.putString("TITLE_TEXT_STRING", "");
                            bundle.putString("DESC_TEXT_STRING", str3);
                            bundle.putString("OK_BTN_TEXT_STRING", string3);
                            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                            errorBottomSheet.setArguments(bundle);
                            errorBottomSheet.listener = null;
                            // These server-message sheets go on the fragment's child fragment
                            // manager, while types 3 and 4 use the activity's manager.
                            errorBottomSheet.show(caldeNorFragment3.getChildFragmentManager(), null);
                            return;
                        // Any other code shows a sheet built only from local string resources. The
                        // server message is not shown, and IS_CANCELLABLE false is passed in the
                        // arguments.
                        default:
                            String string6 = caldeNorFragment3.getString(R.string.general_error_title);
                            String string7 = caldeNorFragment3.getString(R.string.general_error_sub_title);
                            String string8 = caldeNorFragment3.getString(R.string.ok_uppercase);
                            GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("TITLE_TEXT_STRING", string6);
                            bundle4.putString("DESC_TEXT_STRING", string7);
                            bundle4.putString("OK_BTN_TEXT_STRING", string8);
                            bundle4.putBoolean("IS_CANCELLABLE", false);
                            generalErrorSheet.setArguments(bundle4);
                            generalErrorSheet.listener = null;
                            generalErrorSheet.show(caldeNorFragment3.getChildFragmentManager(), null);
                            return;
                    }
                }
                return;
            // Type 3: a generic error sheet is shown for any value, true or false; the Boolean is
            // cast but its value is never read.
            case 3:
                Fragment fragment = this.fragment;
                Boolean bool3 = (Boolean) obj;
                if ((fragment.getActivity() == null ? null : fragment.getActivity().getSupportFragmentManager()) != null) {
                    String string10 = fragment.getString(R.string.error_title);
                    String string11 = fragment.getString(R.string.generalErrorMsg);
                    String string12 = fragment.getString(R.string.ok);
                    ErrorBottomSheet errorBottomSheet5 = new ErrorBottomSheet();
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("TITLE_TEXT_STRING", string10);
                    bundle6.putString("DESC_TEXT_STRING", string11);
                    bundle6.putString("OK_BTN_TEXT_STRING", string12);
                    bundle6.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle6.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet5.setArguments(bundle6);
                    errorBottomSheet5.listener = null;
                    // The attachment check above is repeated here, so the manager passed to show
                    // is the one that check found non-null.
                    errorBottomSheet5.show(fragment.getActivity() == null ? null : fragment.getActivity().getSupportFragmentManager(), null);
                    return;
                }
                return;
            // Type 4: a no-connection sheet with fixed English text instead of string resources,
            // shown for any value on the activity's fragment manager. Its title uses the dedicated
            // error title colour, not the black title used by type 3.
            case 4:
                Fragment fragment2 = this.fragment;
                Boolean bool4 = (Boolean) obj;
                if ((fragment2.getActivity() == null ? null : fragment2.getActivity().getSupportFragmentManager()) != null) {
                    ErrorBottomSheet errorBottomSheet6 = new ErrorBottomSheet();
                    Bundle bundle7 = new Bundle();
                    bundle7.putString("TITLE_TEXT_STRING", "No Connection!");
                    bundle7.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                    bundle7.putString("OK_BTN_TEXT_STRING", "Retry");
                    bundle7.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                    bundle7.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet6.setArguments(bundle7);
                    errorBottomSheet6.listener = null;
                    errorBottomSheet6.show(fragment2.getActivity() == null ? null : fragment2.getActivity().getSupportFragmentManager(), null);
                    return;
                }
                return;
            // Type 5: true shows the chargeable layout, and false hides it with GONE so it takes
            // no space in the layout.
            case 5:
                Fragment fragment3 = this.fragment;
                Boolean bool5 = (Boolean) obj;
                boolean booleanValue = bool5.booleanValue();
                if (booleanValue) {
                    View view11 = fragment3.getView();
                    if (view11 != null) {
                        // The lookup result replaces the root reference, so view11 ends up holding
                        // the chargeable layout itself before its visibility is set.
                        view11 = view11.findViewById(R.id.chargeable_layout);
                    }
                    view11.setVisibility(View.VISIBLE);
                    return;
                } else {
                    View view12 = fragment3.getView();
                    if (view12 != null) {
                        view12 = view12.findViewById(R.id.chargeable_layout);
                    }
                    view12.setVisibility(View.GONE);
                    return;
                }
            // Type 6: a non-empty string is passed as RFID_OTP_NUMBER to RFIDOtpActivity, and null
            // or empty strings are ignored.
            case 6:
                CaldeNorFragment caldeNorFragment4 = this.fragment;
                String str7 = (String) obj;
                if (!(str7 == null || str7.length() == 0)) {
                    View view13 = caldeNorFragment4.getView();
                    // The card number is read back from the on-screen text that type 7 fills from
                    // rfidDetail.getRfid(), so it reflects the most recently rendered detail.
                    String obj2 = ((TextView) (view13 == null ? null : view13.findViewById(R.id.rfid_card_number))).getText().toString();
                    Intent intent2 = new Intent(caldeNorFragment4.getActivity(), RFIDOtpActivity.class);
                    intent2.putExtra("RFID", obj2);
                    intent2.putExtra("RFID_OTP_NUMBER", str7);
                    // walletId holds whatever the wallet handler or the ASSIGNED branch of type 7
                    // last stored, and it can be empty.
                    intent2.putExtra("RFID_WALLET_ID", caldeNorFragment4.walletId);
                    // Request code 119 marks this launch, so its result can be told apart from the
                    // success screen's 121.
                    caldeNorFragment4.startActivityForResult(intent2, 119);
                    return;
                }
                return;
            // Type 7: renders a non-null RfidDetail, and a null leaves the screen unchanged. It
            // stores the detail, swaps the empty state for the card views, fills in unit,
            // organisation and number, then styles the status badge and action button by status.
            // It finishes by starting the eligibility and payment-method requests.
            case 7:
                CaldeNorFragment caldeNorFragment5 = this.fragment;
                RfidDetail rfidDetail = (RfidDetail) obj;
                if (rfidDetail != null) {
                    // Stored first because the eligibility request below reads the rfid back from
                    // the fragment field, not from this local.
                    caldeNorFragment5.rfidDetail = rfidDetail;
                    View view14 = caldeNorFragment5.getView();
                    ((ConstraintLayout) (view14 == null ? null : view14.findViewById(R.id.empty_screen_rfid))).setVisibility(View.GONE);
                    View view15 = caldeNorFragment5.getView();
                    (view15 == null ? null : view15.findViewById(R.id.card_layout)).setVisibility(View.VISIBLE);
                    View view16 = caldeNorFragment5.getView();
                    ((Button) (view16 == null ? null : view16.findViewById(R.id.rfid_action_btn))).setVisibility(View.VISIBLE);
                    Double estimatedUnit = rfidDetail.getEstimatedUnit();
                    // A missing estimate falls back to 25.0, so unitValue becomes 25.
                    String valueOf = String.valueOf(estimatedUnit == null ? 25.0d : estimatedUnit.doubleValue());
                    // The estimate is truncated to a whole number, so a value such as 12.5
                    // becomes 12.
                    caldeNorFragment5.unitValue = (int) Double.parseDouble(valueOf);
                    // The field is filled from unitValue rather than the raw estimate, so the
                    // number shown always matches the stored integer.
                    View view17 = caldeNorFragment5.getView();
                    ((EditTextWithSuffix) (view17 == null ? null : view17.findViewById(R.id.et_rfid_unit))).setText(String.valueOf(caldeNorFragment5.unitValue));
                    // Profile type is compared case-sensitively. PUBLIC and HOME both show the
                    // fixed label Personal, and any other value, including null, shows the
                    // organisation name from the detail.
                    if (StringsKt.equals(rfidDetail.getProfileType(), "PUBLIC", false) || StringsKt.equals(rfidDetail.getProfileType(), "HOME", false)) {
                        View view18 = caldeNorFragment5.getView();
                        ((TextView) (view18 == null ? null : view18.findViewById(R.id.rfid_organization_name_tv))).setText("Personal");
                    } else {
                        View view19 = caldeNorFragment5.getView();
                        ((TextView) (view19 == null ? null : view19.findViewById(R.id.rfid_organization_name_tv))).setText(rfidDetail.getOrganizationName());
                    }
                    View view20 = caldeNorFragment5.getView();
                    ((TextView) (view20 == null ? null : view20.findViewById(R.id.rfid_card_number))).setText(rfidDetail.getRfid());
                    // A null status skips all badge and button styling, so those views keep
                    // whatever the previous render set.
                    String status = rfidDetail.getStatus();
                    if (status != null) {
                        // The hash codes are compared first and each match is then confirmed with
                        // equals, so only the exact strings BLOCKED, ASSIGNED and ACTIVATED are
                        // handled. Any other status, including one that merely shares a hash,
                        // leaves the badge and button untouched.
                        int hashCode2 = status.hashCode();
                        if (hashCode2 != -1303979599) {
                            if (hashCode2 != 412745166) {
                                // BLOCKED: the action button becomes an enable button with the
                                // enable background. The remark then decides the badge text and
                                // whether the button can be pressed.
                                if (hashCode2 == 696544716 && status.equals("BLOCKED")) {
                                    View view21 = caldeNorFragment5.getView();
                                    View findViewById = view21 == null ? null : view21.findViewById(R.id.rfid_action_btn);
                                    Button button = (Button) findViewById;
                                    button.setBackgroundResource(R.drawable.rfid_action_button_bg_enable);
                                    button.setText(caldeNorFragment5.getString(R.string.enable_rfid_card));
                                    String remark = rfidDetail.getRemark();
                                    // Remarks are compared ignoring case. Blocked by admin
                                    // disables the button. Blocked due to expiry shows the expired
                                    // badge and also disables it. Any other remark, including
                                    // null, shows the disabled badge and leaves the button
                                    // enabled.
                                    if (remark != null && StringsKt.equals(remark, "BLOCKED BY ADMIN", true)) {
                                        View view22 = caldeNorFragment5.getView();
                                        ((TextView) (view22 == null ? null : view22.findViewById(R.id.rfid_card_status_tv))).setText(caldeNorFragment5.getString(R.string.block_rfid));
                                        View view23 = caldeNorFragment5.getView();
                                        ((TextView) (view23 == null ? null : view23.findViewById(R.id.rfid_card_status_tv))).setBackgroundResource(R.drawable.rfid_card_status_bg_disabled);
                                        View view24 = caldeNorFragment5.getView();
                                        View findViewById2 = view24 == null ? null : view24.findViewById(R.id.rfid_action_btn);
                                        ((Button) findViewById2).setEnabled(false);
                                    } else {
                                        String remark2 = rfidDetail.getRemark();
                                        if (remark2 == null || !StringsKt.equals(remark2, "BLOCKED DUE TO EXPIRY", true)) {
                                            View view25 = caldeNorFragment5.getView();
                                            ((TextView) (view25 == null ? null : view25.findViewById(R.id.rfid_card_status_tv))).setText(caldeNorFragment5.getString(R.string.disable_rfid));
                                            View view26 = caldeNorFragment5.getView();
                                            ((TextView) (view26 == null ? null : view26.findViewById(R.id.rfid_card_status_tv))).setBackgroundResource(R.drawable.rfid_card_status_bg_disabled);
                                            View view27 = caldeNorFragment5.getView();
                                            View findViewById3 = view27 == null ? null : view27.findViewById(R.id.rfid_action_btn);
                                            ((Button) findViewById3).setEnabled(true);
                                        } else {
                                            View view28 = caldeNorFragment5.getView();
                                            ((TextView) (view28 == null ? null : view28.findViewById(R.id.rfid_card_status_tv))).setText(caldeNorFragment5.getString(R.string.expired_rfid));
                                            View view29 = caldeNorFragment5.getView();
                                            ((TextView) (view29 == null ? null : view29.findViewById(R.id.rfid_card_status_tv))).setBackgroundResource(R.drawable.rfid_card_status_bg_expired);
                                            View view30 = caldeNorFragment5.getView();
                                            View findViewById4 = view30 == null ? null : view30.findViewById(R.id.rfid_action_btn);
                                            ((Button) findViewById4).setEnabled(false);
                                        }
                                    }
                                    // In every BLOCKED case the enabled-card group and the
                                    // personal-settings info are hidden, while the payment link
                                    // section stays visible.
                                    View view31 = caldeNorFragment5.getView();
                                    ((Group) (view31 == null ? null : view31.findViewById(R.id.ez_card_enabled_group))).setVisibility(View.GONE);
                                    View view32 = caldeNorFragment5.getView();
                                    ((TextView) (view32 == null ? null : view32.findViewById(R.id.tv_info_personal_card_settings))).setVisibility(View.GONE);
                                    View view33 = caldeNorFragment5.getView();
                                    ((ConstraintLayout) (view33 == null ? null : view33.findViewById(R.id.payment_link_section))).setVisibility(View.VISIBLE);
                                    // The wallet display is refreshed only for PUBLIC or HOME
                                    // saved accounts. Other accounts get their wallet text from
                                    // the wallet-list handler instead.
                                    CaldeNorViewModel caldeNorViewModel4 = caldeNorFragment5.viewModel;
                                    if (caldeNorViewModel4.getSavedAccountId().equals("PUBLIC")) {
                                        caldeNorFragment5.updateWalletDisplay(rfidDetail);
                                    } else {
                                        CaldeNorViewModel caldeNorViewModel5 = caldeNorFragment5.viewModel;
                                        if (caldeNorViewModel5.getSavedAccountId().equals("HOME")) {
                                            caldeNorFragment5.updateWalletDisplay(rfidDetail);
                                        }
                                    }
                                    // profileType here is the fragment's field, not the detail's
                                    // profile type checked earlier. PUBLIC and HOME get the corp
                                    // instruction text, every other profile gets the public
                                    // instruction, and both branches make the info text visible.
                                    caldeNorFragment5.showLostCardSection();
                                    if (caldeNorFragment5.profileType.equals("PUBLIC") || caldeNorFragment5.profileType.equals("HOME")) {
                                        View view34 = caldeNorFragment5.getView();
                                        ((TextView) (view34 == null ? null : view34.findViewById(R.id.info_text_rfid_corp))).setVisibility(View.VISIBLE);
                                        View view35 = caldeNorFragment5.getView();
                                        View findViewById5 = view35 == null ? null : view35.findViewById(R.id.info_text_rfid_corp);
                                        ((TextView) findViewById5).setText(caldeNorFragment5.getString(R.string.rfid_corp_instruction));
                                    } else {
                                        View view36 = caldeNorFragment5.getView();
                                        ((TextView) (view36 == null ? null : view36.findViewById(R.id.info_text_rfid_corp))).setVisibility(View.VISIBLE);
                                        View view37 = caldeNorFragment5.getView();
                                        View findViewById6 = view37 == null ? null : view37.findViewById(R.id.info_text_rfid_corp);
                                        ((TextView) findViewById6).setText(caldeNorFragment5.getString(R.string.rfid_public_instruction));
                                    }
                                }
                            } else if (status.equals("ASSIGNED")) {
                                // ASSIGNED: the badge shows linked and the action button becomes
                                // an activate button. Every section tied to an active or blocked
                                // card is hidden, including the lost-card container and phone
                                // icon, and showLostCardSection is not called on this path.
                                View view38 = caldeNorFragment5.getView();
                                ((TextView) (view38 == null ? null : view38.findViewById(R.id.rfid_card_status_tv))).setText(caldeNorFragment5.getString(R.string.linked_rfid));
                                // walletId is taken from the detail only when it is non-empty, so
                                // an empty or null value keeps the walletId the fragment already
                                // holds.
                                String detailWalletId = rfidDetail.getWalletId();
                                if (!(detailWalletId == null || detailWalletId.length() == 0)) {
                                    caldeNorFragment5.walletId = rfidDetail.getWalletId();
                                }
                                View view39 = caldeNorFragment5.getView();
                                ((TextView) (view39 == null ? null : view39.findViewById(R.id.rfid_card_status_tv))).setBackgroundResource(R.drawable.rfid_card_status_bg_linked);
                                View view40 = caldeNorFragment5.getView();
                                View findViewById7 = view40 == null ? null : view40.findViewById(R.id.rfid_action_btn);
                                Button button2 = (Button) findViewById7;
                                button2.setBackgroundResource(R.drawable.rfid_action_button_bg_activate);
                                button2.setText(caldeNorFragment5.getString(R.string.activate_rfid_card));
                                View view41 = caldeNorFragment5.getView();
                                ((Group) (view41 == null ? null : view41.findViewById(R.id.ez_card_enabled_group))).setVisibility(View.GONE);
                                View view42 = caldeNorFragment5.getView();
                                ((TextView) (view42 == null ? null : view42.findViewById(R.id.tv_info_personal_card_settings))).setVisibility(View.GONE);
                                View view43 = caldeNorFragment5.getView();
                                ((ConstraintLayout) (view43 == null ? null : view43.findViewById(R.id.payment_link_section))).setVisibility(View.GONE);
                                View view44 = caldeNorFragment5.getView();
                                ((TextView) (view44 == null ? null : view44.findViewById(R.id.info_text_rfid_corp))).setVisibility(View.GONE);
                                View view45 = caldeNorFragment5.getView();
                                ((ConstraintLayout) (view45 == null ? null : view45.findViewById(R.id.lost_stolen_guideline_container))).setVisibility(View.GONE);
                                View view46 = caldeNorFragment5.getView();
                                ((ImageView) (view46 == null ? null : view46.findViewById(R.id.phone_icon_lost_card))).setVisibility(View.GONE);
                            }
                        } else if (status.equals("ACTIVATED")) {
                            // ACTIVATED: the badge shows active, the action button becomes a
                            // disable button and btn_save is disabled. Both the enabled-card group
                            // and the payment link section are shown.
                            View view47 = caldeNorFragment5.getView();
                            ((TextView) (view47 == null ? null : view47.findViewById(R.id.rfid_card_status_tv))).setText(caldeNorFragment5.getString(R.string.active_rfid));
                            View view48 = caldeNorFragment5.getView();
                            ((TextView) (view48 == null ? null : view48.findViewById(R.id.rfid_card_status_tv))).setBackgroundResource(R.drawable.rfid_card_status_bg_active);
                            View view49 = caldeNorFragment5.getView();
                            View findViewById8 = view49 == null ? null : view49.findViewById(R.id.rfid_action_btn);
                            Button button3 = (Button) findViewById8;
                            button3.setBackgroundResource(R.drawable.rfid_action_button_bg_disable);
                            button3.setText(caldeNorFragment5.getString(R.string.disable_rfid_card));
                            View view50 = caldeNorFragment5.getView();
                            View findViewById9 = view50 == null ? null : view50.findViewById(R.id.btn_save);
                            ((Button) findViewById9).setEnabled(false);
                            View view51 = caldeNorFragment5.getView();
                            ((Group) (view51 == null ? null : view51.findViewById(R.id.ez_card_enabled_group))).setVisibility(View.VISIBLE);
                            View view52 = caldeNorFragment5.getView();
                            ((ConstraintLayout) (view52 == null ? null : view52.findViewById(R.id.payment_link_section))).setVisibility(View.VISIBLE);
                            // Same wallet-display rule as the BLOCKED branch: only PUBLIC or HOME
                            // saved accounts refresh it here.
                            CaldeNorViewModel caldeNorViewModel6 = caldeNorFragment5.viewModel;
                            if (caldeNorViewModel6.getSavedAccountId().equals("PUBLIC")) {
                                caldeNorFragment5.updateWalletDisplay(rfidDetail);
                            } else {
                                CaldeNorViewModel caldeNorViewModel7 = caldeNorFragment5.viewModel;
                                if (caldeNorViewModel7.getSavedAccountId().equals("HOME")) {
                                    caldeNorFragment5.updateWalletDisplay(rfidDetail);
                                }
                            }
                            caldeNorFragment5.showLostCardSection();
                            // The personal card settings info is hidden only for the PUBLIC
                            // profile; HOME and every other profile see it.
                            if (caldeNorFragment5.profileType.equals("PUBLIC")) {
                                View view53 = caldeNorFragment5.getView();
                                ((TextView) (view53 == null ? null : view53.findViewById(R.id.tv_info_personal_card_settings))).setVisibility(View.GONE);
                            } else {
                                View view54 = caldeNorFragment5.getView();
                                ((TextView) (view54 == null ? null : view54.findViewById(R.id.tv_info_personal_card_settings))).setVisibility(View.VISIBLE);
                            }
                            // Same instruction-text choice as the BLOCKED branch, based on the
                            // fragment's profileType.
                            if (caldeNorFragment5.profileType.equals("PUBLIC") || caldeNorFragment5.profileType.equals("HOME")) {
                                View view55 = caldeNorFragment5.getView();
                                ((TextView) (view55 == null ? null : view55.findViewById(R.id.info_text_rfid_corp))).setVisibility(View.VISIBLE);
                                View view56 = caldeNorFragment5.getView();
                                View findViewById10 = view56 == null ? null : view56.findViewById(R.id.info_text_rfid_corp);
                                ((TextView) findViewById10).setText(caldeNorFragment5.getString(R.string.rfid_corp_instruction));
                            } else {
                                View view57 = caldeNorFragment5.getView();
                                ((TextView) (view57 == null ? null : view57.findViewById(R.id.info_text_rfid_corp))).setVisibility(View.VISIBLE);
                                View view58 = caldeNorFragment5.getView();
                                View findViewById11 = view58 == null ? null : view58.findViewById(R.id.info_text_rfid_corp);
                                ((TextView) findViewById11).setText(caldeNorFragment5.getString(R.string.rfid_public_instruction));
                            }
                        }
                    }
                    // Charging eligibility is checked only for profiles other than PUBLIC and
                    // HOME. The progress bar is posted true before the request, and
                    // EligibilityCallback is given the view model.
                    if (!caldeNorFragment5.profileType.equals("PUBLIC") && !caldeNorFragment5.profileType.equals("HOME")) {
                        CaldeNorViewModel caldeNorViewModel8 = caldeNorFragment5.viewModel;
                        RfidDetail rfidDetail2 = caldeNorFragment5.rfidDetail;
                        // The rfid comes from the detail stored on the fragment at the start of
                        // this handler, so it matches the detail being rendered.
                        String rfid = rfidDetail2 == null ? null : rfidDetail2.getRfid();
                        caldeNorViewModel8.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
                        GetRfidChargingEligibilityRequest eligibilityRequest = new GetRfidChargingEligibilityRequest(
                                caldeNorViewModel8.sharedPreferenceRepository.getProfileType(),
                                caldeNorViewModel8.sharedPreferenceRepository.getProfileId(), rfid,
                                caldeNorViewModel8.sharedPreferenceRepository.getUserId());
                        caldeNorViewModel8.rfidRepository.checkChargingEligibility(eligibilityRequest, new EligibilityCallback(caldeNorViewModel8));
                    }
                    // Public payment methods are requested for every profile once a detail is
                    // rendered. The request carries profile type, profile id and user id from
                    // shared preferences, and WalletsLoadCallback is given the view model.
                    CaldeNorViewModel caldeNorViewModel9 = caldeNorFragment5.viewModel;
                    caldeNorViewModel9.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
                    GetAllPublicPaymentRequest paymentRequest = new GetAllPublicPaymentRequest(
                            caldeNorViewModel9.sharedPreferenceRepository.getProfileType(),
                            caldeNorViewModel9.sharedPreferenceRepository.getProfileId(),
                            caldeNorViewModel9.sharedPreferenceRepository.getUserId());
                    caldeNorViewModel9.rfidRepository.getAllPublicPaymentMethods(paymentRequest, new WalletsLoadCallback(caldeNorViewModel9));
                    return;
                }
                return;
            // Any other type: applies a list of wallets, and the saved account id decides the
            // path. PUBLIC prefers the EZ wallet, HOME only clears walletId, and any other account
            // displays the first wallet. After that, the dropdown arrows are set from the list
            // size for every account.
            default:
                CaldeNorFragment caldeNorFragment6 = this.fragment;
                ArrayList<Wallets> list = (ArrayList<Wallets>) obj;
                CaldeNorViewModel caldeNorViewModel10 = caldeNorFragment6.viewModel;
                if (!caldeNorViewModel10.getSavedAccountId().equals("PUBLIC")) {
                    CaldeNorViewModel caldeNorViewModel11 = caldeNorFragment6.viewModel;
                    if (!caldeNorViewModel11.getSavedAccountId().equals("HOME")) {
                        // A null or empty list clears walletId and shows Not Available as the
                        // account name, with the wallet image and the second wallet group both
                        // hidden.
                        if (list == null || list.isEmpty()) {
                            caldeNorFragment6.walletId = "";
                            View view59 = caldeNorFragment6.getView();
                            ((TextView) (view59 == null ? null : view59.findViewById(R.id.wallet_account_name_tv))).setText("Not Available");
                            View view60 = caldeNorFragment6.getView();
                            ((ImageView) (view60 == null ? null : view60.findViewById(R.id.wallet_name_image))).setVisibility(View.GONE);
                            View view61 = caldeNorFragment6.getView();
                            ((Group) (view61 == null ? null : view61.findViewById(R.id.paytm_group))).setVisibility(View.GONE);
                        } else {
                            // Only the first wallet is used here. Its id chooses how the account
                            // is shown and becomes walletId, or an empty string when the id is
                            // null.
                            String walletId = list.get(0).getWalletId();
                            String firstWalletId = list.get(0).getWalletId();
                            caldeNorFragment6.walletId = firstWalletId != null ? firstWalletId : str;
                            // equals is called on the literal, so a null walletId does not throw
                            // and falls through to the last branch.
                            if ("TATAEZWALLET".equals(walletId)) {
                                View view62 = caldeNorFragment6.getView();
                                ((ImageView) (view62 == null ? null : view62.findViewById(R.id.wallet_name_image))).setVisibility(View.VISIBLE);
                                View view63 = caldeNorFragment6.getView();
                                ((Group) (view63 == null ? null : view63.findViewById(R.id.paytm_group))).setVisibility(View.GONE);
                                View view64 = caldeNorFragment6.getView();
                                ((TextView) (view64 == null ? null : view64.findViewById(R.id.wallet_account_name_tv))).setText(caldeNorFragment6.getString(R.string.ez_charge_account_label));
                            } else if ("Paytm".equals(walletId)) {
                                View view65 = caldeNorFragment6.getView();
                                ((Group) (view65 == null ? null : view65.findViewById(R.id.paytm_group))).setVisibility(View.VISIBLE);
                                View view66 = caldeNorFragment6.getView();
                                ((ImageView) (view66 == null ? null : view66.findViewById(R.id.wallet_name_image))).setVisibility(View.GONE);
                                View view67 = caldeNorFragment6.getView();
                                ((TextView) (view67 == null ? null : view67.findViewById(R.id.wallet_account_name_tv))).setVisibility(View.GONE);
                                // isPaytmWallet is only ever set to true in this class, never back
                                // to false, and it decides which dropdown arrow is shown below.
                                caldeNorFragment6.isPaytmWallet = true;
                                View view68 = caldeNorFragment6.getView();
                                ((TextView) (view68 == null ? null : view68.findViewById(R.id.wallet_account_name_paytm_tv))).setText(" Account");
                            } else {
                                // The id is boxed in a Ref.ObjectRef and handed to
                                // WalletAccountNameBinder. The organisation lookup by the view
                                // model's profileId runs only for a non-empty id, so a null or
                                // empty id leaves the account name unchanged.
                                Ref.ObjectRef<String> valueHolder = new Ref.ObjectRef<>();
                                valueHolder.element = walletId;
                                if (!(walletId == null || walletId.length() == 0)) {
                                    CaldeNorViewModel caldeNorViewModel12 = caldeNorFragment6.viewModel;
                                    caldeNorViewModel12.lookupOrganizationName(caldeNorViewModel12.profileId, new WalletAccountNameBinder(caldeNorFragment6, valueHolder));
                                }
                            }
                        }
                    } else {
                        // HOME accounts store an empty walletId whatever the list contains.
                        caldeNorFragment6.walletId = str;
                    }
                } else if (list == null || list.isEmpty()) {
                    // PUBLIC with a null or empty list stores an empty walletId.
                    caldeNorFragment6.walletId = str;
                } else {
                    // prefer the EZ wallet when the list contains it
                    Iterator<Wallets> it = list.iterator();
                    // Linear search for the first wallet whose id equals the EZ wallet id exactly,
                    // case-sensitive; ezWallet stays null when none matches. For a list like [A,
                    // EZ], walletId becomes the EZ id, not A.
                    Wallets ezWallet;
                    while (true) {
                        if (!it.hasNext()) {
                            ezWallet = null;
                            break;
                        }
                        ezWallet = it.next();
                        if (StringsKt.equals(ezWallet.getWalletId(), "TATAEZWALLET", false)) {
                            break;
                        }
                    }
                    if (ezWallet != null) {
                        caldeNorFragment6.walletId = "TATAEZWALLET";
                    } else {
                        // With no EZ wallet, the first wallet's id is used, falling back to empty
                        // when it is null; for ids [A, B], walletId becomes A.
                        String walletId2 = list.get(0).getWalletId();
                        if (walletId2 != null) {
                            str = walletId2;
                        }
                        caldeNorFragment6.walletId = str;
                    }
                }
                // A dropdown arrow is shown only when there is more than one wallet, and
                // isPaytmWallet chooses which of the two arrows appears. With zero or one wallet,
                // or a null list, both arrows are hidden.
                if (list != null && list.size() > 1) {
                    if (caldeNorFragment6.isPaytmWallet) {
                        View view69 = caldeNorFragment6.getView();
                        ((ImageView) (view69 == null ? null : view69.findViewById(R.id.wallet_selector_dropdown))).setVisibility(View.GONE);
                        View view70 = caldeNorFragment6.getView();
                        ((ImageView) (view70 == null ? null : view70.findViewById(R.id.wallet_selector_dropdown_paytm))).setVisibility(View.VISIBLE);
                        return;
                    }
                    View view71 = caldeNorFragment6.getView();
                    ((ImageView) (view71 == null ? null : view71.findViewById(R.id.wallet_selector_dropdown))).setVisibility(View.VISIBLE);
                    View view72 = caldeNorFragment6.getView();
                    View findViewById12 = view72 == null ? null : view72.findViewById(R.id.wallet_selector_dropdown_paytm);
                    ((ImageView) findViewById12).setVisibility(View.GONE);
                    return;
                }
                View view73 = caldeNorFragment6.getView();
                ((ImageView) (view73 == null ? null : view73.findViewById(R.id.wallet_selector_dropdown))).setVisibility(View.GONE);
                View view74 = caldeNorFragment6.getView();
                View findViewById13 = view74 != null ? view74.findViewById(R.id.wallet_selector_dropdown_paytm) : null;
                ((ImageView) findViewById13).setVisibility(View.GONE);
                return;
        }
    }

    /**
     * Binds the observer to one fragment and one handler type. The type is not validated, so any
     * int is accepted, and values outside 0 to 7 select the wallet handler.
     */
    public RfidStateObserver(CaldeNorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
