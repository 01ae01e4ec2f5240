/*
 * Shows the result of a wallet payment in the registration success fragment's status image,
 * heading and description, with one observer class for several kinds of emitted value. The type
 * fixed at construction picks how onChanged casts and shows each value: 0 shows a no-connection
 * error, 1 shows success, 2 maps a transaction error to a pending, failure or error state, and any
 * other type shows a general error. Error paths can also open a bottom sheet through the host
 * activity's fragment manager. Every update finds its views through the fragment's current view,
 * so values must only arrive while that view exists.
 */
package app.payment.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import api.ApiResult;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmTransactionStatusResponseEntity;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import kotlin.jvm.internal.Intrinsics;


public final class ResultObserver implements Observer {

    /**
     * Picks the branch of onChanged and with it the type each emitted value must have; a value of
     * another type makes the cast throw ClassCastException.
     */
    public final int type;
    /**
     * Owner of the views that are updated and of the activity used to show bottom sheets.
     */
    public final RegistrationSuccessFragment fragment;

    public ResultObserver(RegistrationSuccessFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Each branch looks its views up through host.getView() when it runs; if the view is gone, the
     * null result is cast and dereferenced, throwing NullPointerException.
     */
    @Override
    public final void onChanged(Object data) {
        switch (this.type) {
            case 0: {
                Fragment host = this.fragment;
                Boolean value = (Boolean) data;
                // Throws if the observer was built with a null fragment, before any view is
                // touched.
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Case 0 keeps the image's current drawable and only makes it visible, then writes
                // the error heading and the general error message.
                View view = host.getView();
                ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setVisibility(View.VISIBLE);
                view = host.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.error_status_text));
                view = host.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.txt_description))).setText(host.getString(R.string.generalErrorMsg));
                // The sheet appears only when the fragment is attached to an activity with a
                // fragment manager; otherwise only the inline texts change.
                FragmentActivity activity = host.getActivity();
                FragmentManager fragmentManager = activity == null ? null : activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    ErrorBottomSheet errorSheet = new ErrorBottomSheet();
                    // These texts are fixed literals, unlike the resource strings used for the
                    // inline views.
                    String title = "No Connection!";
                    String description = "Please check your internet connection and try again";
                    String okText = "Retry";
                    int titleColour = R.color.bottom_sheet_error_title_text_color;
                    int descColour = R.color.share_vehicle_details_text;
                    // The texts and the two colour resource ids reach the sheet only as its
                    // fragment arguments under these keys; the other two sheets below reuse the
                    // three text keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", title);
                    bundle.putString("DESC_TEXT_STRING", description);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putInt("TITLE_TEXT_COLOUR", titleColour);
                    bundle.putInt("DESC_TEXT_COLOUR", descColour);
                    errorSheet.setArguments(bundle);
                    errorSheet.listener = null;
                    FragmentActivity currentActivity = host.getActivity();
                    FragmentManager manager = currentActivity == null ? null : currentActivity.getSupportFragmentManager();
                    // The manager is fetched again from the activity, and checkNotNull throws
                    // NullPointerException if it is null at this point.
                    Intrinsics.checkNotNull(manager);
                    errorSheet.show(manager, (String) null);
                }
                break;
            }
            case 1: {
                Fragment host = this.fragment;
                PaytmTransactionStatusResponseEntity response = (PaytmTransactionStatusResponseEntity) data;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Case 1 is the only branch that sets the success drawable, so an image that
                // showed a pending or failure icon is switched back here.
                View view = host.getView();
                ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_transaction_success);
                view = host.getView();
                ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setVisibility(View.VISIBLE);
                view = host.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText("Success");
                view = host.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.txt_description))).setText(host.getString(R.string.payment_wallet_transaction_success));
                break;
            }
            case 2: {
                Fragment host = this.fragment;
                // errorType is compared with equals, so a null errorType throws
                // NullPointerException; errorStatus is read only when no code matches.
                ApiResult.ApiPaytmTransactionError error = (ApiResult.ApiPaytmTransactionError) data;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The image is made visible before any branching, so every error outcome shows it,
                // whatever drawable the branch then sets.
                View view = host.getView();
                ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setVisibility(View.VISIBLE);

                // Codes are tested in this order and the first match wins, ahead of errorStatus:
                // errorType "400" with errorStatus "TXN_FAILURE" shows pending, while "500" with
                // "TXN_FAILURE" reaches the failure-status branch. "400" and "402" give the
                // pending heading and icon; "227", "235", "295", "334", "401" and "810" give the
                // failure heading and icon.
                if (error.errorType.equals("402")) {
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.pending_status_text));
                    view = host.getView();
                    ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_transaction_pending);
                    view = host.getView();
                    // In the coded branches the description shows the error's own errorMsg as it
                    // is, and no bottom sheet opens.
                    view = view != null ? view.findViewById(R.id.txt_description) : null;
                    ((TextView) view).setText(error.errorMsg);
                } else if (error.errorType.equals("227")) {
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.failure_status_text));
                    view = host.getView();
                    ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_something_went_wrong);
                    view = host.getView();
                    view = view != null ? view.findViewById(R.id.txt_description) : null;
                    ((TextView) view).setText(error.errorMsg);
                } else if (error.errorType.equals("235")) {
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.failure_status_text));
                    view = host.getView();
                    ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_something_went_wrong);
                    view = host.getView();
                    view = view != null ? view.findViewById(R.id.txt_description) : null;
                    ((TextView) view).setText(error.errorMsg);
                } else if (error.errorType.equals("295")) {
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.failure_status_text));
                    view = host.getView();
                    ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_something_went_wrong);
                    view = host.getView();
                    view = view != null ? view.findViewById(R.id.txt_description) : null;
                    ((TextView) view).setText(error.errorMsg);
                } else if (error.errorType.equals("334")) {
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.failure_status_text));
                    view = host.getView();
                    ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_something_went_wrong);
                    view = host.getView();
                    view = view != null ? view.findViewById(R.id.txt_description) : null;
                    ((TextView) view).setText(error.errorMsg);
                } else if (error.errorType.equals("400")) {
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.pending_status_text));
                    view = host.getView();
                    ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_transaction_pending);
                    view = host.getView();
                    view = view != null ? view.findViewById(R.id.txt_description) : null;
                    ((TextView) view).setText(error.errorMsg);
                } else if (error.errorType.equals("401")) {
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.failure_status_text));
                    view = host.getView();
                    ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_something_went_wrong);
                    view = host.getView();
                    view = view != null ? view.findViewById(R.id.txt_description) : null;
                    ((TextView) view).setText(error.errorMsg);
                } else if (error.errorType.equals("402")) {
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.failure_status_text));
                    view = host.getView();
                    ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_something_went_wrong);
                    view = host.getView();
                    view = view != null ? view.findViewById(R.id.txt_description) : null;
                    ((TextView) view).setText(error.errorMsg);
                } else if (error.errorType.equals("810")) {
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.failure_status_text));
                    view = host.getView();
                    ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_something_went_wrong);
                    view = host.getView();
                    view = view != null ? view.findViewById(R.id.txt_description) : null;
                    ((TextView) view).setText(error.errorMsg);
                } else if (error.errorStatus.equals("TXN_FAILURE")) {
                    // A failure status counts only when no listed code matched, and it shows the
                    // same failure heading and icon as the coded failures.
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.failure_status_text));
                    view = host.getView();
                    ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_something_went_wrong);
                    view = host.getView();
                    view = view != null ? view.findViewById(R.id.txt_description) : null;
                    ((TextView) view).setText(error.errorMsg);
                } else {
                    // An unmatched error changes only the heading and description and leaves the
                    // image's previous drawable, then tries to raise an error sheet.
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText(host.getString(R.string.error_status_text));
                    view = host.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_description))).setText(error.errorMsg);
                    FragmentActivity activity = host.getActivity();
                    FragmentManager fragmentManager = activity == null ? null : activity.getSupportFragmentManager();
                    // As in case 0, the sheet needs an attached activity; without one the branch
                    // breaks after updating the texts.
                    if (fragmentManager != null) {
                        String title = host.getString(R.string.error_title);
                        String errorMsg = error.errorMsg;
                        String okText = host.getString(R.string.ok);
                        // checkNotNullExpressionValue throws if getString returned null, with the
                        // quoted expression in its message.
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        // Throws if errorMsg is null, after the description view has already been
                        // set from it.
                        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                        ErrorBottomSheet errorSheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", title);
                        bundle.putString("DESC_TEXT_STRING", errorMsg);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        // This sheet's title is black, where the no-connection sheet uses the
                        // error title colour.
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorSheet.setArguments(bundle);
                        errorSheet.listener = null;
                        FragmentActivity currentActivity = host.getActivity();
                        FragmentManager manager = currentActivity == null ? null : currentActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNull(manager);
                        errorSheet.show(manager, (String) null);
                        // Returning here skips only the break below, so it ends the call just as
                        // falling through would.
                        return;
                    }
                }
                break;
            }
            default: {
                // Any type other than 0, 1 or 2 lands here, and the value must be a Boolean or the
                // cast throws.
                Fragment host = this.fragment;
                Boolean value = (Boolean) data;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The heading here is the literal "ERROR" rather than the error_status_text
                // resource used by cases 0 and 2.
                View view = host.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.txt_success))).setText("ERROR");
                view = host.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.txt_description))).setText(host.getString(R.string.generalErrorMsg));
                // The sheet is built only when the host activity has a fragment manager; otherwise
                // only the texts change.
                FragmentActivity activity = host.getActivity();
                FragmentManager fragmentManager = activity == null ? null : activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    String title = host.getString(R.string.general_error_title);
                    String subTitle = host.getString(R.string.general_error_sub_title);
                    // Subtitle and button text are checked and throw if getString returned null.
                    Intrinsics.checkNotNullExpressionValue(subTitle, "getString(R.string.general_error_sub_title)");
                    String okText = host.getString(R.string.ok_uppercase);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_uppercase)");
                    // This uses a GeneralErrorSheet instead of an ErrorBottomSheet, with
                    // IS_CANCELLABLE false and no colour arguments.
                    GeneralErrorSheet errorSheet = new GeneralErrorSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", title);
                    bundle.putString("DESC_TEXT_STRING", subTitle);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putBoolean("IS_CANCELLABLE", false);
                    errorSheet.setArguments(bundle);
                    errorSheet.listener = null;
                    FragmentActivity currentActivity = host.getActivity();
                    FragmentManager manager = currentActivity == null ? null : currentActivity.getSupportFragmentManager();
                    // The manager is fetched and null-checked again, as in case 0.
                    Intrinsics.checkNotNull(manager);
                    errorSheet.show(manager, (String) null);
                }
            }
        }

    }
}
