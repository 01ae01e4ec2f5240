/*
 * Runs the charging screens inside one activity and fills the shared ChargingBookingViewModel from
 * the launch intent. onCreate first needs its @Inject fields filled, so it calls
 * FaqUtils.injectActivity before reading them. It then builds the view model, inflates the layout
 * and checks the intent extras in a fixed order. The first key that matches either shows a
 * starting fragment (add money, please wait, estimation or summary) or copies values into the view
 * model without changing the fragment. onBackPressed stops back presses on some fragments and
 * instead shows a yes/no sheet whose yes button finishes the activity. The class also hands
 * Dagger's fragment injector to its fragments through FragmentInjectorHolder.
 */
package com.melnoto.evapp.features.charger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet.HtmlBottomSheet;
import app.charger.ui.AddMoneyFragment;
import app.charger.ui.ChargeEstimationFragment;
import app.charger.ui.ChargerStateObserver;
import app.charger.ui.ChargingBookingViewModel;
import app.charger.ui.EstimationFragment;
import app.charger.ui.ChargingSummaryFragment;
import app.charger.ui.ConnectChargerFragment;
import app.charger.ui.PaytmWebViewFragment;
import app.charger.ui.PleaseWaitFragment;
import app.help.FaqUtils;
import app.payment.ui.OtpFragment;
import app.prefs.SessionStore;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import com.google.gson.Gson;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import injection.FragmentInjectorHolder;

import java.util.ArrayList;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;


/**
 * Hosts the charging flow. It reads the launch intent to decide which fragment to show first, and
 * it copies charger, discount and booking data into the shared ChargingBookingViewModel that its fragments
 * read.
 */
public final class ChargerActivity extends BaseActivity implements
        FragmentInjectorHolder {
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_VALUE;

    @Inject
    public SessionStore sharedPreferenceRepository;
    /**
     * Created in onCreate from mViewModelFactory, so it is null until then; every read checks for
     * null and throws UninitializedPropertyAccessException when it is missing.
     */
    public ChargingBookingViewModel mChargerViewModel;

    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
    @Inject
    public ViewModelFactory mViewModelFactory;
    /**
     * Stays false unless the launch intent carries IS_FROM_SCAN_QR_CODE together with
     * CONNECTOR_ID.
     */
    public boolean isFromScanQrCode;
    /**
     * Set to true only when the SHOW_STOP_CONFIRMATION extra is present; nothing else in the class
     * resets it.
     */
    public boolean showStopConfirmation;

    /**
     * These identifiers start empty and are replaced from the intent only in the CONNECTOR_ID
     * branch of onCreate; a missing CHARGER_ID leaves chargerId empty.
     */
    public String connectorId = "";
    public String chargerId = "";
    /**
     * "PUBLIC" is only the starting value; onCreate overwrites it with the session's profile type
     * before any fragment is shown.
     */
    public String accessLevel = "PUBLIC";
    public String discountSelected = "";
    /**
     * Filled from the DISCOUNT_RATE extra, where entries are read by position: index 3 is the
     * rate, 6 the remarks and 7 the notes.
     */
    public ArrayList<String> discountSelectedList = new ArrayList<>();
    public ArrayList<String> userGroups = new ArrayList<>();

    @Override
    public BaseViewModel getViewModel() {
        return null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Pops every fragment transaction on the activity's back stack.
     */
    public void clearAllFragmentFromStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE removes every entry. The pop is queued and
        // runs when the fragment manager next runs its pending transactions.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Looks up the fragment in fl_base_container and picks one of four outcomes: ignore the press,
     * ask before leaving, step back inside the estimation fragment, or use the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_base_container);
        // While the payment web view or the OTP screen is on top, the press does nothing at all:
        // no sheet appears and super.onBackPressed is not called.
        if (!(currentFragment instanceof PaytmWebViewFragment) && !(currentFragment instanceof OtpFragment)) {
            HtmlBottomSheet.HtmlListener htmlListener;
            HtmlBottomSheet htmlBottomSheet;
            Bundle bundle;
            Boolean hideTitleFlag;
            // Leaving the connect-charger screen always needs confirmation, so this branch shows
            // the sheet and returns before the default handling.
            if (currentFragment instanceof ConnectChargerFragment) {
                String titleText = getString(R.string.alert_charging_title);
                Intrinsics.checkNotNullExpressionValue(titleText, "getString(R.string.alert_charging_title)");
                String description = getString(R.string.alert_charging_desc);
                Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.alert_charging_desc)");
                String positiveButtonText = getResources().getString(R.string.yes);
                Intrinsics.checkNotNullExpressionValue(positiveButtonText, "resources.getString(R.string.yes)");
                String negativeButtonText = getResources().getString(R.string.no);
                Intrinsics.checkNotNullExpressionValue(negativeButtonText, "resources.getString(R.string.no)");
                // Yes finishes the whole activity and leaves the charging flow; No leaves the user
                // on the current screen.
                htmlListener = new HtmlBottomSheet.HtmlListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                };
                hideTitleFlag = false;
                htmlBottomSheet = new HtmlBottomSheet();

                // The title, description and button labels go into the sheet's arguments Bundle
                // under string keys, so they are kept if the system recreates the sheet.
                bundle = BundleKt.bundleOf(
                        new Pair<>("TITLE_TEXT_STRING", titleText),
                        new Pair<>("DESC_TEXT_STRING", description));
                bundle.putString("OK_BTN_TEXT_STRING", positiveButtonText);
                bundle.putString("NEGATIVE_BTN_TEXT_STRING", negativeButtonText);
                if (hideTitleFlag != null) {
                    bundle.putBoolean("HIDE_TITLE", hideTitleFlag);
                } else {
                    bundle.putBoolean("HIDE_TITLE", false);
                }

                htmlBottomSheet.setArguments(bundle);
                // The listener is a plain field and not part of the arguments, so a sheet rebuilt
                // by the system would have no listener set.
                htmlBottomSheet.listener = htmlListener;
                htmlBottomSheet.show(getSupportFragmentManager(), null);
                return;
            } else if (currentFragment instanceof ChargeEstimationFragment) {
                ChargeEstimationFragment chargeEstimationFragment = (ChargeEstimationFragment) currentFragment;
                FragmentManager childFragmentManager = chargeEstimationFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "currentFragment.getChildFragmentManager()");
                // An empty child back stack means the estimation fragment is on its own top-level
                // content, so back asks whether to leave the flow.
                if (childFragmentManager.getBackStackEntryCount() <= 0) {
                    String titleText = getString(R.string.alert_charging_title);
                    Intrinsics.checkNotNullExpressionValue(titleText, "getString(R.string.alert_charging_title)");
                    String description = getString(R.string.alert_charging_desc);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.alert_charging_desc)");
                    String positiveButtonText = getResources().getString(R.string.yes);
                    Intrinsics.checkNotNullExpressionValue(positiveButtonText, "resources.getString(R.string.yes)");
                    String negativeButtonText = getResources().getString(R.string.no);
                    Intrinsics.checkNotNullExpressionValue(negativeButtonText, "resources.getString(R.string.no)");
                    htmlListener = new HtmlBottomSheet.HtmlListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    };
                    Boolean hideTitleFlag2 = false;
                    htmlBottomSheet = new HtmlBottomSheet();

                    bundle = BundleKt.bundleOf(
                            new Pair<>("TITLE_TEXT_STRING", titleText),
                            new Pair<>("DESC_TEXT_STRING", description));
                    bundle.putString("OK_BTN_TEXT_STRING", positiveButtonText);
                    bundle.putString("NEGATIVE_BTN_TEXT_STRING", negativeButtonText);
                    if (hideTitleFlag2 != null) {
                        bundle.putBoolean("HIDE_TITLE", hideTitleFlag2);
                    } else {
                        bundle.putBoolean("HIDE_TITLE", false);
                    }

                    htmlBottomSheet.setArguments(bundle);
                    htmlBottomSheet.listener = htmlListener;
                    htmlBottomSheet.show(getSupportFragmentManager(), null);
                    return;
                }
                ChargingBookingViewModel chargerViewModel = this.mChargerViewModel;
                if (chargerViewModel != null) {
                    // isSessionFlagged is set from IS_REPEAT_SESSION in onCreate. In a repeat
                    // session, back from a nested estimation screen asks to leave instead of
                    // stepping back inside the fragment.
                    if (chargerViewModel.isSessionFlagged) {
                        String titleText = getString(R.string.alert_charging_title);
                        Intrinsics.checkNotNullExpressionValue(titleText, "getString(R.string.alert_charging_title)");
                        String description = getString(R.string.alert_charging_desc);
                        Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.alert_charging_desc)");
                        String positiveButtonText = getResources().getString(R.string.yes);
                        Intrinsics.checkNotNullExpressionValue(positiveButtonText, "resources.getString(R.string.yes)");
                        String negativeButtonText = getResources().getString(R.string.no);
                        Intrinsics.checkNotNullExpressionValue(negativeButtonText, "resources.getString(R.string.no)");
                        htmlListener = new HtmlBottomSheet.HtmlListener() {
                            @Override
                            public void onPositiveClick() {
                                finish();
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        };
                        hideTitleFlag = false;
                        htmlBottomSheet = new HtmlBottomSheet();

                        bundle = BundleKt.bundleOf(
                                new Pair<>("TITLE_TEXT_STRING", titleText),
                                new Pair<>("DESC_TEXT_STRING", description));
                        bundle.putString("OK_BTN_TEXT_STRING", positiveButtonText);
                        bundle.putString("NEGATIVE_BTN_TEXT_STRING", negativeButtonText);
                        if (hideTitleFlag != null) {
                            bundle.putBoolean("HIDE_TITLE", hideTitleFlag);
                        } else {
                            bundle.putBoolean("HIDE_TITLE", false);
                        }

                        htmlBottomSheet.setArguments(bundle);
                        htmlBottomSheet.listener = htmlListener;
                        htmlBottomSheet.show(getSupportFragmentManager(), null);
                        return;
                    }
                    ChargeEstimationFragment chargeEstimationFragment2 = (ChargeEstimationFragment) currentFragment;
                    // The fragment's own view model reference is used here; if it is null,
                    // UninitializedPropertyAccessException is thrown.
                    ChargingBookingViewModel fragmentViewModel = chargeEstimationFragment2.chargerViewModel;

                    if (fragmentViewModel != null) {
                        // postValue hands the change to the main thread later, so observers see
                        // false after this handler returns.
                        fragmentViewModel.getRefreshFlagLiveData().postValue(false);
                        // Pops one child entry and then shows sv_estimation_holder again. For
                        // example, a child stack of one becomes zero with the holder visible, and
                        // the next back press shows the leave sheet.
                        chargeEstimationFragment2.getChildFragmentManager().popBackStack();
                        View view = chargeEstimationFragment2.getView();
                        ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.sv_estimation_holder)))
                                .setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chargerViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                    throw null;
                }
            }
            boolean isChargingEstimate = currentFragment instanceof EstimationFragment;
            // Every other fragment, EstimationFragment included, gets the default back handling.
            super.onBackPressed();
        }
    }

    /**
     * Each branch that shows a fragment returns right away. Only the SHOW_STOP_CONFIRMATION and
     * view-status branches, and an intent with no extras, reach refreshLocation at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before any injected field is read, because those fields are read straight after
        // and throw when still null.
        FaqUtils.injectActivity(this);

        ViewModelFactory viewModelFactory = mViewModelFactory;
        if (viewModelFactory == null) {
            // UninitializedPropertyAccessException is thrown here, so the throw null that follows
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
        }
        // A provider scoped to this activity keeps one view model across configuration changes and
        // lets fragments get the same instance from the activity.
        ViewModelProvider mViewModelProvider = new ViewModelProvider(this, viewModelFactory);
        mChargerViewModel = mViewModelProvider.get(ChargingBookingViewModel.class);

        SessionStore sessionStore = sharedPreferenceRepository;
        if (sessionStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceRepository");
            throw null;
        }
        accessLevel = sessionStore.getProfileType();
        // The view model and access level are set before super.onCreate, which is where
        // FragmentActivity restores any saved fragments.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging);
        // Both observers use this activity as LifecycleOwner, so they only get updates while it is
        // active and are removed when it is destroyed.
        mChargerViewModel.getWalletSuccessFlag().observe(this, new ChargerStateObserver(this, 0));

        mChargerViewModel.getHomeChargerLiveData().observe(this, new ChargerStateObserver(this, 1));
        // The keys are checked in order, and the first match decides the path: ADD, then
        // IS_REPEAT_SESSION, then CONNECTOR_ID, then the estimation, summary, stop and view-status
        // keys.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each value is turned into a string with String.valueOf whatever its type. For
            // example, an int WALLET_AMOUNT of 500 becomes "500", and a key mapped to null becomes
            // "null".
            if (extras.containsKey("ADD")) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("ADD", "ADD_MONEY");
                if (extras.containsKey("WALLET_AMOUNT")) {
                    bundle2.putString("WALLET_AMOUNT", String.valueOf(extras.get("WALLET_AMOUNT")));
                }
                if (extras.containsKey("PHONE_NUMBER")) {
                    bundle2.putString("PHONE_NUMBER", String.valueOf(extras.get("PHONE_NUMBER")));
                }
                if (extras.containsKey("WALLET_NAME")) {
                    bundle2.putString("WALLET_NAME", String.valueOf(extras.get("WALLET_NAME")));
                }
                changeFragment(AddMoneyFragment.class, bundle2);
                return;
            }
            // If IS_REPEAT_SESSION is present but false, onCreate returns at the bottom of this
            // block without showing a fragment or calling refreshLocation.
            if (extras.containsKey("IS_REPEAT_SESSION")) {
                if (extras.getBoolean("IS_REPEAT_SESSION")) {
                    Bundle bundle3 = new Bundle();
                    if (extras.containsKey("CONNECTOR_ID")) {
                        bundle3.putString("CONNECTOR_ID", extras.getString("CONNECTOR_ID"));
                    }
                    if (extras.containsKey("CHARGER_ID")) {
                        bundle3.putString("CHARGER_ID", extras.getString("CHARGER_ID"));
                    }
                    if (extras.containsKey("DISCOUNT_SELECTED")) {
                        String string = extras.getString("DISCOUNT_SELECTED");
                        // checkNotNull throws NullPointerException if the key is present but
                        // mapped to null.
                        Intrinsics.checkNotNull(string);
                        bundle3.putString("DISCOUNT_SELECTED", string);
                    }
                    if (extras.containsKey("USER_GROUP")) {
                        ArrayList<String> stringArrayList = extras.getStringArrayList("USER_GROUP");
                        // A USER_GROUP key mapped to null is passed on as an empty list.
                        bundle3.putStringArrayList("USER_GROUP", stringArrayList == null ? new ArrayList<>() : stringArrayList);
                    }
                    if (extras.containsKey("IS_REPEAT_SESSION")) {
                        bundle3.putBoolean("IS_REPEAT_SESSION", extras.getBoolean("IS_REPEAT_SESSION"));
                    }
                    ChargingBookingViewModel chargerViewModel = this.mChargerViewModel;
                    if (chargerViewModel != null) {
                        // Always true here, because this branch runs only when IS_REPEAT_SESSION
                        // is true; onBackPressed reads it to decide whether to ask for
                        // confirmation.
                        chargerViewModel.isSessionFlagged = extras.getBoolean("IS_REPEAT_SESSION");
                        ChargingBookingViewModel chargerViewModel2 = this.mChargerViewModel;
                        if (chargerViewModel2 != null) {
                            String string2 = extras.getString("MODE_VALUE");
                            // MODE_VALUE goes into bulkStationName and CHARGING_MODE into
                            // bulkLocation; each becomes an empty string when missing.
                            chargerViewModel2.bulkStationName = string2 == null ? "" : string2;
                            ChargingBookingViewModel viewModel = this.mChargerViewModel;
                            if (viewModel != null) {
                                String string3 = extras.getString("CHARGING_MODE");
                                viewModel.bulkLocation = string3 != null ? string3 : "";
                                changeFragment(PleaseWaitFragment.class, bundle3);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                    throw null;
                }
                return;
            }
            ChargingBookingViewModel chargerViewModel3;
            // Unlike the other branches, this one calls no changeFragment. It refreshes the
            // location first and then copies charger, discount, group, booking and schedule data
            // into the view model.
            if (extras.containsKey("CONNECTOR_ID")) {
                ChargingBookingViewModel chargerViewModel4 = this.mChargerViewModel;
                if (chargerViewModel4 != null) {
                    chargerViewModel4.refreshLocation();
                    String connectorId = extras.getString("CONNECTOR_ID");
                    // A CONNECTOR_ID key mapped to null fails here with NullPointerException.
                    Intrinsics.checkNotNull(connectorId);
                    this.connectorId = connectorId;
                    if (extras.containsKey("CHARGER_ID")) {
                        String chargerId = extras.getString("CHARGER_ID");
                        Intrinsics.checkNotNull(chargerId);
                        this.chargerId = chargerId;
                    }
                    ChargingBookingViewModel chargerViewModel5 = this.mChargerViewModel;
                    if (chargerViewModel5 != null) {
                        String connectorIdValue = this.connectorId;
                        // The ids are copied to both the activity and the view model; a missing
                        // CHARGER_ID leaves the empty string in both.
                        Intrinsics.checkNotNullParameter(connectorIdValue, "<set-?>");
                        chargerViewModel5.connectorId = connectorIdValue;
                        ChargingBookingViewModel chargerViewModel6 = this.mChargerViewModel;
                        if (chargerViewModel6 != null) {
                            String chargerIdValue = this.chargerId;
                            Intrinsics.checkNotNullParameter(chargerIdValue, "<set-?>");
                            chargerViewModel6.chargerId = chargerIdValue;
                            if (extras.containsKey("IS_FROM_SCAN_QR_CODE")) {
                                this.isFromScanQrCode = extras.getBoolean("IS_FROM_SCAN_QR_CODE");
                            }
                            if (extras.containsKey("DISCOUNT_SELECTED")) {
                                String discountDesc = extras.getString("DISCOUNT_SELECTED");
                                Intrinsics.checkNotNull(discountDesc);
                                // The selected discount description is stored only on the
                                // activity, not in the view model.
                                this.discountSelected = discountDesc;
                            }
                            if (extras.containsKey("IS_FROM_HOME_CHARGER")) {
                                chargerViewModel5 = this.mChargerViewModel;
                                if (chargerViewModel5 != null) {
                                    // IS_FROM_HOME_CHARGER is stored as isPendingFlag under that
                                    // name.
                                    chargerViewModel5.isPendingFlag = extras.getBoolean("IS_FROM_HOME_CHARGER");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                    throw null;
                                }
                            }
                            if (extras.containsKey("DISCOUNT_RATE")) {
                                if (this.mChargerViewModel != null) {
                                    Bundle bundle5 = extras;
                                    ArrayList<String> arrayList = bundle5.getStringArrayList("DISCOUNT_RATE");
                                    Intrinsics.checkNotNull(arrayList);
                                    // A non-empty list has its entries at positions 3, 6 and 7
                                    // copied out; an empty list changes nothing in the view model.
                                    this.discountSelectedList = arrayList;

                                    if (discountSelectedList.size() > 0) {
                                        String discountRate = discountSelectedList.get(3);
                                        Intrinsics.checkNotNullExpressionValue(discountRate, "discountSelectedList.get(3)");
                                        ChargingBookingViewModel discountViewModel = this.mChargerViewModel;
                                        if (discountViewModel == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                            throw null;
                                        }
                                        // The rate is both posted to the LiveData for observers
                                        // and written to a field that can be read straight away.
                                        discountViewModel.getDiscountRateData().postValue(discountRate);
                                        discountViewModel.discountRate = discountRate;
                                        String remarks = discountSelectedList.get(6);
                                        Intrinsics.checkNotNullExpressionValue(remarks, "discountSelectedList[6]");
                                        String notes = discountSelectedList.get(7);
                                        Intrinsics.checkNotNullExpressionValue(notes, "discountSelectedList[7]");
                                        ChargingBookingViewModel chargerViewModel7 = this.mChargerViewModel;
                                        if (chargerViewModel7 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                            throw null;
                                        }
                                        chargerViewModel7.optionalNotes = notes;
                                        chargerViewModel7.remarks = remarks;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                    throw null;
                                }
                            }
                            if (extras.containsKey("USER_GROUP")) {
                                ArrayList<String> userGroups2 = extras.getStringArrayList("USER_GROUP");
                                if (userGroups2 == null) {
                                    userGroups2 = new ArrayList<>();
                                }
                                // The same ArrayList object is stored in userGroups and in the
                                // view model's connectorIds, so a change made through one is seen
                                // through the other.
                                userGroups = userGroups2;
                                ChargingBookingViewModel chargerViewModel8 = this.mChargerViewModel;
                                if (chargerViewModel8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                    throw null;
                                }
                                chargerViewModel8.connectorIds = userGroups2;
                            }
                            if (extras.containsKey("BOOKING_ENABLED")) {
                                chargerViewModel5 = this.mChargerViewModel;
                                if (chargerViewModel5 != null) {
                                    chargerViewModel5.isBookingAllowed = extras.getBoolean("BOOKING_ENABLED");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                    throw null;
                                }
                            }
                            // Gson reads each extra as a JSON array. A missing or empty string
                            // gives null and leaves the field unchanged, while "[]" stores an
                            // empty list.
                            Gson gson = new Gson();
                            if (extras.containsKey("OPENING_TIMES")) {
                                OpeningTimes[] openingTimesList = gson.fromJson(extras.getString("OPENING_TIMES"), OpeningTimes[].class);
                                if (openingTimesList != null) {
                                    chargerViewModel3 = this.mChargerViewModel;
                                    if (chargerViewModel3 != null) {
                                        // The parsed array is copied into a new ArrayList, which
                                        // gives the view model a mutable list.
                                        chargerViewModel3.openingTimes = new ArrayList<>(ArraysKt.toList(openingTimesList));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                        throw null;
                                    }
                                }
                            }
                            if (extras.containsKey("EXCEPTIONAL_CLOSING")) {
                                ExceptionalClosing[] exceptionalClosingsList = gson.fromJson(extras.getString("EXCEPTIONAL_CLOSING"), ExceptionalClosing[].class);
                                if (exceptionalClosingsList != null) {
                                    chargerViewModel3 = this.mChargerViewModel;
                                    if (chargerViewModel3 != null) {
                                        chargerViewModel3.exceptionalClosings = new ArrayList<>(ArraysKt.toList(exceptionalClosingsList));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                        throw null;
                                    }
                                }
                            }
                            // The BOOKING_ID_FOR_CHARGING value is stored in selectedTariff, or an
                            // empty string when it is null. This branch returns in every case, so
                            // refreshLocation is not called a second time.
                            if (extras.containsKey("BOOKING_ID_FOR_CHARGING")) {
                                chargerViewModel5 = this.mChargerViewModel;
                                if (chargerViewModel5 != null) {
                                    String string4 = extras.getString("BOOKING_ID_FOR_CHARGING");
                                    chargerViewModel5.selectedTariff = string4 != null ? string4 : "";
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                                throw null;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                throw null;
            } else if (extras.containsKey("FROM_HOME_PROFILE_ESTIMATION")) {
                Bundle bundle6 = new Bundle();
                bundle6.putBoolean("FROM_HOME_PROFILE_ESTIMATION", true);
                changeFragment(ChargeEstimationFragment.class, bundle6);
                return;
            } else if (extras.containsKey("HOME_CHARGING_FINISHED_SUMMARY")) {
                // The back stack is emptied first, so back from the summary does not return to
                // earlier charging screens.
                clearAllFragmentFromStack();
                String summaryId = extras.getString("HOME_CHARGING_FINISHED_SUMMARY");
                Bundle bundle7 = new Bundle();
                bundle7.putString("BOOKING_ID", summaryId);
                changeFragment(ChargingSummaryFragment.class, bundle7, false);
                return;
            } else if (extras.containsKey("SHOW_STOP_CONFIRMATION")) {
                // Only the activity flag is set here; the branch then falls through to
                // refreshLocation without changing the fragment.
                showStopConfirmation = true;
                ChargingBookingViewModel chargerViewModel9 = this.mChargerViewModel;
                if (chargerViewModel9 != null) {
                    chargerViewModel3 = chargerViewModel9;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                    throw null;
                }
            } else if (!extras.containsKey("IS_FROM_VIEW_CHARGING_STATUS_FROM_HOME_CHARGER")) {
                return;
            } else {
                // The key's presence alone marks the flag; its value is not used.
                extras.getBoolean("IS_FROM_VIEW_CHARGING_STATUS_FROM_HOME_CHARGER");
                chargerViewModel3 = this.mChargerViewModel;
                if (chargerViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                    throw null;
                }
                chargerViewModel3.isFromViewChargingStatus = true;
            }

            // This line is reached only from the stop-confirmation and view-status branches, and
            // both of them assign chargerViewModel3.
            chargerViewModel3.refreshLocation();
        } else {
            ChargingBookingViewModel chargerViewModel10 = this.mChargerViewModel;
            if (chargerViewModel10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                throw null;
            }
            // With no extras at all, only the location refresh runs and no starting fragment is
            // chosen here.
            chargerViewModel10.refreshLocation();
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector = this.fragmentDispatchingAndroidInjector;
        if (dispatchingAndroidInjector != null) {
            return dispatchingAndroidInjector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentDispatchingAndroidInjector");
        throw null;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    static {
        // Sets the constant once when the class loads.
        DEFAULT_VALUE = 0;
    }
}
