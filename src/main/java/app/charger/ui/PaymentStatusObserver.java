/*
 * Drives the order status screen from payment-status LiveData. caseIndex, fixed per instance,
 * picks which branch runs and which type the incoming value is cast to, so an instance must only
 * observe data of that type. Each branch rewrites the fragment's status icon, title and
 * description views, and some also open an ErrorBottomSheet or a GeneralErrorSheet. The success
 * branch sets the fragment's resultOk flag. The BillDesk failure branch stores pendingMessage and
 * pendingTitle, which a NotifyIssueClickListener sends later. Views are looked up through
 * getView() on every access, so updates need the fragment's view to exist.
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
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskTransactionStatusResponseEntity;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentStatusObserver implements Observer {
    /**
     * Branch selector: 0 is a connection error with a Retry sheet, 1 is BillDesk success, 2 is
     * BillDesk failure, 3 is an ApiError split by code, 4 is the failure-alert confirmation, and
     * any other value is the general error.
     */
    public final int caseIndex;
    public final OrderStatusFragment fragment;

    public PaymentStatusObserver(OrderStatusFragment viewresetSecurityPinFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = viewresetSecurityPinFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (caseIndex) {
            case 0:
                OrderStatusFragment this$0 = fragment;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The page texts are set before the sheet check, so they change whether or not a
                // sheet opens.
                View view = this$0.getView();
                ((ImageView) (view == null ? null : view.findViewById(R.id.img_success))).setVisibility(View.VISIBLE);
                View view2 = this$0.getView();
                ((TextView) (view2 == null ? null : view2.findViewById(R.id.txt_success))).setText(this$0.getString(R.string.error_status_text));
                View view3 = this$0.getView();
                ((TextView) (view3 == null ? null : view3.findViewById(R.id.txt_description))).setText(this$0.getString(R.string.generalErrorMsg));
                FragmentActivity activity = this$0.getActivity();
                // A sheet is only shown while the fragment is attached to a FragmentActivity;
                // otherwise the branch ends with just the page texts.
                if ((activity == null ? null : activity.getSupportFragmentManager()) != null) {
                    ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    // Title, description and button use literal English texts here rather than
                    // string resources, and both colours are passed as colour resource ids.
                    bundle.putString("TITLE_TEXT_STRING", "No Connection!");
                    bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                    bundle.putString("OK_BTN_TEXT_STRING", "Retry");
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet.setArguments(bundle);
                    // No listener is set, so pressing the sheet's button runs nothing from this
                    // class.
                    errorBottomSheet.listener = null;
                    // The manager is fetched a second time after the check, and checkNotNull
                    // throws NullPointerException if the activity detached in between.
                    FragmentActivity activity2 = this$0.getActivity();
                    FragmentManager supportFragmentManager = activity2 == null ? null : activity2.getSupportFragmentManager();
                    Intrinsics.checkNotNull(supportFragmentManager);
                    // A null tag is passed, so the sheet is added without a name that
                    // findFragmentByTag could look up later.
                    errorBottomSheet.show(supportFragmentManager, (String) null);
                    return;
                }
                return;
            case 1:
                OrderStatusFragment this$02 = fragment;
                BillDeskTransactionStatusResponseEntity it = (BillDeskTransactionStatusResponseEntity) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The success is recorded on the fragment before any view is touched.
                this$02.resultOk = true;
                // The title is the literal 'Success', while the description comes from a string
                // resource.
                View view4 = this$02.getView();
                ((ImageView) (view4 == null ? null : view4.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_transaction_success);
                View view5 = this$02.getView();
                ((ImageView) (view5 == null ? null : view5.findViewById(R.id.img_success))).setVisibility(View.VISIBLE);
                View view6 = this$02.getView();
                ((TextView) (view6 == null ? null : view6.findViewById(R.id.txt_success))).setText("Success");
                View view7 = this$02.getView();
                ((TextView) (view7 != null ? view7.findViewById(R.id.txt_description) : null)).setText(this$02.getString(R.string.billdesk_transaction_success));
                return;
            case 2:
                OrderStatusFragment this$03 = fragment;
                BillDeskTransactionStatusResponseEntity it2 = (BillDeskTransactionStatusResponseEntity) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // A null failure count is stored as an empty string, so pendingMessage is never
                // null. The error description goes into pendingTitle without that substitution.
                String failureCount = it2.getFailureCount();
                if (failureCount == null) {
                    failureCount = "";
                }
                this$03.pendingMessage = failureCount;
                this$03.pendingTitle = it2.getErrorDescription();
                // Only an exact, case-sensitive 'Y' selects the alert layout; null, 'N' or 'y' all
                // fall through to the plain failure view.
                String isAlertRequired = it2.isAlertRequired();
                boolean locIsAlertRequired = isAlertRequired != null && isAlertRequired.equals("Y");
                String locErrorDescription = it2.getErrorDescription();
                // The status bar turns white whenever the activity has a window, before either
                // layout is chosen.
                Activity activity3 = this$03.getActivity();
                Window window = activity3 == null ? null : activity3.getWindow();
                if (window != null) {
                    Context context = this$03.requireContext();
                    window.setStatusBarColor(context.getColor(in.juspay.hypersdk.R.color.white));
                }
                if (locIsAlertRequired) {
                    // Reveals the consecutive-error layout and leaves the plain status views as
                    // they were.
                    View view8 = this$03.getView();
                    ((ConstraintLayout) (view8 == null ? null : view8.findViewById(R.id.consecutive_error_screen))).setVisibility(View.VISIBLE);
                    // The span start is the message length, so bold and the amount colour cover
                    // the joining space plus the error description. For example, a 30-character
                    // message, a space and 'Declined' give length 39, so both spans run from 30 to
                    // 39. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE and StyleSpan(1) is Typeface.BOLD.
                    SpannableString str = new SpannableString(this$03.getString(R.string.consecutive_error_message) + ' ' + locErrorDescription);
                    str.setSpan(new StyleSpan(1), this$03.getString(R.string.consecutive_error_message).length(), str.length(), 33);
                    str.setSpan(new ForegroundColorSpan(this$03.getResources().getColor(R.color.amount_bold_color)), this$03.getString(R.string.consecutive_error_message).length(), str.length(), 33);
                    View view9 = this$03.getView();
                    ((TextView) (view9 == null ? null : view9.findViewById(R.id.desc_text))).setText(str);
                    final SpannableString spannableString = new SpannableString(this$03.getString(R.string.please_click_here_to_notify_us_about_this_issue_to_understand_and_improve));
                    // Offsets 7 to 17 colour a fixed character range of the resource text. The
                    // string therefore needs at least 17 characters or setSpan throws
                    // IndexOutOfBoundsException, and rewording or translating it moves the
                    // highlight.
                    spannableString.setSpan(new ForegroundColorSpan(this$03.requireContext().getColor(in.juspay.hypersdk.R.color.colorAccent)), 7, 17, 33);
                    View view10 = this$03.getView();
                    ((TextView) (view10 == null ? null : view10.findViewById(R.id.click_here_text))).setText(spannableString);
                    // The link's listener reads pendingMessage and pendingTitle when tapped, so it
                    // reports the values stored at the top of this branch, or newer ones if this
                    // branch runs again.
                    View view11 = this$03.getView();
                    ((TextView) (view11 == null ? null : view11.findViewById(R.id.click_here_text))).setOnClickListener(new NotifyIssueClickListener(this$03));
                    View view12 = this$03.getView();
                    ((ImageView) (view12 != null ? view12.findViewById(R.id.txn_consective_close) : null)).setOnClickListener(new ViewClickHandler(this$03));
                    // Returning here skips the plain failure view entirely.
                    return;
                }
                // Plain failure view: failed title, cancelled icon and a bulleted description
                // built below.
                View view13 = this$03.getView();
                ((ImageView) (view13 == null ? null : view13.findViewById(R.id.img_success))).setVisibility(View.VISIBLE);
                View view14 = this$03.getView();
                ((TextView) (view14 == null ? null : view14.findViewById(R.id.txt_success))).setText(this$03.getString(R.string.transaction_failed));
                View view15 = this$03.getView();
                ((ImageView) (view15 == null ? null : view15.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_img_transaction_cancelled);
                // The bank's description is made bold over its whole length and placed inside the
                // middle bullet; TextUtils.concat keeps the spans of Spanned parts, so the bold
                // survives.
                final SpannableString spannableString2 = new SpannableString(locErrorDescription);
                spannableString2.setSpan(new StyleSpan(1), 0, spannableString2.length(), 33);
                CharSequence[] stringArray = {" Your account recharge has failed.", TextUtils.concat(" Bank Response for reference: ", spannableString2), " Please connect with your bank or try again later."};
                SpannableStringBuilder stringBuilder6 = new SpannableStringBuilder();
                // Each entry gets a trailing blank line and its own BulletSpan over just the
                // appended range, so the three bullets stay separate; the bound 3 matches the
                // array size.
                for (int i4 = 0; i4 < 3; i4++) {
                    CharSequence str2 = stringArray[i4];
                    stringBuilder6.append(TextUtils.concat(str2, "\n\n"), new BulletSpan(), 33);
                }
                // Bullets are laid out from the text start instead of the view's usual alignment.
                View view16 = this$03.getView();
                ((TextView) (view16 == null ? null : view16.findViewById(R.id.txt_description))).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                View view17 = this$03.getView();
                ((TextView) (view17 != null ? view17.findViewById(R.id.txt_description) : null)).setText(stringBuilder6);
                return;
            case 3:
                OrderStatusFragment this$04 = fragment;
                ApiResult.ApiError it3 = (ApiResult.ApiError) obj;
                View view18;
                View descriptionView;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // The icon is made visible for every error code before the code-specific title and
                // image are picked.
                View view22 = this$04.getView();
                ((ImageView) (view22 == null ? null : view22.findViewById(R.id.img_success))).setVisibility(View.VISIBLE);
                // errorType is matched against exact string codes. '0002' gets the cancelled
                // title, the cancelled icon and three bullet lines, then returns without showing
                // errorMsg.
                if (it3.errorType.equals("0002")) {
                    View view23 = this$04.getView();
                    ((TextView) (view23 == null ? null : view23.findViewById(R.id.txt_success))).setText(this$04.getString(R.string.cancelled_status_text));
                    View view24 = this$04.getView();
                    ((ImageView) (view24 == null ? null : view24.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_txn_cancelled);
                    String[] stringArray3 = {" Please try again later or Use different payment method.",
                            " Cancelled transaction will be reversed automatically as we have not received confirmation from the bank.",
                            " In case the amount is debited from your account, Bank will refund you the amount with-in 7 working days."};
                    // Built the same way as the BillDesk failure list, with plain strings joined
                    // through Intrinsics.stringPlus.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    for (int i6 = 0; i6 < 3; i6++) {
                        String str3 = stringArray3[i6];
                        stringBuilder.append(Intrinsics.stringPlus(str3, "\n\n"), new BulletSpan(), 33);
                    }
                    View view20 = this$04.getView();
                    ((TextView) (view20 == null ? null : view20.findViewById(R.id.txt_description))).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    View view21 = this$04.getView();
                    ((TextView) (view21 != null ? view21.findViewById(R.id.txt_description) : null)).setText(stringBuilder);
                    return;
                }
                // '0001', '9999' and '1000' share the failure title and the something-went-wrong
                // icon, and '0003' uses the pending title and icon. These four only choose
                // descriptionView, and the shared setText after the chain writes errorMsg into it.
                if (it3.errorType.equals("0001")) {
                    View view25 = this$04.getView();
                    ((TextView) (view25 == null ? null : view25.findViewById(R.id.txt_success))).setText(this$04.getString(R.string.failure_status_text));
                    View view26 = this$04.getView();
                    ((ImageView) (view26 == null ? null : view26.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_something_went_wrong);
                    // Each fall-through branch assigns descriptionView, which stays null when
                    // getView() returns null at that point.
                    view18 = this$04.getView();
                    if (view18 != null) {
                        descriptionView = view18.findViewById(R.id.txt_description);
                    } else {
                        descriptionView = null;
                    }
                } else if (it3.errorType.equals("0003")) {
                    View view27 = this$04.getView();
                    ((TextView) (view27 == null ? null : view27.findViewById(R.id.txt_success))).setText(this$04.getString(R.string.pending_status_text));
                    View view28 = this$04.getView();
                    ((ImageView) (view28 == null ? null : view28.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_transaction_pending);
                    view18 = this$04.getView();
                    if (view18 != null) {
                        descriptionView = view18.findViewById(R.id.txt_description);
                    } else {
                        descriptionView = null;
                    }
                } else if (it3.errorType.equals("0399")) {
                    // '0399' sets the failed title and cancelled icon and returns, so
                    // txt_description keeps the text it already had.
                    View view29 = this$04.getView();
                    ((TextView) (view29 == null ? null : view29.findViewById(R.id.txt_success))).setText(this$04.getString(R.string.transaction_failed));
                    View view30 = this$04.getView();
                    ((ImageView) (view30 == null ? null : view30.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_img_transaction_cancelled);
                    return;
                } else if (it3.errorType.equals("9999")) {
                    View view31 = this$04.getView();
                    ((TextView) (view31 == null ? null : view31.findViewById(R.id.txt_success))).setText(this$04.getString(R.string.failure_status_text));
                    View view32 = this$04.getView();
                    ((ImageView) (view32 == null ? null : view32.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_something_went_wrong);
                    view18 = this$04.getView();
                    if (view18 != null) {
                        descriptionView = view18.findViewById(R.id.txt_description);
                    } else {
                        descriptionView = null;
                    }
                } else if (it3.errorType.equals("1000")) {
                    View view33 = this$04.getView();
                    ((TextView) (view33 == null ? null : view33.findViewById(R.id.txt_success))).setText(this$04.getString(R.string.failure_status_text));
                    View view34 = this$04.getView();
                    ((ImageView) (view34 == null ? null : view34.findViewById(R.id.img_success))).setImageResource(R.drawable.ic_something_went_wrong);
                    view18 = this$04.getView();
                    if (view18 != null) {
                        descriptionView = view18.findViewById(R.id.txt_description);
                    } else {
                        descriptionView = null;
                    }
                } else {
                    // Any other code shows the generic error title and errorMsg on the page and,
                    // if a FragmentActivity is attached, an ErrorBottomSheet with the error_title
                    // resource, the same message, an OK button and a black title.
                    View view35 = this$04.getView();
                    ((TextView) (view35 == null ? null : view35.findViewById(R.id.txt_success))).setText(this$04.getString(R.string.error_status_text));
                    View view36 = this$04.getView();
                    ((TextView) (view36 == null ? null : view36.findViewById(R.id.txt_description))).setText(it3.errorMsg);
                    FragmentActivity activity4 = this$04.getActivity();
                    if ((activity4 == null ? null : activity4.getSupportFragmentManager()) != null) {
                        String resString6 = this$04.getString(R.string.error_title);
                        String errorMsg = it3.errorMsg;
                        String resString7 = this$04.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(resString7, "getString(R.string.ok)");
                        // errorMsg was already written to the page above, so a null message throws
                        // here after the page changed but before any sheet opens.
                        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("TITLE_TEXT_STRING", resString6);
                        bundle2.putString("DESC_TEXT_STRING", errorMsg);
                        bundle2.putString("OK_BTN_TEXT_STRING", resString7);
                        bundle2.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle2);
                        errorBottomSheet.listener = null;
                        FragmentActivity activity5 = this$04.getActivity();
                        FragmentManager supportFragmentManager2 = activity5 == null ? null : activity5.getSupportFragmentManager();
                        Intrinsics.checkNotNull(supportFragmentManager2);
                        errorBottomSheet.show(supportFragmentManager2, (String) null);
                        return;
                    }
                    return;
                }
                ((TextView) descriptionView).setText(it3.errorMsg);
                return;
            case 4:
                OrderStatusFragment this$05 = fragment;
                Boolean it4 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // A null value throws from checkNotNullExpressionValue. True reveals the
                // failure-alert success layout, and false leaves the screen as it is.
                Intrinsics.checkNotNullExpressionValue(it4, "it");
                if (it4.booleanValue()) {
                    View view37 = this$05.getView();
                    ((ConstraintLayout) (view37 != null ? view37.findViewById(R.id.failure_alert_success_screen) : null)).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                // Any caseIndex outside 0 to 4 lands here: a literal 'ERROR' title, the generic
                // description and, when attached, a GeneralErrorSheet.
                OrderStatusFragment this$06 = fragment;
                Boolean bool4 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                View view38 = this$06.getView();
                ((TextView) (view38 == null ? null : view38.findViewById(R.id.txt_success))).setText("ERROR");
                View view40 = this$06.getView();
                ((TextView) (view40 == null ? null : view40.findViewById(R.id.txt_description))).setText(this$06.getString(R.string.generalErrorMsg));
                FragmentActivity activity6 = this$06.getActivity();
                if ((activity6 == null ? null : activity6.getSupportFragmentManager()) != null) {
                    String resString8 = this$06.getString(R.string.general_error_title);
                    String resString9 = this$06.getString(R.string.general_error_sub_title);
                    Intrinsics.checkNotNullExpressionValue(resString9, "getString(R.string.general_error_sub_title)");
                    String resString10 = this$06.getString(R.string.ok_uppercase);
                    Intrinsics.checkNotNullExpressionValue(resString10, "getString(R.string.ok_uppercase)");
                    GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("TITLE_TEXT_STRING", resString8);
                    bundle3.putString("DESC_TEXT_STRING", resString9);
                    bundle3.putString("OK_BTN_TEXT_STRING", resString10);
                    // Unlike the ErrorBottomSheet branches, this sheet also receives
                    // IS_CANCELLABLE set to false.
                    bundle3.putBoolean("IS_CANCELLABLE", false);
                    generalErrorSheet.setArguments(bundle3);
                    generalErrorSheet.listener = null;
                    FragmentActivity activity7 = this$06.getActivity();
                    FragmentManager supportFragmentManager3 = activity7 == null ? null : activity7.getSupportFragmentManager();
                    Intrinsics.checkNotNull(supportFragmentManager3);
                    generalErrorSheet.show(supportFragmentManager3, (String) null);
                    return;
                }
                return;
        }
    }
}
