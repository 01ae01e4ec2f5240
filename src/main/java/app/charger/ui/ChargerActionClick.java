/*
 * One click listener class serves several buttons on ChargingSummaryFragment, and the action code
 * given at construction picks the behaviour. Code 0 finishes the charger activity, or shows a
 * verify-email bottom sheet when emailButtonEnabled is false. Code 1 leaves the summary, sometimes
 * via a review screen gated by a per-user counter in shared preferences. Code 2 opens the dialer.
 * All other codes send the invoice email or ask for email verification.
 */
package app.charger.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.review.ReviewActivity;

import app.bottomsheet.ErrorBottomSheet;
import base.ui.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class ChargerActionClick implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own behaviour; every other value,
     * including 3 to 5, takes the invoice-email path.
     */
    public final int action;
    public final ChargingSummaryFragment fragment;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Stays null unless a stored counter exists, so a missing counter is passed to
        // setIntPreference as null.
        Integer counter = null;
        switch (action) {
            case 0: {
                ChargingSummaryFragment fragment = this.fragment;
                if (fragment.emailButtonEnabled) {
                    BaseActivity baseActivity = fragment.mActivity;
                    if (baseActivity != null) {
                        ((ChargerActivity) baseActivity).finish();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                } else {
                    String desc = fragment.getString(R.string.please_verify_email_id);
                    Intrinsics.checkNotNullExpressionValue(desc, "getString(R.string.please_verify_email_id)");
                    String okText = fragment.getString(R.string.bottom_sheet_button_text_ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.bottom_sheet_button_text_ok!!)");
                    ChargerActivityFinishListener listener = new ChargerActivityFinishListener(fragment);
                    ErrorBottomSheet fragment3 = new ErrorBottomSheet();
                    Bundle arguments = new Bundle();
                    // The title is an empty string; only the description, the button text and the
                    // two colour resources carry content.
                    arguments.putString("TITLE_TEXT_STRING", "");
                    arguments.putString("DESC_TEXT_STRING", desc);
                    arguments.putString("OK_BTN_TEXT_STRING", okText);
                    arguments.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    fragment3.setArguments(arguments);
                    fragment3.listener = listener;
                    FragmentActivity fm = fragment.mActivity;
                    if (fm != null) {
                        fragment3.show(fm.getSupportFragmentManager(), null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                ChargingSummaryFragment fragment = this.fragment;
                String fromActivity = fragment.fromActivity;
                // Coming from charging history turns the review path off, and isSummaryEnabled
                // stays false on the fragment for later clicks unless something else resets it.
                if (fromActivity != null && fromActivity.equals("CHARGING_HISTORY")) fragment.isSummaryEnabled = false;
                String key = fragment.getSharedPreferenceRepository().getUserId();
                // Without a user id, the counter is stored under the fixed key "1111", so all such
                // users share one counter.
                if (key == null) key = "1111";
                if (fragment.isSummaryEnabled) {
                    Integer counter2 = fragment.getSharedPreferenceRepository().getIntPreference(key);
                    // The review screen opens once the stored counter reaches 6
                    if (counter2 != null && counter2.intValue() == 6) {
                        // The extras carry title, subtitle, message and bookingId under
                        // LOCATION_ID, CONNECTOR_ID, EVSE_ID and BOOKING_ID. The counter is not
                        // written on this path and remains 6, so every later click with the
                        // summary enabled opens the review again.
                        Intent intent = new Intent(fragment.getActivity(), ReviewActivity.class);
                        intent.putExtra("LOCATION_ID", fragment.title);
                        intent.putExtra("CONNECTOR_ID", fragment.subtitle);
                        intent.putExtra("EVSE_ID", fragment.message);
                        intent.putExtra("BOOKING_ID", fragment.bookingId);
                        fragment.startActivity(intent);
                        Activity activity = fragment.getActivity();
                        if (activity != null) activity.finish();
                    } else {
                        ComponentActivity activity = fragment.getActivity();
                        if (activity != null) activity.onBackPressed();
                        // Example: a stored 2 is saved as 3 after the back press is requested. A
                        // stored 7 becomes 8, 9 and so on, and never equals 6 again through this
                        // code.
                        if (counter2 != null) counter = counter2.intValue() + 1;
                        Logger.d(Intrinsics.stringPlus("Counter=", counter));
                        fragment.getSharedPreferenceRepository().setIntPreference(key, counter);
                    }
                } else {
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) activity.onBackPressed();
                }
                return;
            }
            case 2: {
                ChargingSummaryFragment fragment = this.fragment;
                String phone = fragment.getSharedPreferenceRepository().getCustomerCareNumber();
                // Falls back to a fixed number when no customer-care number is stored; ACTION_DIAL
                // only pre-fills the dialer and does not place the call.
                Uri uri = Uri.parse(Intrinsics.stringPlus("tel:", phone == null ? "1800-000-0000" : phone));
                android.content.Intent intent = new android.content.Intent("android.intent.action.DIAL", uri);
                try {
                    fragment.startActivity(intent);
                } catch (SecurityException | android.content.ActivityNotFoundException e) {
                    String message = e.getMessage();
                    Object[] objArr = new Object[0];
                    Logger.debug(message, objArr);
                }
                return;
            }
            // Codes 3, 4, 5 and default all run this same body: send the invoice when
            // emailButtonEnabled is true, otherwise show the verify-email dialog.
            case 3: {
                ChargingSummaryFragment fragment = this.fragment;
                if (fragment.emailButtonEnabled) {
                    fragment.sendInvoiceEmail();
                } else {
                    fragment.showVerifyEmailDialog();
                }
                return;
            }
            case 4: {
                ChargingSummaryFragment fragment = this.fragment;
                if (fragment.emailButtonEnabled) {
                    fragment.sendInvoiceEmail();
                } else {
                    fragment.showVerifyEmailDialog();
                }
                return;
            }
            case 5: {
                ChargingSummaryFragment fragment = this.fragment;
                if (fragment.emailButtonEnabled) {
                    fragment.sendInvoiceEmail();
                } else {
                    fragment.showVerifyEmailDialog();
                }
                return;
            }
            default: {
                ChargingSummaryFragment fragment = this.fragment;
                if (fragment.emailButtonEnabled) {
                    fragment.sendInvoiceEmail();
                } else {
                    fragment.showVerifyEmailDialog();
                }
                return;
            }
        }
    }
    public ChargerActionClick(ChargingSummaryFragment chargingSummaryFragment, int i) {
        this.action = i;
        // The switch has only a default branch, so the fragment is stored for every action code.
        switch (i) {
            default:
                this.fragment = chargingSummaryFragment;
                return;
        }
    }
}
