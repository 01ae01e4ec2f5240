/*
 * Reacts to LiveData updates on the transaction history screen. The int given to the constructor
 * picks one branch of onChanged for the whole life of the observer. Wallet lists choose the
 * selected wallet and start a load, and filter changes clear the list and reload. History
 * responses are appended to the activity's transactions list, which is then trimmed, and the page
 * index, adapter and empty-state views are updated. The remaining branches handle the email
 * invoice results and the failure payloads by showing bottom sheets, and their listeners act on
 * the same activity through its public fields.
 */
package app.paymentmethods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity;
import com.melnoto.evapp.features.paymentmethods.entity.TransactionHistoryResponse;
import com.melnoto.evapp.features.paymentmethods.entity.WalletTransactionInvoiceRequest;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;

import java.util.ArrayList;
import logging.Logger;

/**
 * Observes the live data of the transaction history screen; eventType selects which data is handled.
 */
public final class AccountHistoryObserver implements Observer {

    /**
     * Fixed branch selector: 0 is a wallet list, 1 a history response, 2 a filter value, 3 and 4
     * Boolean email results, 5 a Boolean, 6 and 7 ApiError payloads, and any other value the
     * generic failure sheet with a close listener.
     */
    public final int eventType;
    /**
     * The screen whose public fields (selectedWallet, selectedPosition, transactions, pageIndex,
     * currentPage, adapter, viewModel) the branches read and write directly.
     */
    public final AccountTransactionHistoryActivity activity;

    /**
     * AccountHistoryObserver
     * @param activities AccountTransactionHistoryActivity
     * @param event int
     */
    public AccountHistoryObserver(AccountTransactionHistoryActivity activities, int event) {
        this.eventType = event;
        this.activity = activities;
    }

    /**
     * Observer is used raw, so each branch casts the Object payload itself; registering this
     * observer with an eventType that does not match the LiveData's value type makes the cast
     * throw ClassCastException.
     */
    @Override
    public void onChanged(Object data) {
        switch (eventType) {
            case 0:
                // A null list is treated as empty, and null or non-chargeable wallets are dropped,
                // so eligible keeps the remaining wallets in their original order.
                ArrayList<Wallets> wallets = (ArrayList<Wallets>) data;
                ArrayList<Wallets> eligible = new ArrayList<>();
                for (Wallets wallet : wallets == null ? new ArrayList<Wallets>() : wallets) {
                    if (wallet != null && Boolean.TRUE.equals(wallet.isChargeable())) {
                        eligible.add(wallet);
                    }
                }
                // Prefers the first eligible wallet flagged default and otherwise takes the first
                // eligible one. For example, [A default but not chargeable, B chargeable, C
                // chargeable and default] gives eligible [B, C] and picks C. With no chargeable
                // wallet, selectedWallet becomes null.
                activity.selectedWallet = eligible.isEmpty()
                        ? null
                        : eligible.stream().filter(w -> Boolean.TRUE.equals(w.isDefault())).findFirst().orElse(eligible.get(0));

                // When no wallet is eligible, nothing is displayed or loaded, so the views keep
                // their previous state.
                if (activity.selectedWallet != null) {
                    activity.updateWalletDisplay(activity.selectedWallet);
                    // Sends the current filter as a string (for example, -1 becomes "-1") together
                    // with "0" as the last argument, the same call the filter branch makes.
                    activity.loadTransactions(activity.selectedWallet, String.valueOf(activity.selectedPosition), "0");
                }
                break;

            case 1:
                // A null response leaves the list, the page index and the views untouched.
                TransactionHistoryResponse response = (TransactionHistoryResponse) data;
                if (response != null) {
                    if (activity.transactions != null) {
                        // Appends rather than replaces, so earlier pages stay in the list, and a
                        // null detail list adds nothing; the filter branch clears the list first
                        // so a new filter starts from empty.
                        activity.transactions.addAll(response.getTransactionDetails() != null ?
                                response.getTransactionDetails() : new ArrayList<TransactionHistoryResponse.TransactionDetail>());
                    }
                    if (activity.selectedPosition == -1) {  //"Last 20 Transactions"
                        // Keeps only the first 20 entries by clearing the sublist from index 20 to
                        // the end; for example, 35 accumulated entries become 20.
                        if (activity.transactions.size() > 20) {
                            activity.transactions.subList(20, activity.transactions.size()).clear();
                        }
                    }
                    // Update pageIndex based on total transaction count
                    Integer totalTransResp = (response.getCount() != null) ? Integer.parseInt(response.getCount()) : null;
                    // Uses integer division of the total count parsed just above. For example, a
                    // count of "45" gives 45 / 20 + 1 = 3, and "40" also gives 3. A missing count
                    // leaves pageIndex unchanged, while a non-numeric one makes parseInt throw
                    // NumberFormatException.
                    if (totalTransResp != null) {
                        activity.pageIndex = (totalTransResp / 20) + 1;
                    }

                    // Update adapter
                    if (activity.adapter != null) {
                        // The adapter receives the whole accumulated list plus the selected
                        // wallet's id, or null when no wallet is selected.
                        activity.adapter.updateTransactions(activity.transactions, activity.selectedWallet != null ? activity.selectedWallet.getWalletId() : null);
                    }

                    // Display no transaction layout if the list is empty
                    if (activity.transactions.isEmpty()) {
                        // An empty list shows the no-history layout and hides the title with
                        // INVISIBLE, which keeps the title's space in the layout.
                        LinearLayout llNoHistory = activity.findViewById(R.id.layout_no_history);
                        llNoHistory.setVisibility(View.VISIBLE);
                        TextView txtTransactionTitle = activity.findViewById(R.id.txt_transaction_title);
                        txtTransactionTitle.setVisibility(View.INVISIBLE);
                    } else {
                        // With entries, the no-history layout is set to GONE so it takes no space,
                        // and the title is made visible again.
                        LinearLayout llNoHistory = activity.findViewById(R.id.layout_no_history);
                        llNoHistory.setVisibility(View.GONE);
                        TextView txtTransactionTitle = activity.findViewById(R.id.txt_transaction_title);
                        txtTransactionTitle.setVisibility(View.VISIBLE);
                    }
                    Logger.tree.debug("pagination debug list size: " + activity.transactions.size(), new Object[0]);
                }
                break;

            case 2:
                // A null filter value does nothing, leaving the list and the views as they were.
                Integer selectedFilter = (Integer) data;
                if (selectedFilter != null) {
                    activity.selectedPosition = selectedFilter;
                    // Resets the page counter to pageSize and empties the list, because the
                    // history branch appends and the reload below would otherwise add the new
                    // filter's results after the old ones.
                    activity.currentPage = activity.pageSize;
                    if (activity.transactions != null) {
                        activity.transactions.clear();
                    }
                    // Values 1, 3, 6 and 12 each set their own title and keep the activated icon;
                    // any other value, including -1, gets the last-20 title and the filter icon.
                    int getIconRescTxt = R.drawable.ic_topnav_activated;
                    if (selectedFilter == 1) {
                        TextView txtTransactionTitle = activity.findViewById(R.id.txt_transaction_title);
                        txtTransactionTitle.setText(activity.getString(R.string.last_1_month_transaction));
                        ImageView imgFilter = activity.findViewById(R.id.img_filter);
                        imgFilter.setImageResource(getIconRescTxt);
                    } else if (selectedFilter == 3) {
                        TextView txtTransactionTitle = activity.findViewById(R.id.txt_transaction_title);
                        txtTransactionTitle.setText(activity.getString(R.string.last_3_months_transaction));
                        ImageView imgFilter = activity.findViewById(R.id.img_filter);
                        imgFilter.setImageResource(getIconRescTxt);
                    } else if (selectedFilter == 6) {
                        TextView txtTransactionTitle = activity.findViewById(R.id.txt_transaction_title);
                        txtTransactionTitle.setText(activity.getString(R.string.last_6_months_transaction));
                        ImageView imgFilter = activity.findViewById(R.id.img_filter);
                        imgFilter.setImageResource(getIconRescTxt);
                    } else if (selectedFilter == 12) {
                        TextView txtTransactionTitle = activity.findViewById(R.id.txt_transaction_title);
                        txtTransactionTitle.setText(activity.getString(R.string.last_1_year_transaction));
                        ImageView imgFilter = activity.findViewById(R.id.img_filter);
                        imgFilter.setImageResource(getIconRescTxt);
                    } else { //For -1 Default case
                        TextView txtTransactionTitle = activity.findViewById(R.id.txt_transaction_title);
                        txtTransactionTitle.setText(activity.getString(R.string.last_20_transactions));
                        ImageView imgFilter = activity.findViewById(R.id.img_filter);
                        // Only this fallback branch replaces the activated icon.
                        getIconRescTxt = R.drawable.ic_topnav_filter;
                        imgFilter.setImageResource(getIconRescTxt);
                    }
                    // Reloads with the new filter value and "0" after the views are updated.
                    activity.loadTransactions(activity.selectedWallet, String.valueOf(activity.selectedPosition), "0");
                }
                break;

            case 3:
                Boolean emailInvoiceResponse = (Boolean) data;
                // Only true shows the confirmation sheet; false leaves the screen as it is.
                if (emailInvoiceResponse) {
                    String invoiceMsg = activity.getString(R.string.email_invoice_success_msg);
                    String fILeBtnLabel = activity.getString(R.string.ok);
                    ErrorBottomSheet bottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", "");
                    bundle.putString("DESC_TEXT_STRING", invoiceMsg);
                    bundle.putString("OK_BTN_TEXT_STRING", fILeBtnLabel);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    bottomSheet.setArguments(bundle);
                    // DismissClickListener's onClick does nothing.
                    bottomSheet.listener = new DismissClickListener();
                    bottomSheet.show(activity.getSupportFragmentManager(), null);
                }
                break;

            case 4:
                Boolean emailVerifiedResponse = (Boolean) data;
                // A true value sends the invoice request; false shows a sheet asking the user to
                // verify the email instead.
                if (emailVerifiedResponse) {
                    // Without a view model, no progress is shown and no request is sent.
                    if (activity.viewModel != null) {
                        // A missing wallet, profile id or profile type is sent as an empty string
                        // rather than null, and the same applies to profileType below.
                        String profileId = activity.selectedWallet != null && activity.selectedWallet.getProfileId() != null
                                ? activity.selectedWallet.getProfileId() : "";
                        String profileType = activity.selectedWallet != null && activity.selectedWallet.getProfileType() != null
                                ? activity.selectedWallet.getProfileType() : "";
                        String searchQuery = activity.searchQuery;
                        // The progress flag is posted before the request starts, and
                        // WalletRequestCallback receives the same view model, which owns that
                        // flag.
                        activity.viewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
                        WalletTransactionInvoiceRequest request = new WalletTransactionInvoiceRequest(
                                activity.viewModel.sharedPreferenceRepository.getUserId(),
                                profileId,
                                profileType,
                                searchQuery);
                        activity.viewModel.paymentRepository.getWalletTransactionInvoice(request, new WalletRequestCallback(activity.viewModel));
                    }
                } else {
                    String msg = activity.getString(R.string.please_verify_email_id);
                    String fILeBtnLabel = activity.getString(R.string.bottom_sheet_button_text_ok);
                    ErrorBottomSheet bottomSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", "");
                    bundle.putString("DESC_TEXT_STRING", msg);
                    bundle.putString("OK_BTN_TEXT_STRING", fILeBtnLabel);
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    bottomSheet.setArguments(bundle);
                    // CancelClickListener's onClick does nothing.
                    bottomSheet.listener = new CancelClickListener();
                    bottomSheet.show(activity.getSupportFragmentManager(), null);
                }
                break;

            case 5:
                Boolean networkFailure = (Boolean) data;
                // The sheet is shown whatever the Boolean holds, because the payload's value is
                // never checked.
                String titleNetworkFailure = activity.getString(R.string.general_error_title);
                String descNetworkFailure = activity.getString(R.string.general_error_sub_title);
                String btnTextNetworkFailure = activity.getString(R.string.ok_uppercase);
                GeneralErrorSheet errorBottomSheet6 = new GeneralErrorSheet();
                Bundle argsNetworkFailure = new Bundle();
                argsNetworkFailure.putString("TITLE_TEXT_STRING", titleNetworkFailure);
                argsNetworkFailure.putString("DESC_TEXT_STRING", descNetworkFailure);
                argsNetworkFailure.putString("OK_BTN_TEXT_STRING", btnTextNetworkFailure);
                // The sheet arguments carry IS_CANCELLABLE as false.
                argsNetworkFailure.putBoolean("IS_CANCELLABLE", false);
                errorBottomSheet6.setArguments(argsNetworkFailure);
                // On click, HistoryFilterResetClickListener hands the adapter an empty list.
                errorBottomSheet6.listener = new HistoryFilterResetClickListener(activity);
                errorBottomSheet6.show(activity.getSupportFragmentManager(), null);
                break;

            case 6:
                ApiResult.ApiError generalFailure = (ApiResult.ApiError) data;
                // Builds the same generic sheet as the Boolean branch above, but with
                // HistoryRetryClickListener, which also hands the adapter an empty list.
                String title = activity.getString(R.string.general_error_title);
                String desc = activity.getString(R.string.general_error_sub_title);
                String btnText = activity.getString(R.string.ok_uppercase);
                GeneralErrorSheet errorBottomSheet = new GeneralErrorSheet();
                Bundle argsGeneralFailure = new Bundle();
                argsGeneralFailure.putString("TITLE_TEXT_STRING", title);
                argsGeneralFailure.putString("DESC_TEXT_STRING", desc);
                argsGeneralFailure.putString("OK_BTN_TEXT_STRING", btnText);
                argsGeneralFailure.putBoolean("IS_CANCELLABLE", false);
                errorBottomSheet.setArguments(argsGeneralFailure);
                errorBottomSheet.listener = new HistoryRetryClickListener(activity);
                errorBottomSheet.show(activity.getSupportFragmentManager(), null);
                break;

            case 7:
                ApiResult.ApiError errorResponse = (ApiResult.ApiError) data;
                ErrorBottomSheet bottomSheet;
                Bundle errorArgs;
                String taglistenerClose = activity.getString(R.string.ok);
                // Error types "1001", "1006" and "1007" show the server's errorMsg in an
                // ErrorBottomSheet; any other type gets the generic error sheet instead. The
                // String switch throws NullPointerException when errorType is null.
                switch (errorResponse.errorType) {
                    case "1001":
                        bottomSheet = new ErrorBottomSheet();
                        errorArgs = new Bundle();
                        errorArgs.putString("TITLE_TEXT_STRING", "");
                        errorArgs.putString("DESC_TEXT_STRING", errorResponse.errorMsg);
                        errorArgs.putString("OK_BTN_TEXT_STRING", taglistenerClose);
                        errorArgs.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        errorArgs.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        bottomSheet.setArguments(errorArgs);
                        // These sheets get no listener, so nothing on the activity runs when their
                        // button is pressed.
                        bottomSheet.listener = null;
                        bottomSheet.show(activity.getSupportFragmentManager(), null);
                        break;
                    case "1006":
                        bottomSheet = new ErrorBottomSheet();
                        errorArgs = new Bundle();
                        errorArgs.putString("TITLE_TEXT_STRING", "");
                        errorArgs.putString("DESC_TEXT_STRING", errorResponse.errorMsg);
                        errorArgs.putString("OK_BTN_TEXT_STRING", taglistenerClose);
                        errorArgs.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        errorArgs.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        bottomSheet.setArguments(errorArgs);
                        bottomSheet.listener = null;
                        bottomSheet.show(activity.getSupportFragmentManager(), null);
                        break;
                    case "1007":
                        bottomSheet = new ErrorBottomSheet();
                        errorArgs = new Bundle();
                        errorArgs.putString("TITLE_TEXT_STRING", "");
                        errorArgs.putString("DESC_TEXT_STRING", errorResponse.errorMsg);
                        errorArgs.putString("OK_BTN_TEXT_STRING", taglistenerClose);
                        errorArgs.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        errorArgs.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        bottomSheet.setArguments(errorArgs);
                        bottomSheet.listener = null;
                        bottomSheet.show(activity.getSupportFragmentManager(), null);
                        break;
                    default:
                        // Uses the generic title and text rather than errorMsg for any unmatched
                        // error type.
                        String titleGenericAPIFailure = activity.getString(R.string.general_error_title);
                        String descGenericAPIFailure = activity.getString(R.string.general_error_sub_title);
                        String btnGenricAPI = activity.getString(R.string.ok_uppercase);
                        GeneralErrorSheet defaultErrorBottomSheet = new GeneralErrorSheet();
                        Bundle defaultArgs = new Bundle();
                        defaultArgs.putString("TITLE_TEXT_STRING", titleGenericAPIFailure);
                        defaultArgs.putString("DESC_TEXT_STRING", descGenericAPIFailure);
                        defaultArgs.putString("OK_BTN_TEXT_STRING", btnGenricAPI);
                        defaultArgs.putBoolean("IS_CANCELLABLE", false);
                        defaultErrorBottomSheet.setArguments(defaultArgs);
                        defaultErrorBottomSheet.listener = null;
                        defaultErrorBottomSheet.show(activity.getSupportFragmentManager(), null);
                        break;
                }
                break;

            default:
                // Any eventType outside 0 to 7 lands here, and the payload's value does not change
                // the sheet.
                Boolean failure = (Boolean) data;
                String titleFailure = activity.getString(R.string.general_error_title);
                String descFailure = activity.getString(R.string.general_error_sub_title);
                String btnTextFailure = activity.getString(R.string.ok_uppercase);
                GeneralErrorSheet failureBottomSheet = new GeneralErrorSheet();
                Bundle argsFailure = new Bundle();
                argsFailure.putString("TITLE_TEXT_STRING", titleFailure);
                argsFailure.putString("DESC_TEXT_STRING", descFailure);
                argsFailure.putString("OK_BTN_TEXT_STRING", btnTextFailure);
                argsFailure.putBoolean("IS_CANCELLABLE", false);
                failureBottomSheet.setArguments(argsFailure);
                // Unlike the other generic sheets, this one passes TransactionHistoryCloseListener
                // built on the same activity.
                failureBottomSheet.listener = new TransactionHistoryCloseListener(activity);
                failureBottomSheet.show(activity.getSupportFragmentManager(), null);
                break;
        }
    }
}
