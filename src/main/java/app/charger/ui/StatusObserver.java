/*
 * Renders a payment outcome onto a BillDeskTransactionStatusFragment's views, with each instance
 * handling one kind of value, chosen by the type code fixed at construction. Branches write status
 * text and icons into txt_success, txt_description and img_success, and build bulleted
 * descriptions with BulletSpan. They may also open a GeneralErrorSheet or ErrorBottomSheet through
 * the activity's support fragment manager. Type 3 sets the fragment's isPaymentProcessed flag.
 * Type 4 fills its machine and message fields, which PaymentRetryClickListener later sends.
 * Branches that touch views assume the fragment's view exists when the value arrives.
 */
package app.charger.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import app.bottomsheet.ViewClickHandler;

import com.melnoto.evapp.R;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OrderStatusResponseEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One observer class for several payloads of the fragment, picked by type. 1 expects an
 * ApiResult.ApiError, 2 a Boolean and 4 an OrderStatusResponseEntity. 0, 3 and any other type
 * ignore the value. A payload of another class fails the cast.
 */
public final class StatusObserver implements Observer {

    // Selects which of the fragment's observed values this instance handles
    public final int type;
    /**
     * Fragment whose views, fields and activity the branches update.
     */
    public final BillDeskTransactionStatusFragment fragment;

    /**
     * The type code is kept as given; any value outside 0 to 4 selects the no-connection default
     * branch.
     */
    public StatusObserver(BillDeskTransactionStatusFragment billDeskTransactionStatusFragment, int i) {
        this.type = i;
        this.fragment = billDeskTransactionStatusFragment;
    }

    /**
     * Every case path ends in a return, so exactly one branch runs for each value and none falls
     * through.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            // Generic error state: the title is "ERROR" and the general error message goes below
            // it, followed by a general error sheet when an activity is attached.
            case 0: {
                BillDeskTransactionStatusFragment fragment = this.fragment;
                View successView = fragment.getView();
                ((TextView) (successView == null ? null : successView.findViewById(R.id.txt_success))).setText("ERROR");
                View descriptionView = fragment.getView();
                ((TextView) (descriptionView == null ? null : descriptionView.findViewById(R.id.txt_description)))
                        .setText(fragment.getString(R.string.generalErrorMsg));
                FragmentActivity activity = fragment.getActivity();
                // Without a host activity or its fragment manager the sheet is skipped, but the
                // texts above are already set.
                if ((activity == null ? null : activity.getSupportFragmentManager()) != null) {
                    String title = fragment.getString(R.string.general_error_title);
                    String subTitle = fragment.getString(R.string.general_error_sub_title);
                    // A null subtitle here, or a null OK text below, throws before any sheet
                    // exists.
                    Intrinsics.checkNotNullExpressionValue(subTitle, "getString(R.string.general_error_sub_title)");
                    String okText = fragment.getString(R.string.ok_uppercase);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_uppercase)");
                    GeneralErrorSheet sheet = new GeneralErrorSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", title);
                    bundle.putString("DESC_TEXT_STRING", subTitle);
                    bundle.putString("OK_BTN_TEXT_STRING", okText);
                    bundle.putBoolean("IS_CANCELLABLE", false);
                    sheet.setArguments(bundle);
                    // No GeneralErrorListener is attached here, so the sheet's button gets no
                    // callback from this observer.
                    sheet.listener = null;
                    FragmentActivity hostActivity = fragment.getActivity();
                    // The fragment manager is looked up again instead of reusing the one from the
                    // check above, and checkNotNull throws if it has become null since.
                    FragmentManager fragmentManager = hostActivity == null ? null : hostActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNull(fragmentManager);
                    // The sheet is shown with no tag.
                    sheet.show(fragmentManager, null);
                }
                return;
            }
            // Maps an API error to one of four presentations by its errorType. Three fixed codes
            // get their own text and icon; any other code gets the generic error texts and an
            // ErrorBottomSheet.
            case 1: {
                BillDeskTransactionStatusFragment fragment = this.fragment;
                // obj is cast without a check; the error's errorType and errorMsg drive everything
                // below.
                ApiResult.ApiError error = (ApiResult.ApiError) obj;
                View imageView = fragment.getView();
                ((ImageView) (imageView == null ? null : imageView.findViewById(R.id.img_success))).setVisibility(View.VISIBLE);
                SpannableStringBuilder builder;
                // errorType is compared by equals on the string, so a null errorType throws here;
                // codes must match exactly, with no trimming.
                if (error.errorType.equals("1099")) {
                    View successView = fragment.getView();
                    ((TextView) (successView == null ? null : successView.findViewById(R.id.txt_success)))
                            .setText(fragment.getString(R.string.cancelled_status_text));
                    View statusImageView = fragment.getView();
                    ((ImageView) (statusImageView == null ? null : statusImageView.findViewById(R.id.img_success)))
                            .setImageResource(R.drawable.ic_txn_cancelled);
                    // Three fixed bullet points; the loop below reads exactly three, so the array
                    // and the bound must change together.
                    String[] points = {" Please try again later or Use different payment method.",
                            " Cancelled transaction will be reversed automatically as we have not received confirmation from the bank.",
                            " In case the amount is debited from your account, Bank will refund you the amount with-in 7 working days."};
                    builder = new SpannableStringBuilder();
                    for (int index = 0; index < 3; index++) {
                        // Each point gets two trailing newlines and its own BulletSpan; flag 33 is
                        // SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not join the
                        // bullet.
                        builder.append(Intrinsics.stringPlus(points[index], "\n\n"), new BulletSpan(), 33);
                    }
                    // Alignment 2 is View.TEXT_ALIGNMENT_TEXT_START.
                    View alignView = fragment.getView();
                    ((TextView) (alignView == null ? null : alignView.findViewById(R.id.txt_description)))
                            .setTextAlignment(2);
                } else if (error.errorType.equals("9950")) {
                    View successView = fragment.getView();
                    ((TextView) (successView == null ? null : successView.findViewById(R.id.txt_success)))
                            .setText(fragment.getString(R.string.failure_status_text));
                    View statusImageView = fragment.getView();
                    ((ImageView) (statusImageView == null ? null : statusImageView.findViewById(R.id.img_success)))
                            .setImageResource(R.drawable.ic_img_transaction_cancelled);
                    // Same bullet layout as above, with the failure icon and text; here the bank
                    // response line is fixed text, whereas type 4 fills it with the status
                    // description.
                    String[] points = {" Your account recharge has failed.", " Bank Response for reference:NA",
                            " Please connect with your bank or try again later."};
                    builder = new SpannableStringBuilder();
                    for (int index = 0; index < 3; index++) {
                        builder.append(Intrinsics.stringPlus(points[index], "\n\n"), new BulletSpan(), 33);
                    }
                    View alignView = fragment.getView();
                    ((TextView) (alignView == null ? null : alignView.findViewById(R.id.txt_description)))
                            .setTextAlignment(2);
                } else if (error.errorType.equals("9999")) {
                    // This code shows errorMsg as plain text, with no bullets and no sheet.
                    View successView = fragment.getView();
                    ((TextView) (successView == null ? null : successView.findViewById(R.id.txt_success)))
                            .setText(fragment.getString(R.string.pending_status_text));
                    View statusImageView = fragment.getView();
                    ((ImageView) (statusImageView == null ? null : statusImageView.findViewById(R.id.img_success)))
                            .setImageResource(R.drawable.ic_transaction_pending);
                    View descriptionView = fragment.getView();
                    ((TextView) (descriptionView == null ? null : descriptionView.findViewById(R.id.txt_description)))
                            .setText(error.errorMsg);
                    // Returns early because builder is never assigned on this path.
                    return;
                } else {
                    // Any other code: generic error texts plus an ErrorBottomSheet that carries
                    // errorMsg as its description.
                    View successView = fragment.getView();
                    ((TextView) (successView == null ? null : successView.findViewById(R.id.txt_success)))
                            .setText(fragment.getString(R.string.error_status_text));
                    View descriptionView = fragment.getView();
                    ((TextView) (descriptionView == null ? null : descriptionView.findViewById(R.id.txt_description)))
                            .setText(error.errorMsg);
                    FragmentActivity activity = fragment.getActivity();
                    if ((activity == null ? null : activity.getSupportFragmentManager()) != null) {
                        String title = fragment.getString(R.string.error_title);
                        String errorMessage = error.errorMsg;
                        String okText = fragment.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                        // A null errorMsg throws here, after the description text has already been
                        // set but before the sheet is created.
                        Intrinsics.checkNotNullParameter(errorMessage, "errorMsg");
                        ErrorBottomSheet sheet = new ErrorBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_TEXT_STRING", title);
                        bundle.putString("DESC_TEXT_STRING", errorMessage);
                        bundle.putString("OK_BTN_TEXT_STRING", okText);
                        // Colours are passed as resource ids, not resolved colour values.
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        sheet.setArguments(bundle);
                        sheet.listener = null;
                        FragmentActivity hostActivity = fragment.getActivity();
                        FragmentManager fragmentManager = hostActivity == null ? null : hostActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNull(fragmentManager);
                        sheet.show(fragmentManager, null);
                    }
                    return;
                }
                // Reached only by the two bullet-list codes, both of which leave builder assigned.
                View descriptionView = fragment.getView();
                ((TextView) (descriptionView == null ? null : descriptionView.findViewById(R.id.txt_description)))
                        .setText(builder);
                return;
            }
            // On true, shows the failure-alert confirmation screen; false leaves that screen as it
            // is, and this branch never hides it.
            case 2: {
                BillDeskTransactionStatusFragment fragment = this.fragment;
                Boolean bool = (Boolean) obj;
                // A null Boolean throws here instead of being treated as false.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool) {
                    View view = fragment.getView();
                    ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.failure_alert_success_screen)))
                            .setVisibility(View.VISIBLE);
                }
                return;
            }
            // Success: sets isPaymentProcessed on the fragment first, then shows the success icon,
            // a fixed "Success" title and the success message.
            case 3: {
                BillDeskTransactionStatusFragment fragment = this.fragment;
                fragment.isPaymentProcessed = true;
                View statusImageView = fragment.getView();
                ((ImageView) (statusImageView == null ? null : statusImageView.findViewById(R.id.img_success)))
                        .setImageResource(R.drawable.ic_transaction_success);
                View imageView = fragment.getView();
                ((ImageView) (imageView == null ? null : imageView.findViewById(R.id.img_success))).setVisibility(View.VISIBLE);
                View successView = fragment.getView();
                ((TextView) (successView == null ? null : successView.findViewById(R.id.txt_success))).setText("Success");
                View descriptionView = fragment.getView();
                ((TextView) (descriptionView == null ? null : descriptionView.findViewById(R.id.txt_description)))
                        .setText(fragment.getString(R.string.billdesk_transaction_success));
                return;
            }
            // Handles an order status. It stores the failure count and first status description on
            // the fragment and whitens the status bar. It then shows either the consecutive-error
            // screen or a bulleted failure description.
            case 4: {
                BillDeskTransactionStatusFragment fragment = this.fragment;
                OrderStatusResponseEntity orderStatusResponseEntity = (OrderStatusResponseEntity) obj;
                String failureCount = orderStatusResponseEntity.getFailureCount();
                // machine is never null: a missing failure count becomes an empty string, which
                // PaymentRetryClickListener later sends.
                fragment.machine = failureCount == null ? "" : failureCount;
                // Reads only the first status entry; an empty status list throws here, before any
                // view changes.
                fragment.message = ((StatusEntity) orderStatusResponseEntity.getStatusList().get(0)).getStatusDescription();
                String alertRequired = orderStatusResponseEntity.isAlertRequired();
                // Only the exact string "Y" enables the alert; null, "y" or any other value takes
                // the failure-description path.
                boolean showAlert = alertRequired != null && alertRequired.equals("Y");
                String statusDescription = fragment.message;
                Activity activity = fragment.getActivity();
                Window window = activity == null ? null : activity.getWindow();
                // The status bar colour is set only while the fragment still has an activity
                // window.
                if (window != null) {
                    Context context = fragment.requireContext();
                    // The colour comes from the hypersdk R class, not the app's own resources.
                    window.setStatusBarColor(context.getColor(in.juspay.hypersdk.R.color.white));
                }
                if (showAlert) {
                    View errorScreen = fragment.getView();
                    ((ConstraintLayout) (errorScreen == null ? null : errorScreen.findViewById(R.id.consecutive_error_screen)))
                            .setVisibility(View.VISIBLE);
                    // Example: a 10-character prefix and the description "Declined" give 19
                    // characters, and both spans cover indices 10 to 19, which is the space plus
                    // the description. A null description appears as the text "null".
                    SpannableString message = new SpannableString(fragment.getString(R.string.consecutive_error_message)
                            + " " + statusDescription);
                    // StyleSpan(1) is Typeface.BOLD; both spans start at the prefix length, so the
                    // prefix itself stays plain.
                    message.setSpan(new StyleSpan(1), fragment.getString(R.string.consecutive_error_message).length(),
                            message.length(), 33);
                    message.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.amount_bold_color)),
                            fragment.getString(R.string.consecutive_error_message).length(), message.length(), 33);
                    View descView = fragment.getView();
                    ((TextView) (descView == null ? null : descView.findViewById(R.id.desc_text))).setText(message);
                    SpannableString clickHere = new SpannableString(fragment.getString(R.string.please_click_here_to_notify_us_about_this_issue_to_understand_and_improve));
                    // The colour covers characters 7 up to 17 of the resource text, so that string
                    // must be at least 17 characters long or setSpan throws.
                    clickHere.setSpan(new ForegroundColorSpan(fragment.requireContext()
                            .getColor(in.juspay.hypersdk.R.color.colorAccent)), 7, 17, 33);
                    View clickHereView = fragment.getView();
                    ((TextView) (clickHereView == null ? null : clickHereView.findViewById(R.id.click_here_text))).setText(clickHere);
                    View clickListenerView = fragment.getView();
                    ((TextView) (clickListenerView == null ? null : clickListenerView.findViewById(R.id.click_here_text)))
                            .setOnClickListener(new PaymentRetryClickListener(fragment));
                    View closeView = fragment.getView();
                    ((ImageView) (closeView == null ? null : closeView.findViewById(R.id.txn_consective_close)))
                            .setOnClickListener(new ViewClickHandler(fragment));
                } else {
                    // Without the alert, the standard failure layout is used: a visible icon, the
                    // failed title and the cancelled-transaction icon.
                    View imageView = fragment.getView();
                    ((ImageView) (imageView == null ? null : imageView.findViewById(R.id.img_success))).setVisibility(View.VISIBLE);
                    View successView = fragment.getView();
                    ((TextView) (successView == null ? null : successView.findViewById(R.id.txt_success)))
                            .setText(fragment.getString(R.string.transaction_failed));
                    View statusImageView = fragment.getView();
                    ((ImageView) (statusImageView == null ? null : statusImageView.findViewById(R.id.img_success)))
                            .setImageResource(R.drawable.ic_img_transaction_cancelled);
                    // The whole description is made bold before it is placed in the middle bullet.
                    SpannableString boldDescription = new SpannableString(statusDescription);
                    boldDescription.setSpan(new StyleSpan(1), 0, boldDescription.length(), 33);
                    // CharSequence items joined with TextUtils.concat keep the bold span, which
                    // String concatenation with + would drop.
                    CharSequence[] points = {" Your account recharge has failed.",
                            TextUtils.concat(" Bank Response for reference: ", boldDescription),
                            " Please connect with your bank or try again later."};
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    for (int index = 0; index < 3; index++) {
                        builder.append(TextUtils.concat(points[index], "\n\n"), new BulletSpan(), 33);
                    }
                    // Same start alignment and three-bullet layout as the type 1 lists.
                    View alignView = fragment.getView();
                    ((TextView) (alignView == null ? null : alignView.findViewById(R.id.txt_description)))
                            .setTextAlignment(2);
                    View descriptionView = fragment.getView();
                    ((TextView) (descriptionView == null ? null : descriptionView.findViewById(R.id.txt_description))).setText(builder);
                }
                return;
            }
            // Every type code other than 0 to 4 lands here: generic error texts and a
            // no-connection ErrorBottomSheet with fixed English strings and a "Retry" button
            // label.
            default: {
                BillDeskTransactionStatusFragment fragment = this.fragment;
                View imageView = fragment.getView();
                ((ImageView) (imageView == null ? null : imageView.findViewById(R.id.img_success))).setVisibility(View.VISIBLE);
                View successView = fragment.getView();
                ((TextView) (successView == null ? null : successView.findViewById(R.id.txt_success)))
                        .setText(fragment.getString(R.string.error_status_text));
                View descriptionView = fragment.getView();
                ((TextView) (descriptionView == null ? null : descriptionView.findViewById(R.id.txt_description)))
                        .setText(fragment.getString(R.string.generalErrorMsg));
                FragmentActivity activity = fragment.getActivity();
                if ((activity == null ? null : activity.getSupportFragmentManager()) != null) {
                    ErrorBottomSheet sheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", "No Connection!");
                    bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                    bundle.putString("OK_BTN_TEXT_STRING", "Retry");
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    sheet.setArguments(bundle);
                    // As in the other branches, no listener is attached, so pressing the button
                    // triggers nothing from this observer.
                    sheet.listener = null;
                    FragmentActivity hostActivity = fragment.getActivity();
                    FragmentManager fragmentManager = hostActivity == null ? null : hostActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNull(fragmentManager);
                    sheet.show(fragmentManager, null);
                }
                return;
            }
        }
    }
}
