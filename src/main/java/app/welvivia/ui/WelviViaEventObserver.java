/*
 * One class serves as the swipe-refresh listener and as several observers for the history
 * fragment, and the kind fixed at construction picks the branch in onChanged. Kind 1 resets
 * paging, maps the filter to a history type and records-per-page pair and reloads page 0. Kind 2
 * tags each received row with its paying wallet's profile type from WalletCache, appends the rows
 * and refreshes the adapter. Kind 3 turns API error types into sheets and layout changes, kind 4
 * shows a general error sheet, and every other kind shows a no-connection sheet. onRefresh
 * re-posts the current filter.
 */
package app.welvivia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.welvivia.entity.WelviVia;
import com.melnoto.evapp.features.welvivia.entity.WelviViaResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;

import api.ApiResult;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.model.WalletCache;
import base.ui.SingleLiveEvent;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import kotlin.text.StringsKt;

public final class WelviViaEventObserver implements SwipeRefreshLayout.OnRefreshListener, Observer {
    /**
     * Values 1 to 4 have their own case in onChanged; any other value reaches the no-connection
     * sheet.
     */
    public final int kind;
    public final WelviViaFragment owner;

    @Override
    public void onChanged(Object t) {
        switch (this.kind) {
            case 1: {
                WelviViaFragment welviViaFragment = this.owner;
                Integer selectedId = (Integer) t;
                Intrinsics.checkNotNullParameter(welviViaFragment, "this$0");
                // Paging restarts at firstPage and the accumulated rows are dropped, so the reload
                // does not append to the previous filter's results.
                welviViaFragment.pageNumber = welviViaFragment.firstPage;
                welviViaFragment.results.clear();
                WelviViaViewModel welviViaViewModel = welviViaFragment.viewModel;
                String str2 = "3";
                String str3 = "6";
                String str4 = "20";
                String str5 = "1";
                // Reading viewModel or profileId before the fragment sets them throws
                // UninitializedPropertyAccessException instead of passing null on.
                if (welviViaViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The filter is read from the view model, not from the observed value
                Integer d = welviViaViewModel.filterSelection.getValue();
                // Mapping: null, -1 or any value outside 0..5 gives RECORD with "20"; 0 gives DAY
                // with "15"; 1, 2 and 3 give MONTH with "1", "3" and "6"; 4 gives YEAR with "1"; 5
                // gives ALL with "1". For example, a selection of 2 leaves historyType MONTH and
                // recordsPerPage "3".
                if (d != null) {
                    int intValue = d;
                    if (intValue != -1) {
                        if (intValue != 0) {
                            if (intValue != 1) {
                                if (intValue != 2) {
                                    if (intValue != 3) {
                                        if (intValue != 4) {
                                            if (intValue != 5) {
                                                welviViaViewModel.historyType = "RECORD";
                                                welviViaViewModel.recordsPerPage = str4;
                                            } else {
                                                welviViaViewModel.historyType = "ALL";
                                                welviViaViewModel.recordsPerPage = str5;
                                            }
                                        } else {
                                            welviViaViewModel.historyType = "YEAR";
                                            welviViaViewModel.recordsPerPage = str5;
                                        }
                                    } else {
                                        welviViaViewModel.historyType = "MONTH";
                                        welviViaViewModel.recordsPerPage = str3;
                                    }
                                } else {
                                    welviViaViewModel.historyType = "MONTH";
                                    welviViaViewModel.recordsPerPage = str2;
                                }
                            } else {
                                welviViaViewModel.historyType = "MONTH";
                                welviViaViewModel.recordsPerPage = str5;
                            }
                        } else {
                            welviViaViewModel.historyType = "DAY";
                            welviViaViewModel.recordsPerPage = "15";
                        }
                    } else {
                        welviViaViewModel.historyType = "RECORD";
                        welviViaViewModel.recordsPerPage = str4;
                    }
                } else {
                    welviViaViewModel.historyType = "RECORD";
                    welviViaViewModel.recordsPerPage = str4;
                }
                WelviViaViewModel welviViaViewModel2 = welviViaFragment.viewModel;
                if (welviViaViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // pageSize comes from the fragment, while historyType and recordsPerPage travel
                // inside the view model and are read only when loadWelviVia builds the request.
                String str6 = welviViaFragment.pageSize;
                String str7 = welviViaFragment.profileId;
                if (str7 != null) {
                    // The page argument is the literal "0", whatever firstPage holds.
                    welviViaViewModel2.loadWelviVia("0", str6, str7);
                    Logger.d("Charging History Filter applied");
                    welviViaFragment.updateFilterLabel();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("profileId");
                throw null;
            }
            case 2: {
                WelviViaFragment this$02 = this.owner;
                // The observed value is a response entity; a null one fails at the getWelviVia
                // call below.
                WelviViaResponseEntity responseEntity = (WelviViaResponseEntity) t;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Needs the fragment's view: without it the lookup yields null and setVisibility
                // throws. The same holds for every view lookup in the branches below.
                View view = this$02.getView();
                ((LinearLayout) (view == null ? null : view.findViewById(R.id.layout_no_history))).setVisibility(View.GONE);
                // Logged before this page is appended, so it shows only the rows from earlier
                // pages.
                Logger.d(Intrinsics.stringPlus("Charging History observer  welviVia : ", this$02.results));
                WelviViaViewModel viewModel = this$02.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ArrayList<WelviVia> welviVia = responseEntity.getWelviVia();
                // A null list from the response fails here, before any row is touched or appended.
                Intrinsics.checkNotNullParameter(welviVia, "chargerHistory");
                // Attach the profile type of the wallet each booking was paid from
                if (WalletCache.wallets != null && !welviVia.isEmpty()) {
                    // Nested scan: each row's userField2 is compared, ignoring case, with every
                    // cached wallet id. There is no break, so when several wallets match, the last
                    // one with a non-empty profile type wins.
                    for (WelviVia history : welviVia) {
                        String bookingWalletId = history.getEvBookingMst().getUserField2();
                        ArrayList<Wallets> arrayList = WalletCache.wallets;
                        Intrinsics.checkNotNull(arrayList);
                        for (Wallets wallet : arrayList) {
                            boolean z = StringsKt.equals(wallet.getWalletId(), bookingWalletId, true);
                            if (z) {
                                String profileType2 = wallet.getProfileType();
                                // A matching wallet with a null or empty profile type leaves the
                                // row's walletProfileType unchanged.
                                if (!(profileType2 == null || profileType2.length() == 0)) {
                                    String profileType3 = wallet.getProfileType();
                                    if (profileType3 == null) {
                                        profileType3 = "";
                                    }
                                    history.setWalletProfileType(profileType3);
                                }
                            }
                        }
                    }
                }
                WelviViaFragment welviViaFragment2 = this$02;
                // Rows are appended, so pages pile up in results until the kind 1 branch clears
                // the list.
                welviViaFragment2.results.addAll(responseEntity.getWelviVia());
                if (!responseEntity.getWelviVia().isEmpty()) {
                    responseEntity.getWelviVia().get(0).getEvBookingMst().getBookingId();
                }
                // Integer division plus one: a total of 45 gives 45 / 20 = 2, then 3 pages, and an
                // exact 40 also gives 3. The divisor is fixed at 20, whatever page size or
                // recordsPerPage was requested.
                welviViaFragment2.pageCount = responseEntity.getTotalCount() / 20;
                welviViaFragment2.pageCount++;
                Logger.d(Intrinsics.stringPlus("Charging History TOTAL_PAGES ", Integer.valueOf(welviViaFragment2.pageCount)));
                WelviViaAdapter welviViaAdapter = welviViaFragment2.adapter;
                if (welviViaAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ArrayList<WelviVia> moveResults = welviViaFragment2.results;
                Intrinsics.checkNotNullParameter(moveResults, "moveResults");
                // The adapter is handed the fragment's own list object, so later appends to
                // results reach the adapter once notifyDataSetChanged runs again.
                welviViaAdapter.histories = moveResults;
                welviViaAdapter.notifyDataSetChanged();
                View view1 = welviViaFragment2.getView();
                ((TextView) (view1 == null ? null : view1.findViewById(R.id.txt_filter_name))).setVisibility(View.VISIBLE);
                View view2 = welviViaFragment2.getView();
                ((SwipeRefreshLayout) (view2 == null ? null : view2.findViewById(R.id.swipe_to_refresh))).setRefreshing(false);
                return;
            }
            case 3: {
                WelviViaFragment this$03 = this.owner;
                ApiResult.ApiError error = (ApiResult.ApiError) t;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Without a host activity the error is dropped: nothing on screen changes, and
                // that includes the refresh spinner.
                FragmentManager fragmentManager = this$03.getActivity() == null ? null : this$03.getActivity().getSupportFragmentManager();
                if (fragmentManager == null) {
                    return;
                }
                // Error type "0001" acts only when no rows are loaded yet. It shows the
                // empty-history layout and a sheet with the error message. With rows already on
                // screen it returns and leaves even the spinner running.
                if (error.errorType.equals("0001")) {
                    if (this$03.results.size() == 0) {
                        View view = this$03.getView();
                        ((TextView) (view == null ? null : view.findViewById(R.id.txt_filter_name))).setVisibility(View.GONE);
                        View view1 = this$03.getView();
                        ((LinearLayout) (view1 == null ? null : view1.findViewById(R.id.layout_no_history))).setVisibility(View.VISIBLE);
                        View view2 = this$03.getView();
                        ((SwipeRefreshLayout) (view2 == null ? null : view2.findViewById(R.id.swipe_to_refresh))).setRefreshing(false);
                        String string = this$03.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ok)");
                        String description = error.errorMsg;
                        // A null errorMsg throws here, before any sheet is built; the same check
                        // guards the "9950" and "401" branches.
                        Intrinsics.checkNotNullParameter(description, "errorMsg");
                        ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet();
                        // Empty title, the error message as description, the OK text and two
                        // colour resources are passed to the sheet as its arguments bundle.
                        Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", ""), new Pair<>("DESC_TEXT_STRING", description));
                        bundle.putString("OK_BTN_TEXT_STRING", string);
                        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
                        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                        errorBottomSheet.setArguments(bundle);
                        errorBottomSheet.listener = null;
                        FragmentActivity activity = this$03.getActivity();
                        FragmentManager manager = activity == null ? null : activity.getSupportFragmentManager();
                        Intrinsics.checkNotNull(manager);
                        // Shown through the activity's fragment manager, not this fragment's child
                        // manager.
                        errorBottomSheet.show(manager, null);
                        return;
                    }
                    return;
                }
                // For every error type other than "0001", the spinner stops before the type checks
                // below.
                View viewRefresh = this$03.getView();
                ((SwipeRefreshLayout) (viewRefresh == null ? null : viewRefresh.findViewById(R.id.swipe_to_refresh))).setRefreshing(false);
                // "9950" and "401" are handled the same way: empty layout hidden, message sheet
                // shown, filter label made INVISIBLE. INVISIBLE keeps its space, unlike the GONE
                // used for "0001".
                if (Intrinsics.areEqual(error.errorType, "9950")) {
                    View view = this$03.getView();
                    ((LinearLayout) (view == null ? null : view.findViewById(R.id.layout_no_history))).setVisibility(View.GONE);
                    String string2 = this$03.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.ok)");
                    String description2 = error.errorMsg;
                    Intrinsics.checkNotNullParameter(description2, "errorMsg");
                    ErrorBottomSheet errorBottomSheet2 = new ErrorBottomSheet();
                    Bundle bundle2 = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", ""), new Pair<>("DESC_TEXT_STRING", description2));
                    bundle2.putString("OK_BTN_TEXT_STRING", string2);
                    bundle2.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle2.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet2.setArguments(bundle2);
                    errorBottomSheet2.listener = null;
                    FragmentActivity activity2 = this$03.getActivity();
                    FragmentManager manager2 = activity2 == null ? null : activity2.getSupportFragmentManager();
                    Intrinsics.checkNotNull(manager2);
                    errorBottomSheet2.show(manager2, null);
                    View view3 = this$03.getView();
                    ((TextView) (view3 == null ? null : view3.findViewById(R.id.txt_filter_name))).setVisibility(View.INVISIBLE);
                    return;
                }
                // Same steps as the "9950" branch; only the error type differs.
                if (Intrinsics.areEqual(error.errorType, "401")) {
                    View view = this$03.getView();
                    ((LinearLayout) (view == null ? null : view.findViewById(R.id.layout_no_history))).setVisibility(View.GONE);
                    String string3 = this$03.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
                    String description3 = error.errorMsg;
                    Intrinsics.checkNotNullParameter(description3, "errorMsg");
                    ErrorBottomSheet errorBottomSheet3 = new ErrorBottomSheet();
                    Bundle bundle3 = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", ""), new Pair<>("DESC_TEXT_STRING", description3));
                    bundle3.putString("OK_BTN_TEXT_STRING", string3);
                    bundle3.putInt("TITLE_TEXT_COLOUR", R.color.black);
                    bundle3.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorBottomSheet3.setArguments(bundle3);
                    errorBottomSheet3.listener = null;
                    FragmentActivity activity3 = this$03.getActivity();
                    FragmentManager manager3 = activity3 == null ? null : activity3.getSupportFragmentManager();
                    Intrinsics.checkNotNull(manager3);
                    errorBottomSheet3.show(manager3, null);
                    View view3 = this$03.getView();
                    ((TextView) (view3 == null ? null : view3.findViewById(R.id.txt_filter_name))).setVisibility(View.INVISIBLE);
                    return;
                }
                // Any other error type changes nothing else on screen; the refresh spinner has
                // already been stopped above.
                return;
            }
            case 4: {
                Fragment this$04 = this.owner;
                // The Boolean value is not read; any post to the observed source shows the sheet.
                Boolean bool = (Boolean) t;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                FragmentManager fragmentManager2 = this$04.getActivity() == null ? null : this$04.getActivity().getSupportFragmentManager();
                if (fragmentManager2 == null) {
                    return;
                }
                // The filter label is first set GONE and, after the sheet is shown, INVISIBLE, so
                // INVISIBLE is its final state.
                View view = this$04.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.txt_filter_name))).setVisibility(View.GONE);
                View view1 = this$04.getView();
                ((LinearLayout) (view1 == null ? null : view1.findViewById(R.id.layout_no_history))).setVisibility(View.VISIBLE);
                String string4 = this$04.getString(R.string.general_error_title);
                String string5 = this$04.getString(R.string.general_error_sub_title);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.general_error_sub_title)");
                String string6 = this$04.getString(R.string.ok_uppercase);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.ok_uppercase)");
                GeneralErrorSheet generalErrorSheet = new GeneralErrorSheet();
                // Title, subtitle and button text come from string resources. IS_CANCELLABLE is
                // passed as false in the sheet's arguments.
                Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", string4), new Pair<>("DESC_TEXT_STRING", string5));
                bundle.putString("OK_BTN_TEXT_STRING", string6);
                bundle.putBoolean("IS_CANCELLABLE", false);
                generalErrorSheet.setArguments(bundle);
                generalErrorSheet.listener = null;
                FragmentActivity activity4 = this$04.getActivity();
                FragmentManager manager4 = activity4 == null ? null : activity4.getSupportFragmentManager();
                Intrinsics.checkNotNull(manager4);
                generalErrorSheet.show(manager4, null);
                View view2 = this$04.getView();
                ((TextView) (view2 == null ? null : view2.findViewById(R.id.txt_filter_name))).setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                // Used for any kind other than 1 to 4. It shows a fixed English no-connection
                // sheet with a Retry label and leaves the list, spinner and labels as they are.
                Fragment this$05 = this.owner;
                Boolean bool2 = (Boolean) t;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                FragmentManager fragmentManager3 = this$05.getActivity() == null ? null : this$05.getActivity().getSupportFragmentManager();
                if (fragmentManager3 == null) {
                    return;
                }
                ErrorBottomSheet errorBottomSheet4 = new ErrorBottomSheet();
                // The title colour differs from the black used by the API error sheets.
                Bundle bundle = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", "No Connection!"), new Pair<>("DESC_TEXT_STRING", "Please check your internet connection and try again"));
                bundle.putString("OK_BTN_TEXT_STRING", "Retry");
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorBottomSheet4.setArguments(bundle);
                errorBottomSheet4.listener = null;
                FragmentActivity activity5 = this$05.getActivity();
                FragmentManager manager5 = activity5 == null ? null : activity5.getSupportFragmentManager();
                Intrinsics.checkNotNull(manager5);
                errorBottomSheet4.show(manager5, null);
                return;
            }
        }
    }

    public WelviViaEventObserver(WelviViaFragment obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    /**
     * A swipe reloads by re-posting the current filterSelection value unchanged, including null,
     * which the kind 1 branch maps to RECORD with "20". The filter label is then refreshed.
     */
    @Override
    public void onRefresh() {
        WelviViaFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Logger.d("MyHistory : ");
        WelviViaViewModel welviViaViewModel = this$0.viewModel;
        if (welviViaViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        SingleLiveEvent<Integer> singleLiveEvent = welviViaViewModel.filterSelection;
        singleLiveEvent.postValue(singleLiveEvent.getValue());
        this$0.updateFilterLabel();
    }
}
