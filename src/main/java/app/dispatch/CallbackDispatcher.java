/*
 * Routes callbacks from many unrelated sources through one class. Each constructor stores a target
 * object and a kind code, and most interface methods switch on kind, cast target back to its real
 * type and run that kind's branch; handle and onSuccess serve a single kind without switching.
 * Most of the code is LiveData observer work that fills Android views for a station bottom sheet,
 * a connector detail screen, an account screen, two profile pickers and smaller screens. The rest
 * serves a gzip JSON upload over HttpURLConnection, grouping cursor rows into a map, event store
 * tasks, a deferred Crashlytics native component, Task continuations and Places autocomplete
 * results. A dispatcher must be invoked through the method that serves its kind, because an
 * unmatched kind falls into some other branch and its cast.
 */
package app.dispatch;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.ui.BookingCalendarFragment;
import app.booking.ui.BookingPolicyBottomSheet;
import app.bottomsheet.PaytmPhoneNumberSheet;
import app.charger.ui.BookSessionListener2;
import app.charger.ui.ChargerAlreadyBookedFragment;
import app.charger.ui.NoPaymentMethodsFragment;
import app.connector.ConnectChargerFragment;
import app.connector.ConnectorDetailViewModel;
import app.connector.FragmentClickListener;
import app.descriptor.ChargeItemAdapter;
import app.events.EventStore;
import app.events.UploadContext;
import app.help.FaqViewModel;
import app.home.ChargingStationBottomSheet;
import app.home.ConnectorActionListener;
import app.home.ConnectorListAdapter;
import app.home.LocationCodeClickListener;
import app.home.StationClickListener;
import app.home.observers.StationViewModel;
import app.model.BadgeCache;
import app.places.LocationViewModel;
import app.places.model.PlacePrediction;
import app.prefs.SessionStore;
import app.profile.BadgeListAdapter;
import app.profile.EmptyBadgeSelectionListener;
import app.profile.MyAccountClickListener;
import app.profile.MyAccountViewModel;
import app.profile.ProfileSwitcherBottomSheet;
import app.registration.RegistrationViewModel;
import app.registration.SearchStateTextWatcher;
import app.registration.StateNameAdapter;
import app.registration.StateNameComparator;
import app.registration.StateSelectionHandler;
import app.usage.ui.ProfileSwitchBottomSheet;
import app.usage.ui.ProfileSwitcherAdapter;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.BookingSuccessActivity;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.HybridTariffs;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.PriceComponent;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Rate;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Tariff;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.TariffDetail;
import com.melnoto.evapp.features.charger.entity.getconnectordetails.TimeSlabs;
import com.melnoto.evapp.features.charger.model.ConnectorDetail;
import com.melnoto.evapp.features.help.HelpAndSupportActivity;
import com.melnoto.evapp.features.home.entity.BadgeDetails;
import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.profilemanagement.MyAccountActivity;
import com.melnoto.evapp.features.profilemanagement.viewentity.ViewMyAccountData;
import com.melnoto.evapp.features.registration.SearchStateActivity;
import com.melnoto.evapp.features.stationdetail.model.Address;
import com.melnoto.evapp.features.stationdetail.model.AdminBookingDetails;
import com.melnoto.evapp.features.stationdetail.model.ChargerStatus;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.Coordinates;
import com.melnoto.evapp.features.stationdetail.model.Evse;
import com.melnoto.evapp.features.stationdetail.model.Location;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;
import com.melnoto.evapp.features.stationdetail.model.RegularHour;
import com.melnoto.evapp.features.stationdetail.model.Reservation;
import com.melnoto.evapp.features.stationdetail.model.TimingListItem;
import com.melnoto.evapp.features.tariffbreakup.model.ChargeItem;

import crashlytics.CrashlyticsLogger;
import crashlytics.DeferredNativeComponent;
import crashlytics.NativeCrashComponent;

import com.google.android.datatransport.runtime.logging.Logging;

import messaging.RegistrationRpc;

import persistence.EventDatabase;
import persistence.EventLoader;
import persistence.SchemaManager;
import persistence.StoreInitializer;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Shared callback object; {@code kind} selects which target and behaviour it serves. */
public final class CallbackDispatcher implements Function, EventDatabase.Producer, EventDatabase.Function,
        SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, Continuation, Observer, OnSuccessListener {
    /**
     * Branch selector set once by the constructor. The methods compare it against literal codes,
     * so the constructors and the switch cases must agree on the same numbers.
     */
    public final int kind;
    /**
     * The object the selected branch acts on. It is stored as Object and cast back inside the
     * branch, so its runtime type must be the one that kind's branch expects, or a
     * ClassCastException follows.
     */
    public final Object target;

    /**
     * Observer body for kind 18. It takes the selected Location and rebuilds the
     * ChargingStationBottomSheet: it hides the progress container, caches permissions, profile and
     * charger status from the view model, then sets the QR button, name, type badge,
     * restricted-access note, address, open status, distance, scheduled-booking group, hours,
     * connector counts, click listeners and the connector list. Every view is looked up through
     * sheet.getView(), and the result is cast and used directly, so a sheet without a view throws
     * NullPointerException on the first such use.
     */
    private final void showStation(Object value) {
        ChargingStationBottomSheet sheet = (ChargingStationBottomSheet) target;
        Location location = (Location) value;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        // A null station fails this check before any view is touched, so the sheet keeps whatever
        // it showed before.
        Intrinsics.checkNotNullExpressionValue(location, "station");
        View root = sheet.getView();
        ((FrameLayout) (root == null ? null : root.findViewById(R.id.progress_bar_container))).setVisibility(View.GONE);
        // The location is stored on the sheet before anything else because most of the later steps
        // in this method read sheet.stationLocation rather than the local variable.
        sheet.stationLocation = location;
        StationViewModel viewModel = sheet.viewModel;
        // The view model is re-read and null-checked before each use. A null value raises
        // UninitializedPropertyAccessException naming viewModel, so the sheet must have its view
        // model set before it observes stations.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Booking and reservation permissions come from stored preferences. They are kept on the
        // sheet and passed to the connector adapter at the end of this method.
        sheet.canBook = viewModel.sharedPreferenceRepository.canBook();
        viewModel = sheet.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        sheet.canReserve = viewModel.sharedPreferenceRepository.canReserve();
        viewModel = sheet.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // A null stored profile type throws NullPointerException here, so a profile must be saved
        // before any station is shown. The value later picks the badge label and filters the
        // connectors.
        String profileType = viewModel.sharedPreferenceRepository.getProfileType();
        Intrinsics.checkNotNull(profileType);
        sheet.profileType = profileType;
        viewModel = sheet.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Live charger status is copied to the sheet. The availability scan below prefers it over
        // each connector's own status whenever it is present.
        sheet.chargerStatus = viewModel.chargerStatus;
        TextView qrLabel;
        int qrIcon;
        View bound;
        // The QR button doubles as a charging-status button. While a charging session is marked as
        // initiated it gets the view-charging-status text and icon, otherwise the scan-QR text and
        // scanner icon. In both cases the label is found again inside the view that
        // TextBinder.bind returns.
        if (viewModel.sharedPreferenceRepository.isChargingInitiated()) {
            root = sheet.getView();
            bound = TextBinder.bind(sheet, R.string.view_charging_status,
                    (TextView) (root == null ? null : root.findViewById(R.id.tv_scan_qr_code_bottom)));
            qrLabel = (TextView) (bound == null ? null : bound.findViewById(R.id.tv_scan_qr_code_bottom));
            qrIcon = R.drawable.ic_view_charging_status_icon;
        } else {
            root = sheet.getView();
            bound = TextBinder.bind(sheet, R.string.scan_qr_code,
                    (TextView) (root == null ? null : root.findViewById(R.id.tv_scan_qr_code_bottom)));
            qrLabel = (TextView) (bound == null ? null : bound.findViewById(R.id.tv_scan_qr_code_bottom));
            qrIcon = R.drawable.ic_qr_scanner;
        }
        // Holds the open/closed result, and is reused for the opening hour while parsing.
        int openState = 0;
        // Sets the icon chosen above as the label's start drawable and leaves the other three
        // sides empty.
        qrLabel.setCompoundDrawablesWithIntrinsicBounds(qrIcon, 0, 0, 0);
        root = sheet.getView();
        TextView nameView = (TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_name));
        // The name text is null when the sheet has no location, which clears the field.
        Location current = sheet.stationLocation;
        nameView.setText(current == null ? null : current.getName());
        String stationProfile = sheet.profileType;
        Intrinsics.checkNotNullParameter(stationProfile, "profileType");
        // The type badge starts with the private background. Most branches below set it again, so
        // this is the background for the paths that set none.
        root = sheet.getView();
        ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_type)))
                .setBackgroundResource(R.drawable.station_private_background);
        current = sheet.stationLocation;
        // The station type is upper-cased before every comparison. A missing location or type
        // gives null, which is passed to TextMatch.matches unchanged.
        String type;
        String upperType;
        if (current != null && (type = current.getType()) != null) {
            upperType = type.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperType, "(this as java.lang.String).toUpperCase()");
        } else {
            upperType = null;
        }
        // Badge choice in order. PRIVATE and CAPTIVE get the private label. CORPORATE gets the
        // fleet or corporate label that matches the user's profile. ANCHOR gets the anchor label.
        // PUBLIC gets the anchor label for fleet and corporate users and the public label for
        // everyone else. Any other type gets the home label. Paths that leave through typeStyled
        // get the private background set after the block.
        typeDone: {
            View typeView;
            typeStyled: {
                View typeRoot;
                // When the type matches PRIVATE, and likewise CAPTIVE just below, control skips
                // every other check and reaches the private-label code at the end of typeStyled.
                if (!TextMatch.matches("PRIVATE", "(this as java.lang.String).toUpperCase()", upperType, false, 2)) {
                    current = sheet.stationLocation;
                    if (current != null && (type = current.getType()) != null) {
                        upperType = type.toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(upperType, "(this as java.lang.String).toUpperCase()");
                    } else {
                        upperType = null;
                    }
                    if (!TextMatch.matches("CAPTIVE", "(this as java.lang.String).toUpperCase()", upperType, false, 2)) {
                        current = sheet.stationLocation;
                        if (current != null && (type = current.getType()) != null) {
                            upperType = type.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue(upperType, "(this as java.lang.String).toUpperCase()");
                        } else {
                            upperType = null;
                        }
                        if (TextMatch.matches("CORPORATE", "(this as java.lang.String).toUpperCase()", upperType, false, 2)) {
                            root = sheet.getView();
                            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_type)))
                                    .setBackgroundResource(R.drawable.station_private_background);
                            View found;
                            // Profile comparisons ignore case, so "fleet" and "FLEET" both pick
                            // the fleet label.
                            if (StringsKt.equals(stationProfile, "FLEET", true)) {
                                root = sheet.getView();
                                bound = TextBinder.bind(sheet, R.string.fleet_charging_station,
                                        (TextView) (root == null ? null
                                        : root.findViewById(R.id.tv_charging_station_type)));
                                if (bound != null) {
                                    found = bound.findViewById(R.id.tv_charging_station_type);
                                } else {
                                    found = null;
                                }
                            } else {
                                // A corporate station seen by a user who is neither fleet nor
                                // corporate leaves the badge with whatever text and visibility it
                                // already had, apart from the background set just above.
                                if (!StringsKt.equals(stationProfile, "CORPORATE", true)) {
                                    break typeDone;
                                }
                                root = sheet.getView();
                                bound = TextBinder.bind(sheet, R.string.corporate_charging_station,
                                        (TextView) (root == null ? null
                                        : root.findViewById(R.id.tv_charging_station_type)));
                                if (bound != null) {
                                    found = bound.findViewById(R.id.tv_charging_station_type);
                                } else {
                                    found = null;
                                }
                            }
                            ((TextView) found).setVisibility(View.VISIBLE);
                            // Skips the shared styling step at the end of typeStyled. This branch
                            // already set the private background at its start.
                            break typeDone;
                        }
                        current = sheet.stationLocation;
                        if (current != null && (type = current.getType()) != null) {
                            upperType = type.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue(upperType, "(this as java.lang.String).toUpperCase()");
                        } else {
                            upperType = null;
                        }
                        // An ANCHOR station makes the badge visible, binds the anchor label, and
                        // then receives the private background after typeStyled.
                        if (TextMatch.matches("ANCHOR", "(this as java.lang.String).toUpperCase()", upperType, false, 2)) {
                            root = sheet.getView();
                            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_type)))
                                    .setVisibility(View.VISIBLE);
                            root = sheet.getView();
                            typeRoot = TextBinder.bind(sheet, R.string.anchor_charging_station,
                                    (TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_type)));
                            if (typeRoot == null) {
                                typeView = null;
                                break typeStyled;
                            }
                            typeView = typeRoot.findViewById(R.id.tv_charging_station_type);
                            break typeStyled;
                        }
                        current = sheet.stationLocation;
                        if (current != null && (type = current.getType()) != null) {
                            upperType = type.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue(upperType, "(this as java.lang.String).toUpperCase()");
                        } else {
                            upperType = null;
                        }
                        TextView typeLabel;
                        int labelRes;
                        if (TextMatch.matches("PUBLIC", "(this as java.lang.String).toUpperCase()", upperType, false, 2)) {
                            // On a public station, fleet and corporate users see the anchor label
                            // instead of the public one.
                            if (StringsKt.equals(stationProfile, "FLEET", true)
                                    || StringsKt.equals(stationProfile, "CORPORATE", true)) {
                                root = sheet.getView();
                                ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_type)))
                                        .setVisibility(View.VISIBLE);
                                root = sheet.getView();
                                typeRoot = TextBinder.bind(sheet, R.string.anchor_charging_station,
                                        (TextView) (root == null ? null
                                        : root.findViewById(R.id.tv_charging_station_type)));
                                if (typeRoot == null) {
                                    typeView = null;
                                    break typeStyled;
                                }
                                typeView = typeRoot.findViewById(R.id.tv_charging_station_type);
                                break typeStyled;
                            }
                            // Public label for every other profile. It is made visible and styled
                            // here, and its text is set after the if-else through typeLabel.
                            root = sheet.getView();
                            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_type)))
                                    .setVisibility(View.VISIBLE);
                            root = sheet.getView();
                            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_type)))
                                    .setBackgroundResource(R.drawable.station_private_background);
                            root = sheet.getView();
                            typeLabel = (TextView) (root == null ? null
                                    : root.findViewById(R.id.tv_charging_station_type));
                            labelRes = R.string.public_charging_station;
                        } else {
                            // Types that match none of the names above get the home label, with
                            // the same visibility and background steps as the public case.
                            root = sheet.getView();
                            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_type)))
                                    .setVisibility(View.VISIBLE);
                            root = sheet.getView();
                            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_type)))
                                    .setBackgroundResource(R.drawable.station_private_background);
                            root = sheet.getView();
                            typeLabel = (TextView) (root == null ? null
                                    : root.findViewById(R.id.tv_charging_station_type));
                            labelRes = R.string.home_charging_station;
                        }
                        typeLabel.setText(sheet.getString(labelRes));
                        break typeDone;
                    }
                }
                // PRIVATE and CAPTIVE stations end here. The private label is bound and made
                // visible, and the private background is applied to the badge just after this
                // block.
                root = sheet.getView();
                bound = TextBinder.bind(sheet, R.string.private_charging_station,
                        (TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_type)));
                ((TextView) (bound == null ? null : bound.findViewById(R.id.tv_charging_station_type))).setVisibility(View.VISIBLE);
                typeRoot = sheet.getView();
                if (typeRoot != null) {
                    typeView = typeRoot.findViewById(R.id.tv_charging_station_type);
                } else {
                    typeView = null;
                }
            }
            ((TextView) typeView).setBackgroundResource(R.drawable.station_private_background);
        }
        // A null limitedAccessCharger counts as false, so the restricted-access note is shown only
        // when the flag is explicitly true.
        Boolean limitedAccessCharger = location.getLimitedAccessCharger();
        if (limitedAccessCharger == null ? false : limitedAccessCharger.booleanValue()) {
            root = sheet.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.tv_restricted_access_bottom_sheet)))
                    .setVisibility(View.VISIBLE);
        } else {
            root = sheet.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.tv_restricted_access_bottom_sheet)))
                    .setVisibility(View.GONE);
        }
        // The address text is the first address line. It is null when the location or its address
        // is missing, which clears the field.
        root = sheet.getView();
        TextView addressView = (TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_address));
        current = sheet.stationLocation;
        Address address;
        String addressLine1;
        if (current != null && (address = current.getAddress()) != null) {
            addressLine1 = address.getAddressLine1();
        } else {
            addressLine1 = null;
        }
        addressView.setText(addressLine1);
        current = sheet.stationLocation;
        TextView statusView;
        int statusBackground;
        View statusRoot;
        View statusFound;
        // The open status is computed only when the location carries an opening-times list.
        // Without one, the final else shows Closed with the not-available background.
        if ((current == null ? null : current.getOpeningTimesList()) != null) {
            if (sheet.viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            current = sheet.stationLocation;
            ArrayList<OpeningTimes> openingTimes;
            if (current == null) {
                openingTimes = null;
            } else {
                openingTimes = current.getOpeningTimesList();
            }
            openCheck: {
                // Only the first OpeningTimes entry is read. An empty list skips the whole check
                // and leaves openState at 0, which displays Closed.
                if ((openingTimes != null && !openingTimes.isEmpty() ? 0 : 1) == 0) {
                    Object first = openingTimes.get(0);
                    Intrinsics.checkNotNullExpressionValue(first, "openingTimeList[0]");
                    OpeningTimes times = (OpeningTimes) first;
                    Date now = new Date();
                    // A twenty-four-seven entry marks the station open without looking at any
                    // hours.
                    if (times.getTwentyfourseven()) {
                        openState = 1;
                    } else {
                        // Otherwise the result ends at 0 unless a timing window that contains the
                        // current time is found. Such a match jumps out of openCheck with
                        // openState 1; every other path, including an exception caught below,
                        // reaches the reset to 0.
                        try {
                            // Calendar weekdays (Sunday = 1) mapped to the API's Monday = 1 numbering.
                            String weekday;
                            switch (Calendar.getInstance().get(7)) {
                                case 1:
                                    weekday = "7";
                                    break;
                                case 2:
                                    weekday = "1";
                                    break;
                                case 3:
                                    weekday = "2";
                                    break;
                                case 4:
                                    weekday = "3";
                                    break;
                                case 5:
                                    weekday = "4";
                                    break;
                                case 6:
                                    weekday = "5";
                                    break;
                                case 7:
                                    weekday = "6";
                                    break;
                                default:
                                    weekday = "";
                                    break;
                            }
                            // An empty weekday skips the search. Each RegularHour whose weekday
                            // equals today's mapped number is searched. For example, on a
                            // Wednesday Calendar gives 4, which maps to "3", so only hours with
                            // weekday 3 are examined.
                            if ((weekday.length() == 0 ? 1 : 0) == 0 && times.getRegularHours() != null) {
                                for (RegularHour hour : times.getRegularHours()) {
                                    if (StringsKt.equals(weekday, String.valueOf(hour.getWeekday()), true)) {
                                        ArrayList<TimingListItem> timingList = hour.getTimingList();
                                        if ((timingList != null && !timingList.isEmpty() ? 0 : 1) == 0) {
                                            for (TimingListItem item : timingList) {
                                                // Builds today's start time from periodBegin: the
                                                // text before ':' is the hour, the text after it is
                                                // the minute, and seconds are zeroed. For "08:30"
                                                // the start is today at 08:30:00. A null periodBegin
                                                // keeps the hour already held in openState and sets
                                                // the minute to 0.
                                                Calendar startCal = Calendar.getInstance();
                                                startCal.setTime(new Date());
                                                String periodBegin = item.getPeriodBegin();
                                                if (periodBegin != null) {
                                                    openState = Integer.parseInt(
                                                            StringsKt.substringBefore(periodBegin, ':', periodBegin));
                                                }
                                                startCal.set(11, openState);
                                                String beginMinutes = item.getPeriodBegin();
                                                startCal.set(12,
                                                        beginMinutes == null ? 0
                                                        : Integer.parseInt(StringsKt.substringAfter(beginMinutes, ':', beginMinutes)));
                                                startCal.set(13, 0);
                                                Date startTime = startCal.getTime();
                                                Intrinsics.checkNotNullExpressionValue(startTime, "startCal.time");
                                                // The end time is built the same way from periodEnd.
                                                // A null periodEnd gives hour 0 and minute 0 of
                                                // today.
                                                Calendar endCal = Calendar.getInstance();
                                                endCal.setTime(new Date());
                                                String periodEnd = item.getPeriodEnd();
                                                int endHour;
                                                if (periodEnd == null) {
                                                    endHour = 0;
                                                } else {
                                                    endHour = Integer.parseInt(
                                                            StringsKt.substringBefore(periodEnd, ':', periodEnd));
                                                }
                                                endCal.set(11, endHour);
                                                String endMinutes = item.getPeriodEnd();
                                                endCal.set(12,
                                                        endMinutes == null ? 0
                                                        : Integer.parseInt(StringsKt.substringAfter(endMinutes, ':', endMinutes)));
                                                endCal.set(13, 0);
                                                Date endTime = endCal.getTime();
                                                Intrinsics.checkNotNullExpressionValue(endTime, "endCal.time");
                                                // Both comparisons are strict, so a time exactly on
                                                // the start or end instant counts as outside the
                                                // window. For a window of 08:30 to 18:00, a current
                                                // time of 12:00 returns open at once.
                                                if (now.after(startTime) && now.before(endTime)) {
                                                    openState = 1;
                                                    break openCheck;
                                                }
                                                openState = 0;
                                            }
                                            continue;
                                        }
                                    }
                                    openState = 0;
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures, such as a non-numeric hour passed to
                            // Integer.parseInt, are printed and then treated as closed by the
                            // reset that follows.
                            e.printStackTrace();
                        }
                        openState = 0;
                    }
                }
            }
            // An open station shows Open, with a background that reflects connector availability.
            // A closed one shows Closed with the not-available background.
            if (openState != 0) {
                root = sheet.getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_open_status)))
                        .setText("Open");
                current = sheet.stationLocation;
                List<Evse> evseList;
                if (current == null) {
                    evseList = null;
                } else {
                    evseList = current.getEvses();
                }
                // Live status from the sheet, which may be null. Its presence decides where each
                // connector's status is read from in the scan below.
                ChargerStatus status = sheet.chargerStatus;
                // 0 = a connector is available, 1 = one is charging, 2 = none usable
                int availability;
                // With no EVSEs, availability is 2. Otherwise the scan stops at the first
                // AVAILABLE connector. A CHARGING connector sets 1, but the scan continues in case
                // a later connector is available.
                if ((evseList != null && !evseList.isEmpty() ? 0 : 1) == 0) {
                    Iterator<Evse> iterator = evseList.iterator();
                    String connectorStatus = "";
                    availability = 2;
                    scan: while (iterator.hasNext()) {
                        Evse evse = iterator.next();
                        Collection connectors = evse.getConnectors();
                        if ((connectors != null && !connectors.isEmpty() ? 0 : 1) == 0) {
                            for (Connector connector : evse.getConnectors()) {
                                // With live status loaded, a connector's status comes from the
                                // entry whose evseId equals this EVSE's code and whose connectorId
                                // equals the connector code exactly. Without live status, the
                                // connector's own status is used, with null read as empty.
                                if (status != null) {
                                    Iterable stationEvses = status.getEvses();
                                    if (stationEvses != null) {
                                        for (ChargerStatus.StationEvse stationEvse : (Iterable<ChargerStatus.StationEvse>) stationEvses) {
                                            String evseId = stationEvse.getEvseId();
                                            if ((evseId == null || !evseId.equals(evse.getEvseCode()) ? 0 : 1) != 0) {
                                                Iterable stationConnectors = stationEvse.getConnector();
                                                if (stationConnectors == null) {
                                                    continue;
                                                }
                                                for (ChargerStatus.StationEvse.StationConnector stationConnector : (Iterable<ChargerStatus.StationEvse.StationConnector>) stationConnectors) {
                                                    if (StringsKt.equals(stationConnector.getConnectorId(),
                                                            connector.getConnectorCode(), false)) {
                                                        connectorStatus = stationConnector.getConnectorStatus();
                                                        if (connectorStatus == null) {
                                                            connectorStatus = "";
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    connectorStatus = connector.getStatus();
                                    if (connectorStatus == null) {
                                        connectorStatus = "";
                                    }
                                }
                                // Status names are compared ignoring case, so "available" and
                                // "AVAILABLE" both end the scan.
                                if (StringsKt.equals(connectorStatus, "AVAILABLE", true)) {
                                    availability = 0;
                                    break scan;
                                }
                                if (StringsKt.equals(connectorStatus, "CHARGING", true)) {
                                    availability = 1;
                                }
                            }
                        }
                    }
                } else {
                    availability = 2;
                }
                // Available gets the availability background, charging gets the in-use background,
                // and none usable gets the unavailability background. The Open text is kept in all
                // three cases.
                if (availability != 0) {
                    if (availability != 1) {
                        if (availability == 2) {
                            root = sheet.getView();
                            statusView = (TextView) (root == null ? null
                                    : root.findViewById(R.id.tv_charging_station_open_status));
                            statusBackground = R.drawable.un_availability_status_background;
                            statusView.setBackgroundResource(statusBackground);
                        }
                    } else {
                        root = sheet.getView();
                        statusView = (TextView) (root == null ? null
                                : root.findViewById(R.id.tv_charging_station_open_status));
                        statusBackground = R.drawable.inuse_status_background;
                        statusView.setBackgroundResource(statusBackground);
                    }
                } else {
                    root = sheet.getView();
                    statusView = (TextView) (root == null ? null
                            : root.findViewById(R.id.tv_charging_station_open_status));
                    statusBackground = R.drawable.availability_status_background;
                    statusView.setBackgroundResource(statusBackground);
                }
            } else {
                // Closed status: the text is Closed and the not-available background is set on the
                // same status view.
                root = sheet.getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_open_status)))
                        .setText("Closed");
                statusRoot = sheet.getView();
                if (statusRoot != null) {
                    statusFound = statusRoot.findViewById(R.id.tv_charging_station_open_status);
                } else {
                    statusFound = null;
                }
                statusView = (TextView) statusFound;
                statusBackground = R.drawable.charging_status_not_available_bg;
                statusView.setBackgroundResource(statusBackground);
            }
        } else {
            // A location without an opening-times list is shown as Closed, the same as a closed
            // station.
            root = sheet.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_open_status)))
                    .setText("Closed");
            statusRoot = sheet.getView();
            if (statusRoot != null) {
                statusFound = statusRoot.findViewById(R.id.tv_charging_station_open_status);
            } else {
                statusFound = null;
            }
            statusView = (TextView) statusFound;
            statusBackground = R.drawable.charging_status_not_available_bg;
            statusView.setBackgroundResource(statusBackground);
        }
        // Distance and navigation appear only when both latitude and longitude are present.
        // Otherwise the navigate button and distance views are left as they were.
        current = sheet.stationLocation;
        Coordinates coordinates;
        String latitude;
        if (current != null && (address = current.getAddress()) != null && (coordinates = address.getCoordinates()) != null) {
            latitude = coordinates.getLatitude();
        } else {
            latitude = null;
        }
        if (latitude != null) {
            current = sheet.stationLocation;
            String longitude;
            if (current != null && (address = current.getAddress()) != null && (coordinates = address.getCoordinates()) != null) {
                longitude = coordinates.getLongitude();
            } else {
                longitude = null;
            }
            if (longitude != null) {
                current = sheet.stationLocation;
                String latitudeValue;
                if (current != null && (address = current.getAddress()) != null
                        && (coordinates = address.getCoordinates()) != null) {
                    latitudeValue = coordinates.getLatitude();
                } else {
                    latitudeValue = null;
                }
                Intrinsics.checkNotNull(latitudeValue);
                current = sheet.stationLocation;
                String longitudeValue;
                if (current != null && (address = current.getAddress()) != null
                        && (coordinates = address.getCoordinates()) != null) {
                    longitudeValue = coordinates.getLongitude();
                } else {
                    longitudeValue = null;
                }
                Intrinsics.checkNotNull(longitudeValue);
                // calculateDistance receives the coordinate strings. An empty result hides the
                // distance text and its icon, but the navigate button stays visible.
                String distance = sheet.calculateDistance(latitudeValue, longitudeValue);
                root = sheet.getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.tv_navigate_station))).setVisibility(View.VISIBLE);
                // The navigate button gets a StationClickListener with code 0; the QR area below
                // gets code 1.
                root = sheet.getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.tv_navigate_station)))
                        .setOnClickListener(new StationClickListener(sheet, 0));
                if ((distance.length() == 0 ? 1 : 0) == 0) {
                    root = sheet.getView();
                    ((TextView) (root == null ? null : root.findViewById(R.id.tv_distance)))
                            .setText(sheet.getString(R.string.station_distance, distance));
                    root = sheet.getView();
                    ((TextView) (root == null ? null : root.findViewById(R.id.tv_distance))).setVisibility(View.VISIBLE);
                    root = sheet.getView();
                    ((ImageView) (root == null ? null : root.findViewById(R.id.iv_distance))).setVisibility(View.VISIBLE);
                } else {
                    root = sheet.getView();
                    ((TextView) (root == null ? null : root.findViewById(R.id.tv_distance))).setVisibility(View.GONE);
                    root = sheet.getView();
                    ((ImageView) (root == null ? null : root.findViewById(R.id.iv_distance))).setVisibility(View.GONE);
                }
            }
        }
        current = sheet.stationLocation;
        List<Evse> evseList;
        if (current == null) {
            evseList = null;
        } else {
            evseList = current.getEvses();
        }
        int hasScheduledBooking;
        // hasScheduledBooking becomes 1 when any connector of any EVSE has scheduleBookingFlag
        // exactly TRUE. A null flag counts as no, and an EVSE with a null connector list adds
        // nothing.
        scheduled: {
            if (evseList != null) {
                ArrayList allConnectors = new ArrayList<>();
                for (Evse evse : evseList) {
                    List<Connector> connectors = evse.getConnectors();
                    if (connectors == null) {
                        connectors = new ArrayList<>();
                    }
                    allConnectors.addAll(connectors);
                }
                Iterator iterator = allConnectors.iterator();
                while (true) {
                    Object candidate;
                    if (iterator.hasNext()) {
                        candidate = iterator.next();
                        if (!Intrinsics.areEqual(((Connector) candidate).getScheduleBookingFlag(), Boolean.TRUE)) {
                            continue;
                        }
                    } else {
                        candidate = null;
                    }
                    if ((Connector) candidate != null) {
                        hasScheduledBooking = 1;
                        break scheduled;
                    }
                    break;
                }
            }
            hasScheduledBooking = 0;
        }
        View groupView;
        int groupVisibility;
        // The values 0 and 8 are View.VISIBLE and View.GONE, applied to the whole
        // scheduled-booking group.
        if (hasScheduledBooking != 0) {
            root = sheet.getView();
            groupView = (Group) (root == null ? null : root.findViewById(R.id.scheduled_booking_group));
            groupVisibility = 0;
        } else {
            root = sheet.getView();
            groupView = (Group) (root == null ? null : root.findViewById(R.id.scheduled_booking_group));
            groupVisibility = 8;
        }
        groupView.setVisibility(groupVisibility);
        current = sheet.stationLocation;
        View timeRoot;
        View timeView;
        // The hours text comes from the view model's formatOpeningTimes. A null or empty result
        // hides both the time text and its icon.
        if ((current == null ? null : current.getOpeningTimesList()) != null) {
            viewModel = sheet.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            current = sheet.stationLocation;
            ArrayList<OpeningTimes> openingTimes;
            if (current == null) {
                openingTimes = null;
            } else {
                openingTimes = current.getOpeningTimesList();
            }
            Intrinsics.checkNotNull(openingTimes);
            String timings = viewModel.formatOpeningTimes(openingTimes);
            if ((timings != null && timings.length() != 0 ? 0 : 1) == 0) {
                root = sheet.getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.tv_time))).setVisibility(View.VISIBLE);
                root = sheet.getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.tv_time))).setText(timings);
                root = sheet.getView();
                ((ImageView) (root == null ? null : root.findViewById(R.id.iv_time))).setVisibility(View.VISIBLE);
            } else {
                root = sheet.getView();
                ((ImageView) (root == null ? null : root.findViewById(R.id.iv_time))).setVisibility(View.GONE);
                timeRoot = sheet.getView();
                if (timeRoot != null) {
                    timeView = timeRoot.findViewById(R.id.tv_time);
                } else {
                    timeView = null;
                }
                ((TextView) timeView).setVisibility(View.GONE);
            }
        } else {
            root = sheet.getView();
            ((ImageView) (root == null ? null : root.findViewById(R.id.iv_time))).setVisibility(View.GONE);
            timeRoot = sheet.getView();
            if (timeRoot != null) {
                timeView = timeRoot.findViewById(R.id.tv_time);
            } else {
                timeView = null;
            }
            ((TextView) timeView).setVisibility(View.GONE);
        }
        // connectorList starts empty, so a location without EVSEs reaches the no-connector message
        // below.
        ArrayList connectorList = new ArrayList<>();
        current = sheet.stationLocation;
        TextView totalView;
        String totalText;
        if ((current == null ? null : current.getEvses()) != null) {
            current = sheet.stationLocation;
            List<Evse> stationEvses;
            if (current == null) {
                stationEvses = null;
            } else {
                stationEvses = current.getEvses();
            }
            // A null EVSE list becomes an empty one before sortConnectors. That call receives the
            // station type and the user's profile, and returns the connectors to show; both the
            // counts and the adapter use its result.
            List evseSource = stationEvses == null ? new ArrayList<>() : stationEvses;
            current = sheet.stationLocation;
            List filtered = sheet.sortConnectors(evseSource, current == null ? null : current.getType(), sheet.profileType);
            connectorList = new ArrayList<>(filtered);
            int availableCount = 0;
            // The open count matches AVAILABLE with exact case, unlike the availability scan
            // above, which ignores case. For example, statuses AVAILABLE, CHARGING and available
            // give an open count of 1 and a total of 3.
            for (Connector connector : (ArrayList<Connector>) connectorList) {
                if (StringsKt.equals(connector.getStatus(), "AVAILABLE", false)) {
                    availableCount++;
                }
            }
            root = sheet.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.tv_open_connector_count)))
                    .setText(String.valueOf(availableCount));
            root = sheet.getView();
            totalView = (TextView) (root == null ? null : root.findViewById(R.id.tv_total_connector_count));
            totalText = String.valueOf(connectorList.size());
        } else {
            // Without EVSEs, both the open and the total count read "0".
            root = sheet.getView();
            TextView openCountView = (TextView) (root == null ? null : root.findViewById(R.id.tv_open_connector_count));
            totalText = "0";
            openCountView.setText("0");
            root = sheet.getView();
            totalView = (TextView) (root == null ? null : root.findViewById(R.id.tv_total_connector_count));
        }
        totalView.setText(totalText);
        // The QR area and the station header get their click handlers on every bind, replacing any
        // earlier listeners.
        root = sheet.getView();
        ((ConstraintLayout) (root == null ? null : root.findViewById(R.id.cl_scan_qr_code)))
                .setOnClickListener(new StationClickListener(sheet, 1));
        root = sheet.getView();
        ((ConstraintLayout) (root == null ? null : root.findViewById(R.id.charging_station_layout)))
                .setOnClickListener(new LocationCodeClickListener(sheet));
        // An empty list shows the no-connector message. Otherwise the message is made INVISIBLE,
        // which keeps its layout space, and the list is bound.
        if (connectorList.isEmpty()) {
            root = sheet.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.no_connector_text))).setVisibility(View.VISIBLE);
        } else {
            root = sheet.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.no_connector_text))).setVisibility(View.INVISIBLE);
            root = sheet.getView();
            RecyclerView chargerList = (RecyclerView) (root == null ? null : root.findViewById(R.id.rv_charger_list));
            root = sheet.getView();
            ((RecyclerView) (root == null ? null : root.findViewById(R.id.rv_charger_list))).getContext();
            // Orientation 0 is horizontal and not reversed, so connectors scroll sideways.
            chargerList.setLayoutManager(new LinearLayoutManager(chargerList.getContext(), 0, false));
            viewModel = sheet.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The adapter receives the view model's charger status and admin bookings, together
            // with the permission and profile values cached at the top of this method and the
            // booking-access flag from the view model.
            ChargerStatus status = viewModel.chargerStatus;
            ArrayList<AdminBookingDetails> bookings = viewModel.adminBookingDetails;
            ConnectorActionListener listener = new ConnectorActionListener(sheet);
            Context context = chargerList.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            boolean canBook = sheet.canBook;
            boolean canReserve = sheet.canReserve;
            String profile = sheet.profileType;
            viewModel = sheet.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Boolean bookingAccess = viewModel.hasBookingAccess();
            chargerList.setAdapter(new ConnectorListAdapter(connectorList, status, bookings, listener, context,
                    canBook, canReserve, profile, bookingAccess));
            // A new RecycledViewPool on each bind, so the list's row views are not shared with any
            // other RecyclerView.
            chargerList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        }
    }

    /**
     * Observer body for kind 23. It fills the ConnectChargerFragment from a ConnectorDetail:
     * header text, connector type and capacity, a displayed rate chosen by user role, a
     * reservation override, and a fee breakdown from hybrid tariffs whose user group matches the
     * chosen rate. The chosen rate's userGroup is stored on the fragment before the breakdown
     * reads it, so the rate step must run first.
     */
    private final void showConnectorDetails(Object value) {
        ConnectChargerFragment fragment = (ConnectChargerFragment) target;
        ConnectorDetail detail = (ConnectorDetail) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null detail fails this check before any view changes.
        Intrinsics.checkNotNullExpressionValue(detail, "connectorDetails");
        View root = fragment.getView();
        ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_name)))
                .setText(detail.getChargingStation());
        root = fragment.getView();
        ((TextView) (root == null ? null : root.findViewById(R.id.tv_charging_station_address)))
                .setText(detail.getChargingStationAddress());
        // The charger title is the charger name, the charging_point string and the connector's
        // charging-point value joined with no separators.
        root = fragment.getView();
        ((TextView) (root == null ? null : root.findViewById(R.id.tv_charger_name)))
                .setText(detail.getChargerName() + fragment.getString(R.string.charging_point)
                + detail.getConnectorTypeChargingPoint());
        root = fragment.getView();
        ((TextView) (root == null ? null : root.findViewById(R.id.tv_charger_rate))).setVisibility(View.VISIBLE);
        root = fragment.getView();
        ((ImageView) (root == null ? null : root.findViewById(R.id.iv_charger_type))).setVisibility(View.VISIBLE);
        root = fragment.getView();
        ((ImageView) (root == null ? null : root.findViewById(R.id.iv_charger_type)))
                .setImageResource(detail.getConnectorTypeImageId());
        root = fragment.getView();
        ((TextView) (root == null ? null : root.findViewById(R.id.tv_charger_type)))
                .setText(detail.getConnectorType());
        // Capacity is shown only for a non-empty maxElectricPower. Otherwise the capacity view
        // keeps its previous text and visibility.
        String maxElectricPower = detail.getMaxElectricPower();
        if ((maxElectricPower != null && maxElectricPower.length() != 0 ? 0 : 1) == 0) {
            root = fragment.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charger_capacity)))
                    .setText(fragment.getString(R.string.capacity_label, detail.getMaxElectricPower()));
            root = fragment.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charger_capacity))).setVisibility(View.VISIBLE);
        }
        // Rates offered for this connector. The rate chosen from them sets the displayed price and
        // the user group used for tariff matching.
        ArrayList<Rate> rateArray = detail.getRateArray();
        ConnectorDetailViewModel detailViewModel = fragment.viewModel;
        String profileType;
        if (detailViewModel == null) {
            profileType = null;
        } else {
            profileType = detailViewModel.getUserRole();
        }
        // Rate choice. No view model, an empty rate list or an empty role gives no rate. Roles
        // other than CORPORATE and FLEET take the lowest price, and the first one wins ties
        // because the comparison is strict: prices 12, 9, 9 pick the first 9. CORPORATE and FLEET
        // take the first anchor-tagged rate.
        Rate rate;
        rateChosen: {
            noRate: {
                if (detailViewModel != null) {
                    if (profileType == null) {
                        profileType = "";
                    }
                    Intrinsics.checkNotNullParameter(rateArray, "availableRates");
                    Intrinsics.checkNotNullParameter(profileType, "profileType");
                    if (!rateArray.isEmpty() && (profileType.length() == 0 ? 1 : 0) == 0) {
                        if (!Intrinsics.areEqual(profileType.toUpperCase(), "CORPORATE")
                                && !Intrinsics.areEqual(profileType.toUpperCase(), "FLEET")) {
                            // Other profiles get the cheapest rate.
                            Object firstRate = rateArray.get(0);
                            Intrinsics.checkNotNullExpressionValue(firstRate, "availableRates.get(0)");
                            rate = (Rate) firstRate;
                            if (rateArray.size() > 1) {
                                Object firstAgain = rateArray.get(0);
                                Intrinsics.checkNotNullExpressionValue(firstAgain, "availableRates.get(0)");
                                rate = (Rate) firstAgain;
                                for (Rate candidate : rateArray) {
                                    if (candidate.getPrice() < rate.getPrice()) {
                                        rate = candidate;
                                    }
                                }
                            }
                            break rateChosen;
                        }
                        // Corporate and fleet profiles prefer the anchor-tagged rate.
                        Iterator<Rate> iterator = rateArray.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                // With no anchor-tagged rate, the first rate is used if it is not
                                // null; otherwise the result is no rate.
                                if (rateArray.get(0) != null) {
                                    Object firstRate = rateArray.get(0);
                                    Intrinsics.checkNotNullExpressionValue(firstRate, "availableRates.get(0)");
                                    rate = (Rate) firstRate;
                                    break;
                                }
                                break noRate;
                            }
                            rate = iterator.next();
                        } while (!rate.getAnchorTag());
                        break rateChosen;
                    }
                }
            }
            rate = null;
        }
        // userGroup is null without a rate. The tariff matching below then keeps nothing, and the
        // fee list is empty.
        fragment.userGroup = rate == null ? null : rate.getUserGroup();
        Pair pricePair;
        // The rate gives a (price, unit) pair for the rate text. The anchor tag is shown only for
        // an anchor-tagged rate, and a missing anchor_tag view is skipped.
        if (rate != null) {
            double price = rate.getPrice();
            String unit = rate.getUnit();
            pricePair = new Pair<>(price, unit);
            if (rate.getAnchorTag()) {
                root = fragment.getView();
                TextView anchorTag = (TextView) (root == null ? null : root.findViewById(R.id.anchor_tag));
                if (anchorTag != null) {
                    anchorTag.setVisibility(View.VISIBLE);
                }
            } else {
                root = fragment.getView();
                TextView anchorTag = (TextView) (root == null ? null : root.findViewById(R.id.anchor_tag));
                if (anchorTag != null) {
                    anchorTag.setVisibility(View.GONE);
                }
            }
        } else {
            pricePair = null;
        }
        // A reservation replaces the pair with (amount, duration label). The amount is parsed as a
        // double, 0.0 when missing; a non-numeric amount throws NumberFormatException. A trailing
        // ".00" is dropped, so "30.00" becomes "30 mins", "12.5" becomes "12.5 mins", and a
        // missing or empty duration becomes "15 mins".
        if (detail.getReservation() != null) {
            Reservation reservation = detail.getReservation();
            double amountValue = 0.0;
            if (reservation != null) {
                String amount = reservation.getAmount();
                if (amount != null) {
                    amountValue = Double.parseDouble(amount);
                }
            }
            Reservation durationReservation = detail.getReservation();
            String duration;
            int hasDuration;
            if (durationReservation != null && (duration = durationReservation.getDuration()) != null
                    && (duration.length() == 0 ? 1 : 0) == 0) {
                hasDuration = 1;
            } else {
                hasDuration = 0;
            }
            String durationLabel;
            if (hasDuration != 0) {
                Reservation durationSource = detail.getReservation();
                String durationText;
                if (durationSource == null || (durationText = durationSource.getDuration()) == null) {
                    durationText = "";
                }
                durationLabel = Intrinsics.stringPlus(StringsKt.endsWith(durationText, ".00", false)
                        ? StringsKt.removeSuffix(durationText, (CharSequence) ".00") : durationText, " mins");
            } else {
                durationLabel = "15 mins";
            }
            if (durationLabel != null) {
                pricePair = new Pair<>(amountValue, durationLabel);
            }
        }
        root = fragment.getView();
        ((TextView) (root == null ? null : root.findViewById(R.id.tv_charger_rate))).setVisibility(View.VISIBLE);
        TextView rateView;
        String rateText;
        // A free charger shows the free-price text regardless of the pair. With neither a rate nor
        // a reservation the pair is null and the rate line is hidden.
        if (detail.isFreeCharger()) {
            root = fragment.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charger_rate))).setVisibility(View.VISIBLE);
            root = fragment.getView();
            rateView = (TextView) (root == null ? null : root.findViewById(R.id.tv_charger_rate));
            rateText = fragment.getString(R.string.free_charger_price);
            rateView.setText(rateText);
        } else if ((pricePair == null ? null : (Double) pricePair.getFirst()) == null
                || (pricePair == null ? null : (String) pricePair.getSecond()) == null) {
            // Either half of the pair being null hides the rate line.
            root = fragment.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charger_rate))).setVisibility(View.GONE);
        } else {
            root = fragment.getView();
            ((TextView) (root == null ? null : root.findViewById(R.id.tv_charger_rate))).setVisibility(View.VISIBLE);
            root = fragment.getView();
            rateView = (TextView) (root == null ? null : root.findViewById(R.id.tv_charger_rate));
            StringBuilder builder = new StringBuilder();
            Context context = fragment.getContext();
            Intrinsics.checkNotNull(context);
            // The Rs string is used as a format with two arguments, the price and the unit or
            // duration label, followed by a space and the estimated label. For example, a
            // reservation with amount 50 and duration 30.00 passes 50.0 and "30 mins".
            String rupeeFormat = context.getString(R.string.Rs);
            Intrinsics.checkNotNullExpressionValue(rupeeFormat, "context!!.getString(R.string.Rs)");
            String formatted = String.format(rupeeFormat,
                    Arrays.copyOf(new Object[]{pricePair == null ? null : (Double) pricePair.getFirst(),
                    pricePair == null ? null : (String) pricePair.getSecond()}, 2));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
            rateText = builder.append(formatted).append(' ').append(fragment.getString(R.string.estimated_label)).toString();
            rateView.setText(rateText);
        }
        // The fee breakdown needs the view model, whose formatTwoDecimals and formatOneDecimal
        // shape prices and hours. Without it chargeItems stays null and the fee adapter receives
        // an empty list.
        ConnectorDetailViewModel formatter = fragment.viewModel;
        ArrayList chargeItems;
        if (formatter == null) {
            chargeItems = null;
        } else {
            String userGroup = fragment.userGroup;
            Intrinsics.checkNotNullParameter(detail, "connectorDetails");
            chargeItems = new ArrayList<>();
            HybridTariffs hybridTariffs = detail.getHybridTariffs();
            List<Tariff> tariffs;
            if (hybridTariffs == null) {
                tariffs = null;
            } else {
                tariffs = hybridTariffs.getTariffs();
            }
            ArrayList matchingTariffs = new ArrayList<>();
            // A tariff is kept when the user group on the first rate of the first time slab of its
            // first tariff detail equals the chosen user group, ignoring case. A missing user
            // group or an empty tariff list keeps none.
            if ((userGroup != null && userGroup.length() != 0 ? 0 : 1) == 0
                    && (tariffs != null && !tariffs.isEmpty() ? 0 : 1) == 0
                    && tariffs != null) {
                for (Tariff tariff : tariffs) {
                    PriceComponent priceComponent = tariff.getPriceComponent();
                    List<TariffDetail> tariffDetails;
                    if (priceComponent == null) {
                        tariffDetails = null;
                    } else {
                        tariffDetails = priceComponent.getTariffDetails();
                    }
                    if ((tariffDetails != null && !tariffDetails.isEmpty() ? 0 : 1) == 0) {
                        TariffDetail firstDetail = tariffDetails.get(0);
                        List<TimeSlabs> timeSlabs;
                        TimeSlabs slabs;
                        List<Rate> slabRates;
                        Rate firstSlabRate;
                        String slabUserGroup;
                        // Any null link in that chain gives a null group. A null group never
                        // equals the non-empty user group required above, so such a tariff is
                        // skipped.
                        if (firstDetail != null && (timeSlabs = firstDetail.getTimeSlabs()) != null
                                && (slabs = timeSlabs.get(0)) != null && (slabRates = slabs.getRate()) != null
                                && (firstSlabRate = slabRates.get(0)) != null) {
                            slabUserGroup = firstSlabRate.getUserGroup();
                        } else {
                            slabUserGroup = null;
                        }
                        if (StringsKt.equals(slabUserGroup, userGroup, true)) {
                            matchingTariffs.add(tariff);
                        }
                    }
                }
            }
            // Each matching tariff adds one charge text for each rate in the first slab of its
            // first detail, in list order.
            if (!matchingTariffs.isEmpty()) {
                for (Tariff tariff : (ArrayList<Tariff>) matchingTariffs) {
                    if (tariff != null) {
                        tariff.getType();
                        PriceComponent priceComponent = tariff.getPriceComponent();
                        if (priceComponent != null) {
                            Collection tariffDetails = priceComponent.getTariffDetails();
                            if ((tariffDetails != null && !tariffDetails.isEmpty() ? 0 : 1) == 0) {
                                List<TariffDetail> detailList = priceComponent.getTariffDetails();
                                Intrinsics.checkNotNull(detailList);
                                TariffDetail firstDetail = detailList.get(0);
                                Collection slabCollection;
                                if (firstDetail == null) {
                                    slabCollection = null;
                                } else {
                                    slabCollection = firstDetail.getTimeSlabs();
                                }
                                if ((slabCollection != null && !slabCollection.isEmpty() ? 0 : 1) == 0) {
                                    List<TariffDetail> detailListAgain = priceComponent.getTariffDetails();
                                    Intrinsics.checkNotNull(detailListAgain);
                                    TariffDetail slabDetail = detailListAgain.get(0);
                                    List<TimeSlabs> slabList;
                                    if (slabDetail == null) {
                                        slabList = null;
                                    } else {
                                        slabList = slabDetail.getTimeSlabs();
                                    }
                                    Intrinsics.checkNotNull(slabList);
                                    List<Rate> rates = slabList.get(0).getRate();
                                    if ((rates != null && !rates.isEmpty() ? 0 : 1) == 0) {
                                        // chargeText restarts as empty for each tariff and carries
                                        // over from one rate to the next within the tariff.
                                        String chargeText = "";
                                        for (Rate slabRate : rates) {
                                            String startPulse;
                                            if (slabRate == null) {
                                                startPulse = null;
                                            } else {
                                                startPulse = slabRate.getStartPulse();
                                            }
                                            String endPulse;
                                            if (slabRate == null) {
                                                endPulse = null;
                                            } else {
                                                endPulse = slabRate.getEndPulse();
                                            }
                                            String pulse;
                                            if (slabRate == null) {
                                                pulse = null;
                                            } else {
                                                pulse = slabRate.getPulse();
                                            }
                                            Double priceValue = slabRate == null ? null : Double.valueOf(slabRate.getPrice());
                                            int startMissing = 1;
                                            double price = priceValue;
                                            if (startPulse != null && startPulse.length() != 0) {
                                                startMissing = 0;
                                            }
                                            double hours;
                                            StringBuilder builder;
                                            String separator;
                                            // When startPulse, endPulse and pulse are all
                                            // non-empty, the minutes-to-hours branch in the else
                                            // is taken; any missing value lands here.
                                            if (startMissing != 0 || (endPulse != null && endPulse.length() != 0 ? 0 : 1) != 0
                                                    || (pulse != null && pulse.length() != 0 ? 0 : 1) != 0) {
                                                Object formattedPrice;
                                                // Without endPulse but with pulse and startPulse,
                                                // hours is startPulse divided by pulse. For
                                                // startPulse 120 and pulse 60 that is 2.0, shown as
                                                // the formatted price, "( more than ",
                                                // formatOneDecimal(2.0) and " hr)". A ratio under 1
                                                // shows the formatted price alone.
                                                if ((pulse != null && pulse.length() != 0 ? 0 : 1) == 0
                                                        && (startPulse != null && startPulse.length() != 0 ? 0 : 1) == 0) {
                                                    hours = Double.parseDouble(startPulse) / Double.parseDouble(pulse);
                                                    if (hours >= 1.0) {
                                                        builder = new StringBuilder().append('\u20b9');
                                                        builder.append(formatter.formatTwoDecimals(price));
                                                        separator = "( more than ";
                                                        chargeText = builder.append(separator).append(formatter.formatOneDecimal(hours)).append(" hr)")
                                                                .toString();
                                                    } else {
                                                        formattedPrice = formatter.formatTwoDecimals(price);
                                                        chargeText = Intrinsics.stringPlus("\u20b9", formattedPrice);
                                                    }
                                                } else {
                                                    // Lacking pulse or startPulse, the raw double is
                                                    // joined to the rupee sign with no formatting, so a
                                                    // price of 12.5 shows as "₹12.5".
                                                    formattedPrice = price;
                                                    chargeText = Intrinsics.stringPlus("\u20b9", formattedPrice);
                                                }
                                            } else {
                                                // Pulses are in minutes; shown as hours.
                                                double startValue = Double.parseDouble(startPulse);
                                                double minutesPerHour = 60;
                                                double startHours = startValue / minutesPerHour;
                                                hours = Double.parseDouble(endPulse) / minutesPerHour;
                                                // Start 30 and end 120 minutes give 0.5 and 2.0
                                                // hours, so the text reads "(Upto " plus
                                                // formatOneDecimal(2.0) and " hr)". Start 60 and end
                                                // 180 give a range from 1.0 hr to 3.0 hr. When the
                                                // end is under an hour neither branch assigns, and
                                                // chargeText keeps its earlier value.
                                                if (startHours < 1.0 && hours >= 1.0) {
                                                    builder = new StringBuilder().append('\u20b9');
                                                    builder.append(formatter.formatTwoDecimals(price));
                                                    separator = "(Upto ";
                                                    chargeText = builder.append(separator).append(formatter.formatOneDecimal(hours)).append(" hr)").toString();
                                                } else if (startHours >= 1.0 && hours >= 1.0) {
                                                    builder = new StringBuilder().append('\u20b9');
                                                    builder.append(formatter.formatTwoDecimals(price));
                                                    builder.append('(');
                                                    builder.append(formatter.formatOneDecimal(startHours));
                                                    separator = " hr - ";
                                                    chargeText = builder.append(separator).append(formatter.formatOneDecimal(hours)).append(" hr)").toString();
                                                }
                                            }
                                            // Charge items are keyed by the rate's type with exact
                                            // case. A type already present gains this text only
                                            // when it is PARKING; other repeated types keep their
                                            // first text. A new type becomes a ChargeItem with the
                                            // type name, a one-element list holding this text, and
                                            // the rate's unit.
                                            ChargeItem newItem;
                                            if (!chargeItems.isEmpty()) {
                                                Iterator iterator = chargeItems.iterator();
                                                Object existing;
                                                do {
                                                    if (!iterator.hasNext()) {
                                                        existing = null;
                                                        break;
                                                    }
                                                    existing = iterator.next();
                                                } while (!StringsKt.equals(((ChargeItem) existing).getItemName(), slabRate.getType(), false));
                                                ChargeItem existingItem = (ChargeItem) existing;
                                                if (existingItem != null) {
                                                    if (StringsKt.equals(slabRate.getType(), "PARKING", false)) {
                                                        ArrayList<String> itemCharges = existingItem.getItemCharges();
                                                        if (itemCharges == null) {
                                                            itemCharges = new ArrayList<>();
                                                        }
                                                        itemCharges.add(chargeText);
                                                    }
                                                    continue;
                                                }
                                                ArrayList charges = CollectionsKt.arrayListOf(chargeText);
                                                newItem = new ChargeItem(slabRate.getType(), charges, slabRate.getUnit());
                                            } else {
                                                ArrayList charges = CollectionsKt.arrayListOf(chargeText);
                                                newItem = new ChargeItem(slabRate.getType(), charges, slabRate.getUnit());
                                            }
                                            chargeItems.add(newItem);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Known charge types go first in a fixed order, the rest follow.
        ArrayList ordered = new ArrayList<>();
        // Each of the five named types is moved at most once, as the first match by exact name,
        // and removed from chargeItems, so the final addAll appends only the others in their
        // original order. For example, items PARKING, ENERGY, IDLE, SERVICE end as ENERGY,
        // SERVICE, PARKING, IDLE.
        ChargeItem energyItem;
        if (chargeItems != null) {
            Iterator iterator = chargeItems.iterator();
            while (true) {
                Object candidate;
                if (iterator.hasNext()) {
                    candidate = iterator.next();
                    if (!StringsKt.equals(((ChargeItem) candidate).getItemName(), "ENERGY", false)) {
                        continue;
                    }
                } else {
                    candidate = null;
                }
                energyItem = (ChargeItem) candidate;
                break;
            }
        } else {
            energyItem = null;
        }
        if (energyItem != null) {
            ordered.add(energyItem);
            if (chargeItems != null) {
                chargeItems.remove(energyItem);
            }
        }
        ChargeItem serviceItem;
        if (chargeItems != null) {
            Iterator iterator = chargeItems.iterator();
            while (true) {
                Object candidate;
                if (iterator.hasNext()) {
                    candidate = iterator.next();
                    if (!StringsKt.equals(((ChargeItem) candidate).getItemName(), "SERVICE", false)) {
                        continue;
                    }
                } else {
                    candidate = null;
                }
                serviceItem = (ChargeItem) candidate;
                break;
            }
        } else {
            serviceItem = null;
        }
        if (serviceItem != null) {
            ordered.add(serviceItem);
            if (chargeItems != null) {
                chargeItems.remove(serviceItem);
            }
        }
        ChargeItem transactionItem;
        if (chargeItems != null) {
            Iterator iterator = chargeItems.iterator();
            while (true) {
                Object candidate;
                if (iterator.hasNext()) {
                    candidate = iterator.next();
                    if (!StringsKt.equals(((ChargeItem) candidate).getItemName(), "TRANSACTION", false)) {
                        continue;
                    }
                } else {
                    candidate = null;
                }
                transactionItem = (ChargeItem) candidate;
                break;
            }
        } else {
            transactionItem = null;
        }
        if (transactionItem != null) {
            ordered.add(transactionItem);
            if (chargeItems != null) {
                chargeItems.remove(transactionItem);
            }
        }
        ChargeItem parkingItem;
        if (chargeItems != null) {
            Iterator iterator = chargeItems.iterator();
            while (true) {
                Object candidate;
                if (iterator.hasNext()) {
                    candidate = iterator.next();
                    if (!StringsKt.equals(((ChargeItem) candidate).getItemName(), "PARKING", false)) {
                        continue;
                    }
                } else {
                    candidate = null;
                }
                parkingItem = (ChargeItem) candidate;
                break;
            }
        } else {
            parkingItem = null;
        }
        if (parkingItem != null) {
            ordered.add(parkingItem);
            if (chargeItems != null) {
                chargeItems.remove(parkingItem);
            }
        }
        ChargeItem occupancyItem;
        if (chargeItems != null) {
            Iterator iterator = chargeItems.iterator();
            while (true) {
                Object candidate;
                if (iterator.hasNext()) {
                    candidate = iterator.next();
                    if (!StringsKt.equals(((ChargeItem) candidate).getItemName(), "OCCUPANCY", false)) {
                        continue;
                    }
                } else {
                    candidate = null;
                }
                occupancyItem = (ChargeItem) candidate;
                break;
            }
        } else {
            occupancyItem = null;
        }
        if (occupancyItem != null) {
            ordered.add(occupancyItem);
            if (chargeItems != null) {
                chargeItems.remove(occupancyItem);
            }
        }
        // Appends whatever remains after the five named types; a null or empty list adds nothing.
        if ((chargeItems == null || chargeItems.isEmpty() ? 0 : 1) != 0) {
            ordered.addAll(chargeItems);
        }
        // The fee list adapter gets the ordered items. With no view model or no matching tariffs,
        // the list is empty.
        ChargeItemAdapter feeAdapter = new ChargeItemAdapter(ordered);
        root = fragment.getView();
        ((RecyclerView) (root == null ? null : root.findViewById(R.id.rv_fee_list))).setAdapter(feeAdapter);
        // The fee list uses a vertical LinearLayoutManager on the fragment's activity.
        root = fragment.getView();
        ((RecyclerView) (root == null ? null : root.findViewById(R.id.rv_fee_list)))
                .setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        // The charging button, header and charger name become visible only after the details are
        // filled. The button's handler is a FragmentClickListener with code 1.
        root = fragment.getView();
        ((Button) (root == null ? null : root.findViewById(R.id.btn_init_charging))).setVisibility(View.VISIBLE);
        root = fragment.getView();
        ((TextView) (root == null ? null : root.findViewById(R.id.tv_header_info))).setVisibility(View.VISIBLE);
        root = fragment.getView();
        ((TextView) (root == null ? null : root.findViewById(R.id.tv_charger_name))).setVisibility(View.VISIBLE);
        root = fragment.getView();
        ((Button) (root == null ? null : root.findViewById(R.id.btn_init_charging)))
                .setOnClickListener(new FragmentClickListener(fragment, 1));
    }

    /**
     * Kind 0 posts one batched log request over HTTP and returns a LocationAdapter.Response. Any
     * other kind treats target as a Map and input as a Cursor. Anything that escapes either branch
     * leaves through rethrowUnchecked with its original type.
     */
    @Override
    public Object apply(Object input) {
        try {
            switch (kind) {
                case 0:
                    {
                        // The backend supplies the read timeout and the encoder; the request
                        // supplies the URL, an optional API key and the body.
                        LocationAdapter backend = (LocationAdapter) target;
                        LocationAdapter.Request request = (LocationAdapter.Request) input;
                        Objects.requireNonNull(backend);
                        Logging.d("CctTransportBackend", "Making request to: %s", request.url);
                        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                        // The connect timeout is fixed at 30 seconds. Redirects are not followed
                        // automatically, so 301, 302 and 307 reach the status check below and are
                        // returned with their Location.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(backend.readTimeout);
                        connection.setDoOutput(true);
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"));
                        // The body is sent as gzip-compressed JSON, and a gzip response is
                        // accepted.
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.apiKey;
                        // The API key header is added only when the request carries a key.
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        // The labelled blocks map failures to results. Connection failures
                        // (ConnectException, UnknownHostException) leave connectFailed and return
                        // 500. EncodingException and other IOExceptions leave encodeFailed and
                        // return 400. Failures while writing first pass through writeFailed, which
                        // closes the raw stream and rethrows, so the same two mappings apply.
                        IOException connectError;
                        connectFailed: {
                            Exception encodeError;
                            encodeFailed: {
                                OutputStream outputStream;
                                Throwable writeError;
                                writeFailed: {
                                    OutputStream gzipStream;
                                    try {
                                        // getOutputStream opens the connection, so network
                                        // failures first appear here.
                                        outputStream = connection.getOutputStream();
                                        try {
                                            gzipStream = new GZIPOutputStream(outputStream);
                                        } catch (Throwable t) {
                                            writeError = t;
                                            break writeFailed;
                                        }
                                    } catch (ConnectException | UnknownHostException ex) {
                                        connectError = ex;
                                        break connectFailed;
                                    } catch (EncodingException | IOException ex) {
                                        encodeError = ex;
                                        break encodeFailed;
                                    }
                                    // Encodes the body as JSON through a BufferedWriter into the
                                    // gzip stream. On failure the gzip stream is closed, any close
                                    // error is attached as suppressed, and the original throwable
                                    // continues to writeFailed.
                                    try {
                                        DataEncoder encoder = backend.encoder;
                                        BatchedLogRequest body = request.body;
                                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                                        encoder.encode(body, writer);
                                    } catch (Throwable t) {
                                        try {
                                            gzipStream.close();
                                        } catch (Throwable closeError) {
                                            try {
                                                t.addSuppressed(closeError);
                                            } catch (Throwable suppressError) {
                                                writeError = suppressError;
                                                break writeFailed;
                                            }
                                        }
                                        try {
                                            throw t;
                                        } catch (Throwable rethrown) {
                                            writeError = rethrown;
                                            break writeFailed;
                                        }
                                    }
                                    // Closing the gzip stream finishes the compressed data before
                                    // the response is read. A failure here also goes through
                                    // writeFailed.
                                    try {
                                        gzipStream.close();
                                    } catch (Throwable t) {
                                        writeError = t;
                                        break writeFailed;
                                    }
                                    // The raw stream is closed separately, and its failures are
                                    // mapped to 500 or 400 like the ones above.
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (ConnectException | UnknownHostException ex) {
                                            connectError = ex;
                                            break connectFailed;
                                        } catch (EncodingException | IOException ex) {
                                            encodeError = ex;
                                            break encodeFailed;
                                        }
                                    }
                                    // getResponseCode completes the exchange. An IOException here
                                    // is outside the mapped blocks and is rethrown unchanged by
                                    // the outer catch.
                                    int responseCode = connection.getResponseCode();
                                    Logging.d("CctTransportBackend", "Status Code: " + responseCode);
                                    Logging.d("CctTransportBackend",
                                            "Content-Type: " + connection.getHeaderField("Content-Type"));
                                    Logging.d("CctTransportBackend",
                                            "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                                    // Any status other than 200 and the three redirects returns
                                    // with no redirect URL and a zero wait. For example, 503 gives
                                    // Response(503, null, 0).
                                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                                        if (responseCode != 200) {
                                            return new LocationAdapter.Response(responseCode, null, 0L);
                                        }
                                        LocationAdapter.Response response;
                                        // A 200 body is read with try-with-resources and unzipped
                                        // only when the response's Content-Encoding is gzip. The
                                        // LogResponse JSON supplies nextRequestWaitMillis for the
                                        // returned Response.
                                        try (InputStream inputStream = connection.getInputStream()) {
                                            InputStream bodyStream;
                                            if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                                bodyStream = new GZIPInputStream(inputStream);
                                            } else {
                                                bodyStream = inputStream;
                                            }
                                            try {
                                                long nextRequestMillis = LogResponse.fromJson(
                                                        new BufferedReader(new InputStreamReader(bodyStream))).getNextRequestWaitMillis();
                                                response = new LocationAdapter.Response(responseCode, null, nextRequestMillis);
                                            } catch (Throwable t) {
                                                if (bodyStream != null) {
                                                    try {
                                                        bodyStream.close();
                                                    } catch (Throwable closeError) {
                                                        t.addSuppressed(closeError);
                                                    }
                                                }
                                                throw t;
                                            }
                                            if (bodyStream != null) {
                                                bodyStream.close();
                                            }
                                        }
                                        return response;
                                    }
                                    // A redirect returns its status together with the Location
                                    // header parsed as a URL, and a zero wait.
                                    String headerField = connection.getHeaderField("Location");
                                    return new LocationAdapter.Response(responseCode, new URL(headerField), 0L);
                                }
                                // The writeFailed exit closes the raw output stream, attaching any
                                // close error as suppressed, then rethrows the write error so that
                                // its type selects 500 or 400. Other throwable types, such as
                                // runtime exceptions, escape to the outer catch.
                                try {
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (Throwable closeError) {
                                            writeError.addSuppressed(closeError);
                                        }
                                    }
                                    throw writeError;
                                } catch (ConnectException | UnknownHostException ex) {
                                    connectError = ex;
                                    break connectFailed;
                                } catch (EncodingException | IOException ex) {
                                    encodeError = ex;
                                }
                            }
                            // Encoding and I/O failures are logged and reported as a 400 response
                            // instead of being thrown.
                            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                            return new LocationAdapter.Response(400, null, 0L);
                        }
                        // Connection and host-lookup failures are logged and reported as a 500
                        // response.
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        return new LocationAdapter.Response(500, null, 0L);
                    }
                default:
                    {
                        // Groups metadata rows by event id. Column 0 is the id, and columns 1 and
                        // 2 build an EventDatabase.Metadata. Each id's HashSet is created on first
                        // sight and stored in the map, so later rows for that id add to the same
                        // set. Returns null; the result lives in the target map.
                        Map metadataByEvent = (Map) target;
                        Cursor cursor = (Cursor) input;
                        while (cursor.moveToNext()) {
                            long eventId = cursor.getLong(0);
                            Set set = (Set) metadataByEvent.get(eventId);
                            if (set == null) {
                                set = new HashSet<>();
                                metadataByEvent.put(eventId, set);
                            }
                            set.add(new EventDatabase.Metadata(cursor.getString(1), cursor.getString(2)));
                        }
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions such as IOException leave a method that does not declare
            // them, with their type unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Kind 8. Called once the deferred native component can be provided. It passes the
     * NativeCrashComponent from the provider to component.delegate.set, so later calls through the
     * component reach it.
     */
    @Override
    public void handle(Provider provider) {
        DeferredNativeComponent component = (DeferredNativeComponent) target;
        Objects.requireNonNull(component);
        // The availability message is logged only when debug logging is enabled for the
        // FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        component.delegate.set((NativeCrashComponent) provider.get());
    }

    /**
     * Kinds 1 and 3 return their target's own result, and kind 2 resets client metrics and returns
     * null. Any other kind is treated as an UploadContext.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 1:
                return ((EventLoader) target).load();
            case 2:
                ((EventStore) target).clientHealthMetricsStore.resetClientMetrics();
                return null;
            case 3:
                return ((StoreInitializer) target).initialize();
            default:
                {
                    // For every active transport context loaded from settings, reports a status of
                    // 1 to the upload dispatcher, then returns null.
                    UploadContext uploadContext = (UploadContext) target;
                    for (TransportContext transportContext : uploadContext.settings.loadActiveContexts()) {
                        uploadContext.dispatcher.onStatus(transportContext, 1);
                    }
                    return null;
                }
        }
    }

    /**
     * LiveData observer entry. Kinds 18 and 23 delegate to the two private methods above, and any
     * kind not named in the switch lands in the default ProfileSwitchBottomSheet branch.
     */
    @Override
    public void onChanged(Object value) {
        int kindValue = kind;
        int one = 1;
        // upperProfileType starts null and is set only in the account branch, when a stored
        // profile type exists. one and empty are shared constants used by several branches.
        String upperProfileType = null;
        String empty = "";
        switch (kindValue) {
            case 12:
                {
                    // Enables the submit button only when the observed flag is true, and swaps its
                    // background between the enabled and disabled drawables. A null value fails
                    // the not-null check before the button changes.
                    Fragment sheet = (PaytmPhoneNumberSheet) target;
                    Boolean isCurrentMobileNo = (Boolean) value;
                    Intrinsics.checkNotNullParameter(sheet, "this$0");
                    View root = sheet.getView();
                    Button button = (Button) (root == null ? null : root.findViewById(R.id.bottom_submit_button));
                    Intrinsics.checkNotNullExpressionValue(isCurrentMobileNo, "isCurrentMobileNo");
                    button.setEnabled(isCurrentMobileNo);
                    Button submitButton;
                    Resources resources;
                    int backgroundRes;
                    if (isCurrentMobileNo) {
                        root = sheet.getView();
                        submitButton = (Button) (root == null ? null : root.findViewById(R.id.bottom_submit_button));
                        resources = sheet.getResources();
                        backgroundRes = R.drawable.button_background;
                    } else {
                        root = sheet.getView();
                        submitButton = (Button) (root == null ? null : root.findViewById(R.id.bottom_submit_button));
                        resources = sheet.getResources();
                        backgroundRes = R.drawable.button_background_disabled;
                    }
                    submitButton.setBackground(resources.getDrawable(backgroundRes));
                    return;
                }
            case 13:
                {
                    // Redraws the whole calendar list when the flag is true. A false flag or a
                    // missing adapter does nothing.
                    BookingCalendarFragment fragment = (BookingCalendarFragment) target;
                    Boolean refresh = (Boolean) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(refresh, "it");
                    if (refresh) {
                        RecyclerView.Adapter adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
            case 14:
                {
                    // Checks that the value is non-null and unboxes it; the activity's views are
                    // not touched.
                    BookingSuccessActivity activity = (BookingSuccessActivity) target;
                    Boolean result = (Boolean) value;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullExpressionValue(result, "it");
                    result.booleanValue();
                    return;
                }
            case 15:
                {
                    // Shows the booking policy sheet for the first connector type detail of a
                    // non-null response with a non-empty detail list; otherwise nothing is shown.
                    // Null policy texts become empty strings, and each text is wrapped in a
                    // one-element list.
                    ChargerAlreadyBookedFragment fragment = (ChargerAlreadyBookedFragment) target;
                    GetAdvanceBookingInfoResponse response = (GetAdvanceBookingInfoResponse) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (response != null) {
                        Collection connectorTypeDetails = response.getConnectorTypeDetails();
                        if ((connectorTypeDetails != null && !connectorTypeDetails.isEmpty() ? 0 : one) == 0) {
                            List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> detailList = response.getConnectorTypeDetails();
                            GetAdvanceBookingInfoResponse.ConnectorTypeDetail detail;
                            if (detailList == null) {
                                detail = null;
                            } else {
                                detail = detailList.get(0);
                            }
                            if (detail != null) {
                                String bookingPolicy = detail.getBookingPolicy();
                                String bookingText = bookingPolicy == null ? "" : bookingPolicy;
                                String cancellationPolicy = detail.getCancellationPolicy();
                                String cancellationText = cancellationPolicy != null ? cancellationPolicy : empty;
                                ArrayList bookingList = CollectionsKt.arrayListOf(bookingText);
                                ArrayList cancellationList = CollectionsKt.arrayListOf(cancellationText);
                                BookSessionListener2 listener = new BookSessionListener2(fragment);
                                BookingPolicyBottomSheet policySheet = new BookingPolicyBottomSheet();
                                // The titles travel as Bundle arguments next to the two policy
                                // lists. BookSessionListener2 is set as the confirm listener
                                // before show, which uses the child fragment manager with no tag.
                                Bundle bundle = BundleKt.bundleOf(new kotlin.Pair<>("POLICY_TITLE", "Booking Policy"), new kotlin.Pair<>("POLICY_TITLE_BOTTOM", "Cancellation Policy"));
                                bundle.putStringArrayList("BOOKING_POLICY_LIST", bookingList);
                                bundle.putStringArrayList("CANCELLATION_POLICY_LIST", cancellationList);
                                policySheet.confirmListener = listener;
                                policySheet.setArguments(bundle);
                                policySheet.show(fragment.getChildFragmentManager(), null);
                            }
                        }
                    }
                    return;
                }
            case 16:
                {
                    // Fills the no-payment-methods screen from the ConnectorDetail. Each view
                    // field is checked first, and a missing one raises the lateinit error named
                    // after it, so the fragment's views must be bound before the first value
                    // arrives.
                    NoPaymentMethodsFragment fragment = (NoPaymentMethodsFragment) target;
                    ConnectorDetail detail = (ConnectorDetail) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    TextView stationView = fragment.stationNameView;
                    if (stationView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chargingStation");
                        throw null;
                    }
                    stationView.setText(detail.getChargingStation());
                    TextView addressView = fragment.stationAddressView;
                    if (addressView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chargingStationAddress");
                        throw null;
                    }
                    addressView.setText(detail.getChargingStationAddress());
                    TextView chargerNameView = fragment.chargerNameView;
                    if (chargerNameView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chargerName");
                        throw null;
                    }
                    // The charger title is built the same way as on the connect-charger screen:
                    // name, charging_point string and charging-point value.
                    chargerNameView.setText(detail.getChargerName() + fragment.getString(R.string.charging_point)
                            + detail.getConnectorTypeChargingPoint());
                    ImageView typeImage = fragment.chargerTypeIcon;
                    if (typeImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("connectorTypeImageView");
                        throw null;
                    }
                    typeImage.setImageResource(detail.getConnectorTypeImageId());
                    TextView typeView = fragment.chargerTypeView;
                    if (typeView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("connectorType");
                        throw null;
                    }
                    typeView.setText(detail.getConnectorType());
                    String maxElectricPower = detail.getMaxElectricPower();
                    if ((maxElectricPower != null && maxElectricPower.length() != 0 ? 0 : 1) == 0) {
                        TextView capacityView = fragment.capacityView;
                        if (capacityView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("capacityView");
                            throw null;
                        }
                        capacityView.setText(fragment.getString(R.string.capacity_label, detail.getMaxElectricPower()));
                        capacityView = fragment.capacityView;
                        if (capacityView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("capacityView");
                            throw null;
                        }
                        capacityView.setVisibility(View.VISIBLE);
                    }
                    // A non-free charger with a rate shows its price through the
                    // payment_methods_amount_rupees format and hides the regular-rate view.
                    if (detail.getRate() != null && !detail.isFreeCharger()) {
                        Rate rate = detail.getRate();
                        if ((rate == null ? null : Double.valueOf(rate.getPrice())) != null) {
                            TextView rateView = fragment.getRateView();
                            String amountFormat = fragment.getString(R.string.payment_methods_amount_rupees);
                            Intrinsics.checkNotNullExpressionValue(amountFormat, "getString(R.string.payment_methods_amount_rupees)");
                            Object[] formatArgs = new Object[1];
                            Rate currentRate = detail.getRate();
                            formatArgs[0] = currentRate == null ? null : Double.valueOf(currentRate.getPrice());
                            rateView.setText(String.format(amountFormat, formatArgs));
                            TextView regularRate = fragment.regulateRateView;
                            if (regularRate == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("regularRate");
                                throw null;
                            }
                            regularRate.setVisibility(View.GONE);
                            return;
                        }
                    }
                    // Free chargers and chargers without a rate get an empty rate text, and the
                    // regular-rate view is left as it was.
                    fragment.getRateView().setText("");
                    return;
                }
            case 17:
                {
                    // Sets the help screen title from the current FAQ type, using exact,
                    // case-sensitive matching. A null or unlisted type falls back to the
                    // help_and_support title.
                    HelpAndSupportActivity activity = (HelpAndSupportActivity) target;
                    String changed = (String) value;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    FaqViewModel faqViewModel = activity.faqViewModel;
                    if (faqViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("faqViewModel");
                        throw null;
                    }
                    // The title follows the latest FAQ type posted on the view model's errorEvent.
                    String faqType = faqViewModel.errorEvent.getValue();
                    // The current type is also stored on the activity as defaultText, including a
                    // null value.
                    activity.defaultText = faqType;
                    TextView titleView;
                    int titleRes;
                    if (faqType != null) {
                        switch (faqType) {
                            case "PUBLIC":
                                titleView = (TextView) activity.findViewById(R.id.title_help);
                                titleRes = R.string.faqs_for_public_profile;
                                break;
                            case "PROFILE SPECIFIC":
                                titleView = (TextView) activity.findViewById(R.id.title_help);
                                titleRes = R.string.profile_specific_faqs;
                                break;
                            case "HOME":
                                titleView = (TextView) activity.findViewById(R.id.title_help);
                                titleRes = R.string.faqs_for_home_profile;
                                break;
                            case "FLEET":
                                titleView = (TextView) activity.findViewById(R.id.title_help);
                                titleRes = R.string.faqs_for_fleet_profile;
                                break;
                            case "OTHER":
                                titleView = (TextView) activity.findViewById(R.id.title_help);
                                titleRes = R.string.faqs_for_other_group_user_profiles;
                                break;
                            case "GENERAL":
                                titleView = (TextView) activity.findViewById(R.id.title_help);
                                titleRes = R.string.general_faq;
                                break;
                            case "CAPTIVE":
                                titleView = (TextView) activity.findViewById(R.id.title_help);
                                titleRes = R.string.faqs_for_captive_profile;
                                break;
                            case "CORPORATE":
                                titleView = (TextView) activity.findViewById(R.id.title_help);
                                titleRes = R.string.faqs_for_corporate_profile;
                                break;
                            default:
                                titleView = (TextView) activity.findViewById(R.id.title_help);
                                titleRes = R.string.help_and_support;
                                break;
                        }
                    } else {
                        titleView = (TextView) activity.findViewById(R.id.title_help);
                        titleRes = R.string.help_and_support;
                    }
                    titleView.setText(activity.getString(titleRes));
                    return;
                }
            case 18:
                showStation(value);
                return;
            case 20:
                {
                    // Fills the account screen from ViewMyAccountData, which is stored on the
                    // activity first. A null data object leaves text fields null and shows the
                    // not-available placeholders. The stored profile type, upper-cased, drives the
                    // badge strip, logo, tag line and phone and password rows. A null stored type
                    // passes the early steps but fails checkNotNull before the logo section.
                    MyAccountActivity activity = (MyAccountActivity) target;
                    ViewMyAccountData data = (ViewMyAccountData) value;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.accountData = data;
                    MyAccountViewModel accountViewModel = activity.myAccountViewModel;
                    if (accountViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMyAccountViewModel");
                        throw null;
                    }
                    // The formatted name fills both the full-name and user-name views.
                    String displayName = accountViewModel.formatName(data == null ? null : data.name);
                    ((TextView) activity.findViewById(R.id.tv_full_name)).setText(displayName);
                    ((TextView) activity.findViewById(R.id.tv_user_name)).setText(displayName);
                    ((TextView) activity.findViewById(R.id.tv_tag_name)).setText(data == null ? null : data.tagName);
                    ((TextView) activity.findViewById(R.id.tv_user_email_id)).setText(data == null ? null : data.emailId);
                    ((TextView) activity.findViewById(R.id.tv_user_phone_no)).setText(data == null ? null : data.mobileNo);
                    ((EditText) activity.findViewById(R.id.et_user_password)).setText(activity.getString(R.string.dummy_password));
                    // The profile type is upper-cased once here for every later comparison; a null
                    // stored type leaves upperProfileType null.
                    String profileType = activity.getSharedPreferenceRepository().getProfileType();
                    if (profileType != null) {
                        upperProfileType = profileType.toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(upperProfileType, "(this as java.lang.String).toUpperCase()");
                    }
                    if (activity.myAccountViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMyAccountViewModel");
                        throw null;
                    }
                    // Badges come from the static BadgeCache and are shown only for a PUBLIC
                    // profile with a non-empty badge list. Otherwise the badge frame is INVISIBLE
                    // and the tag container is GONE.
                    ArrayList<BadgeDetails> badges = BadgeCache.badges;
                    if ((badges != null && !badges.isEmpty() ? 0 : 1) == 0
                            && (upperProfileType == null || !StringsKt.equals(upperProfileType, "PUBLIC", true) ? 0 : 1) != 0) {
                        ((FrameLayout) activity.findViewById(R.id.blue_container_badge_comp)).setVisibility(View.VISIBLE);
                        EmptyBadgeSelectionListener badgeListener = new EmptyBadgeSelectionListener();
                        BadgeListAdapter badgeAdapter = new BadgeListAdapter(badges, badgeListener);
                        ((RecyclerView) activity.findViewById(R.id.tags_list)).setAdapter(badgeAdapter);
                        ((RecyclerView) activity.findViewById(R.id.tags_list))
                                .setLayoutManager(new LinearLayoutManager(activity, 0, false));
                        ((ConstraintLayout) activity.findViewById(R.id.tag_container)).setVisibility(View.VISIBLE);
                    } else {
                        ((FrameLayout) activity.findViewById(R.id.blue_container_badge_comp)).setVisibility(View.INVISIBLE);
                        ((ConstraintLayout) activity.findViewById(R.id.tag_container)).setVisibility(View.GONE);
                    }
                    String gstNumber;
                    if (data == null) {
                        gstNumber = null;
                    } else {
                        gstNumber = data.gstin;
                    }
                    SpannableStringBuilder builder;
                    ForegroundColorSpan colorSpan;
                    // A missing or empty gstin shows the not_available string in italic, with a
                    // colour span over the whole text.
                    if ((gstNumber != null && gstNumber.length() != 0 ? 0 : one) != 0) {
                        builder = new SpannableStringBuilder();
                        StyleSpan italicSpan = new StyleSpan(2);
                        int start = builder.length();
                        builder.append(activity.getString(R.string.not_available));
                        builder.setSpan(italicSpan, start, builder.length(), 17);
                        colorSpan = new ForegroundColorSpan(-7829368);
                        builder.setSpan(colorSpan, 0, builder.length(), 33);
                        ((TextView) activity.findViewById(R.id.et_user_gst)).setText(builder);
                    } else {
                        String gstValue;
                        if (data == null) {
                            gstValue = null;
                        } else {
                            gstValue = data.gstin;
                        }
                        Intrinsics.checkNotNull(gstValue);
                        // The literal text "null" is treated as missing and gets the same italic
                        // placeholder; any other value is shown as it is.
                        if (!gstValue.contentEquals("null")) {
                            ((TextView) activity.findViewById(R.id.et_user_gst)).setText(data == null ? null : data.gstin);
                        } else {
                            builder = new SpannableStringBuilder();
                            StyleSpan italicSpan = new StyleSpan(2);
                            int start = builder.length();
                            builder.append(activity.getString(R.string.not_available));
                            builder.setSpan(italicSpan, start, builder.length(), 17);
                            colorSpan = new ForegroundColorSpan(-7829368);
                            builder.setSpan(colorSpan, 0, builder.length(), 33);
                            ((TextView) activity.findViewById(R.id.et_user_gst)).setText(builder);
                        }
                    }
                    String pinCode;
                    if (data == null) {
                        pinCode = null;
                    } else {
                        pinCode = data.pinCode;
                    }
                    // A missing or empty pin, or the literal text "null", shows the italic
                    // placeholder and leaves the address row unchanged. Only a real pin sets the
                    // pin text and the address.
                    pinDone: {
                        SpannableStringBuilder pinBuilder;
                        ForegroundColorSpan pinColorSpan;
                        if ((pinCode != null && pinCode.length() != 0 ? 0 : 1) == 0) {
                            if ((data == null ? null : data.pinCode) != null) {
                                String pinValue;
                                if (data == null) {
                                    pinValue = null;
                                } else {
                                    pinValue = data.pinCode;
                                }
                                Intrinsics.checkNotNull(pinValue);
                                if (pinValue.equals("null")) {
                                    pinBuilder = new SpannableStringBuilder();
                                    StyleSpan italicSpan = new StyleSpan(2);
                                    int start = pinBuilder.length();
                                    pinBuilder.append(activity.getString(R.string.not_available));
                                    pinBuilder.setSpan(italicSpan, start, pinBuilder.length(), 17);
                                    pinColorSpan = new ForegroundColorSpan(-7829368);
                                    pinBuilder.setSpan(pinColorSpan, 0, pinBuilder.length(), 33);
                                    ((TextView) activity.findViewById(R.id.et_user_pin)).setText(pinBuilder);
                                    break pinDone;
                                }
                            }
                            ((TextView) activity.findViewById(R.id.et_user_pin)).setText(data == null ? null : data.pinCode);
                            String state = data == null ? null : data.state;
                            // The address is "city, state" built with String.valueOf. City Pune
                            // and state Maharashtra give "Pune, Maharashtra", and a null part
                            // appears as the text "null".
                            String fullAddress = String.valueOf(data == null ? null : data.cityName) + ", " + state;
                            TextView addressView;
                            int addressVisibility;
                            if (!(fullAddress == null ? null : fullAddress.length() == 0)) {
                                ((TextView) activity.findViewById(R.id.tv_address)).setText(fullAddress);
                                addressView = (TextView) activity.findViewById(R.id.tv_address);
                                addressVisibility = 0;
                            } else {
                                addressView = (TextView) activity.findViewById(R.id.tv_address);
                                addressVisibility = 8;
                            }
                            addressView.setVisibility(addressVisibility);
                        } else {
                            pinBuilder = new SpannableStringBuilder();
                            StyleSpan italicSpan = new StyleSpan(2);
                            int start = pinBuilder.length();
                            pinBuilder.append(activity.getString(R.string.not_available));
                            pinBuilder.setSpan(italicSpan, start, pinBuilder.length(), 17);
                            pinColorSpan = new ForegroundColorSpan(-7829368);
                            pinBuilder.setSpan(pinColorSpan, 0, pinBuilder.length(), 33);
                            ((TextView) activity.findViewById(R.id.et_user_pin)).setText(pinBuilder);
                        }
                    }
                    // isEmailVerified is compared with the email_verified_Y and email_verified_N
                    // resource strings. Any other value, including null, changes neither the
                    // status views nor activity.isEmailVerified.
                    if (Intrinsics.areEqual(data == null ? null : data.isEmailVerified, activity.getString(R.string.email_verified_Y))) {
                        ((TextView) activity.findViewById(R.id.tv_email_status))
                                .setText(activity.getString(R.string.email_verified));
                        ((TextView) activity.findViewById(R.id.tv_email_status)).setVisibility(View.VISIBLE);
                        ((ImageView) activity.findViewById(R.id.iv_error_email_not_verified)).setVisibility(View.VISIBLE);
                        activity.isEmailVerified = true;
                        ((TextView) activity.findViewById(R.id.tv_email_status))
                                .setTextColor(activity.getResources().getColor(R.color.email_verified, null));
                        ((ImageView) activity.findViewById(R.id.iv_error_email_not_verified))
                                .setImageResource(R.drawable.email_verified_icon);
                        // A PUBLIC user with a verified email can update it: the arrow is shown
                        // and enableEmailUpdate is called. The stored type is read again here and
                        // must not be null.
                        String storedType = activity.getSharedPreferenceRepository().getProfileType();
                        Intrinsics.checkNotNull(storedType);
                        String upperStoredType = storedType.toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(upperStoredType, "(this as java.lang.String).toUpperCase()");
                        if ("PUBLIC".equals(upperStoredType)) {
                            ((ImageView) activity.findViewById(R.id.img_update_email_arrow)).setVisibility(View.VISIBLE);
                            activity.enableEmailUpdate();
                        } else {
                            ((ImageView) activity.findViewById(R.id.img_update_email_arrow)).setVisibility(View.GONE);
                        }
                    } else if (Intrinsics.areEqual(data == null ? null : data.isEmailVerified, activity.getString(R.string.email_verified_N))) {
                        ((TextView) activity.findViewById(R.id.tv_email_status)).setVisibility(View.VISIBLE);
                        ((ImageView) activity.findViewById(R.id.iv_error_email_not_verified)).setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.tv_email_status)).setText(activity.getString(R.string.not_verified));
                        activity.isEmailVerified = false;
                        ((TextView) activity.findViewById(R.id.tv_email_status))
                                .setTextColor(activity.getResources().getColor(R.color.error_color, null));
                        ((ImageView) activity.findViewById(R.id.iv_error_email_not_verified))
                                .setImageResource(R.drawable.error_email_notverified);
                        String storedType = activity.getSharedPreferenceRepository().getProfileType();
                        Intrinsics.checkNotNull(storedType);
                        String upperStoredType = storedType.toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(upperStoredType, "(this as java.lang.String).toUpperCase()");
                        // A PUBLIC user with an unverified email gets a click handler on the email
                        // row, MyAccountClickListener with code 7.
                        if ("PUBLIC".equals(upperStoredType)) {
                            ((ConstraintLayout) activity.findViewById(R.id.ct_user_email_id))
                                    .setOnClickListener(new MyAccountClickListener(activity, 7));
                        }
                    }
                    // The logo payload is the text after the first comma of organizationLogo, or
                    // the whole string when it has no comma. It is null when there is no logo.
                    String logo = data == null ? null : data.organizationLogo;
                    String logoPayload;
                    if (logo == null) {
                        logoPayload = null;
                    } else {
                        logoPayload = StringsKt.substringAfter(logo, ",", logo);
                    }
                    // Throws NullPointerException when no profile type is stored; the fields above
                    // are already filled by then.
                    Intrinsics.checkNotNull(upperProfileType);
                    ViewGroup phoneRow;
                    int rowVisibility;
                    // PUBLIC gets the public icon and keeps the email controls and the phone and
                    // password rows visible. CORPORATE and FLEET use their logo or icon, show the
                    // organisation name as the tag if one exists, and hide the arrow and both
                    // rows. CAPTIVE uses its logo or icon, hides the tag and shows the rows. GUEST
                    // and HOME set an icon, hide the tag and return without touching the rows.
                    if (!upperProfileType.contentEquals("PUBLIC")) {
                        String organization;
                        if (upperProfileType.contentEquals("CORPORATE")) {
                            corporateLogo: {
                                if ((logoPayload != null && logoPayload.length() != 0 ? 0 : 1) == 0) {
                                    try {
                                        // The payload is Base64-decoded and loaded by Glide as a
                                        // circle-cropped bitmap. Invalid Base64 throws
                                        // IllegalArgumentException from decode, and the catch
                                        // falls back to the default icon.
                                        byte[] logoBytes = Base64.decode(logoPayload, 0);
                                        ((RequestBuilder) Glide.with(((ImageView) activity.findViewById(R.id.img_logo_my_account))
                                                .getContext()).asBitmap().circleCrop()).load(logoBytes)
                                                .into((ImageView) activity.findViewById(R.id.img_logo_my_account));
                                        break corporateLogo;
                                    } catch (Exception e) {
                                        // an undecodable logo falls back to the default icon
                                    }
                                }
                                ((ImageView) activity.findViewById(R.id.img_logo_my_account))
                                        .setImageResource(R.drawable.ic_profile_corporate_white);
                            }
                            // The tag line shows the stored organisation name and is hidden when
                            // the name is null or empty.
                            organization = activity.getSharedPreferenceRepository().getOrganizationName();
                            if ((organization != null && organization.length() != 0 ? 0 : 1) != 0) {
                                ((TextView) activity.findViewById(R.id.tv_tag_name)).setVisibility(View.GONE);
                            } else {
                                ((TextView) activity.findViewById(R.id.tv_tag_name)).setText(organization);
                                ((TextView) activity.findViewById(R.id.tv_tag_name)).setVisibility(View.VISIBLE);
                            }
                            ((ImageView) activity.findViewById(R.id.img_update_email_arrow)).setVisibility(View.GONE);
                            phoneRow = (ConstraintLayout) activity.findViewById(R.id.ct_user_phone_no);
                            rowVisibility = 8;
                        } else if (!upperProfileType.contentEquals("FLEET")) {
                            if (!upperProfileType.contentEquals("CAPTIVE")) {
                                homeLogo: {
                                    ImageView logoView;
                                    int logoRes;
                                    // GUEST always gets the guest icon. HOME tries the decoded
                                    // logo first and falls back to the home icon. Types other than
                                    // these two keep whatever logo was set before.
                                    if (upperProfileType.contentEquals("GUEST")) {
                                        logoView = (ImageView) activity.findViewById(R.id.img_logo_my_account);
                                        logoRes = R.drawable.ic_profile_guest_white;
                                        logoView.setImageResource(logoRes);
                                    } else if (upperProfileType.contentEquals("HOME")) {
                                        if ((logoPayload != null && logoPayload.length() != 0 ? 0 : 1) == 0) {
                                            try {
                                                byte[] logoBytes = Base64.decode(logoPayload, 0);
                                                ((RequestBuilder) Glide.with(((ImageView) activity.findViewById(R.id.img_logo_my_account))
                                                        .getContext()).asBitmap().circleCrop()).load(logoBytes)
                                                        .into((ImageView) activity.findViewById(R.id.img_logo_my_account));
                                                break homeLogo;
                                            } catch (Exception e) {
                                                // an undecodable logo falls back to the default icon
                                            }
                                            logoView = (ImageView) activity.findViewById(R.id.img_logo_my_account);
                                            logoRes = R.drawable.ic_profile_home_white;
                                            logoView.setImageResource(logoRes);
                                        } else {
                                            logoView = (ImageView) activity.findViewById(R.id.img_logo_my_account);
                                            logoRes = R.drawable.ic_profile_home_white;
                                            logoView.setImageResource(logoRes);
                                        }
                                    }
                                }
                                ((TextView) activity.findViewById(R.id.tv_tag_name)).setVisibility(View.GONE);
                                // Returns before the shared row step, so for GUEST, HOME and
                                // unlisted types the phone and password rows keep their current
                                // visibility.
                                return;
                            }
                            captiveLogo: {
                                if ((logoPayload != null && logoPayload.length() != 0 ? 0 : 1) == 0) {
                                    try {
                                        byte[] logoBytes = Base64.decode(logoPayload, 0);
                                        ((RequestBuilder) Glide.with(((ImageView) activity.findViewById(R.id.img_logo_my_account))
                                                .getContext()).asBitmap().circleCrop()).load(logoBytes)
                                                .into((ImageView) activity.findViewById(R.id.img_logo_my_account));
                                        break captiveLogo;
                                    } catch (Exception e) {
                                        // an undecodable logo falls back to the default icon
                                    }
                                }
                                ((ImageView) activity.findViewById(R.id.img_logo_my_account))
                                        .setImageResource(R.drawable.ic_profile_captive_white);
                            }
                            ((TextView) activity.findViewById(R.id.tv_tag_name)).setVisibility(View.GONE);
                            // Captive users keep the phone and password rows visible, and their
                            // email arrow is not changed here.
                            phoneRow = (ConstraintLayout) activity.findViewById(R.id.ct_user_phone_no);
                            rowVisibility = 0;
                        } else {
                            fleetLogo: {
                                if ((logoPayload != null && logoPayload.length() != 0 ? 0 : 1) == 0) {
                                    try {
                                        byte[] logoBytes = Base64.decode(logoPayload, 0);
                                        ((RequestBuilder) Glide.with(((ImageView) activity.findViewById(R.id.img_logo_my_account))
                                                .getContext()).asBitmap().circleCrop()).load(logoBytes)
                                                .into((ImageView) activity.findViewById(R.id.img_logo_my_account));
                                        break fleetLogo;
                                    } catch (Exception e) {
                                        // an undecodable logo falls back to the default icon
                                    }
                                }
                                ((ImageView) activity.findViewById(R.id.img_logo_my_account))
                                        .setImageResource(R.drawable.ic_profile_fleet_white);
                            }
                            organization = activity.getSharedPreferenceRepository().getOrganizationName();
                            if ((organization != null && organization.length() != 0 ? 0 : 1) != 0) {
                                ((TextView) activity.findViewById(R.id.tv_tag_name)).setVisibility(View.GONE);
                            } else {
                                ((TextView) activity.findViewById(R.id.tv_tag_name)).setText(organization);
                                ((TextView) activity.findViewById(R.id.tv_tag_name)).setVisibility(View.VISIBLE);
                            }
                            ((ImageView) activity.findViewById(R.id.img_update_email_arrow)).setVisibility(View.GONE);
                            phoneRow = (ConstraintLayout) activity.findViewById(R.id.ct_user_phone_no);
                            rowVisibility = 8;
                        }
                    } else {
                        ((ImageView) activity.findViewById(R.id.img_logo_my_account))
                                .setImageResource(R.drawable.ic_profile_public_white);
                        ((TextView) activity.findViewById(R.id.tv_tag_name)).setVisibility(View.INVISIBLE);
                        ((ImageView) activity.findViewById(R.id.img_update_email_arrow)).setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.tv_email_status)).setVisibility(View.VISIBLE);
                        ((ImageView) activity.findViewById(R.id.iv_error_email_not_verified)).setVisibility(View.VISIBLE);
                        phoneRow = (ConstraintLayout) activity.findViewById(R.id.ct_user_phone_no);
                        rowVisibility = 0;
                    }
                    // The phone and password rows always share one visibility value.
                    phoneRow.setVisibility(rowVisibility);
                    ((ConstraintLayout) activity.findViewById(R.id.ct_user_password)).setVisibility(rowVisibility);
                    return;
                }
            case 21:
                {
                    // Refreshes the profile switcher when the observed list differs from the
                    // sheet's list. The lists differ when the sheet's list exists and either the
                    // sizes differ or some observed id is missing from it. A null sheet list
                    // counts as unchanged, so nothing refreshes. Shown [A, B] and observed [B, A]
                    // are unchanged; observed [A, C] is changed.
                    ProfileSwitcherBottomSheet sheet = (ProfileSwitcherBottomSheet) target;
                    ArrayList profiles = (ArrayList) value;
                    Intrinsics.checkNotNullParameter(sheet, "this$0");
                    if (profiles != null) {
                        ArrayList<Profile> shownProfiles = sheet.profiles;
                        int changed;
                        compared: {
                            if (shownProfiles != null) {
                                differs: {
                                    if (profiles.size() == shownProfiles.size()) {
                                        for (Profile profile : (ArrayList<Profile>) profiles) {
                                            Iterator<Profile> iterator = shownProfiles.iterator();
                                            while (true) {
                                                Object match;
                                                if (iterator.hasNext()) {
                                                    match = iterator.next();
                                                    if (!((Profile) match).getProfileId().equals(profile.getProfileId())) {
                                                        continue;
                                                    }
                                                } else {
                                                    match = null;
                                                }
                                                if (match == null) {
                                                    break differs;
                                                }
                                                break;
                                            }
                                        }
                                        changed = 0;
                                        break compared;
                                    }
                                }
                                changed = 1;
                            } else {
                                changed = 0;
                            }
                        }
                        if (changed != 0) {
                            SessionStore repository = sheet.sharedPreferenceRepository;
                            if (repository == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceRepository");
                                throw null;
                            }
                            String currentType = repository.getProfileType();
                            repository = sheet.sharedPreferenceRepository;
                            if (repository == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceRepository");
                                throw null;
                            }
                            String organization = repository.getOrganizationName();
                            // The active profile is the first whose type equals the stored type
                            // exactly and whose organisation name matches the stored name. Nothing
                            // moves when the stored type is empty or the organisation is null.
                            if ((currentType != null && currentType.length() != 0 ? 0 : one) == 0 && organization != null) {
                                // Move the active profile to the top of the list.
                                Iterator iterator = profiles.iterator();
                                int index = 0;
                                while (iterator.hasNext()) {
                                    Object next = iterator.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    Profile profile = (Profile) next;
                                    if (StringsKt.equals(currentType, profile.getProfileType(), false)
                                            && organization.contentEquals(profile.getOrganizationName())) {
                                        profiles.remove(index);
                                        profiles.add(0, profile);
                                        // Breaking straight after the remove and add matters,
                                        // because advancing the iterator after the list changed
                                        // would throw ConcurrentModificationException.
                                        break;
                                    }
                                    index = nextIndex;
                                }
                            }
                            // The adapter's own list is cleared, refilled and fully redrawn. The
                            // sheet's profiles field is not reassigned here.
                            app.profile.ProfileSwitcherAdapter adapter = sheet.profileAdapter;
                            if (adapter != null) {
                                adapter.getProfileList().clear();
                                adapter.getProfileList().addAll(profiles);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    return;
                }
            case 22:
                {
                    // Shows the state picker. A non-empty list is sorted with StateNameComparator
                    // when it has more than one entry, and an empty or null list shows the
                    // no-state title and hides the list and search card.
                    SearchStateActivity activity = (SearchStateActivity) target;
                    ArrayList states = (ArrayList) value;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if ((states != null && !states.isEmpty() ? 0 : 1) == 0) {
                        Intrinsics.checkNotNullExpressionValue(states, "it");
                        if (states.size() > 1) {
                            CollectionsKt.sortWith(states, new StateNameComparator<>());
                        }
                        Ref.ObjectRef adapterHolder = new Ref.ObjectRef<>();
                        RegistrationViewModel registrationViewModel = activity.registrationViewModel;
                        if (registrationViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("registrationViewModel");
                            throw null;
                        }
                        // The adapter is built over the view model's current states value, which
                        // must be non-null. It is held in a Ref.ObjectRef so the search text
                        // watcher can reach the same adapter.
                        Object stateValue = registrationViewModel.states.getValue();
                        Intrinsics.checkNotNull(stateValue);
                        ArrayList stateList = (ArrayList) stateValue;
                        StateSelectionHandler selectionHandler = new StateSelectionHandler(activity);
                        adapterHolder.element = new StateNameAdapter(stateList, selectionHandler);
                        RecyclerView stateView = (RecyclerView) activity.findViewById(R.id.rv_search_state);
                        stateView.setAdapter((RecyclerView.Adapter) adapterHolder.element);
                        stateView.getContext();
                        stateView.setLayoutManager(new LinearLayoutManager(stateView.getContext(), 1, false));
                        ((EditText) activity.findViewById(R.id.edt_text_search))
                                .addTextChangedListener(new SearchStateTextWatcher(activity, adapterHolder));
                    } else {
                        ((TextView) activity.findViewById(R.id.title_no_state)).setVisibility(View.VISIBLE);
                        ((RecyclerView) activity.findViewById(R.id.rv_search_state)).setVisibility(View.GONE);
                        ((CardView) activity.findViewById(R.id.search_card)).setVisibility(View.GONE);
                    }
                    return;
                }
            case 23:
                showConnectorDetails(value);
                return;
            default:
                {
                    // Uses the same change test and active-profile move as the profile switcher
                    // branch above. It then inserts an "All Profiles" entry carrying
                    // ALL_PROFILE_MENU_ITEM at index 0, which pushes the active profile to index
                    // 1, before replacing and redrawing the adapter's items.
                    ProfileSwitchBottomSheet sheet = (ProfileSwitchBottomSheet) target;
                    ArrayList profiles = (ArrayList) value;
                    Intrinsics.checkNotNullParameter(sheet, "this$0");
                    if (profiles != null) {
                        ArrayList<Profile> shownProfiles = sheet.profiles;
                        int changed;
                        compared: {
                            if (shownProfiles != null) {
                                differs: {
                                    if (profiles.size() == shownProfiles.size()) {
                                        for (Profile profile : (ArrayList<Profile>) profiles) {
                                            Iterator<Profile> iterator = shownProfiles.iterator();
                                            while (true) {
                                                Object match;
                                                if (iterator.hasNext()) {
                                                    match = iterator.next();
                                                    if (!((Profile) match).getProfileId().equals(profile.getProfileId())) {
                                                        continue;
                                                    }
                                                } else {
                                                    match = null;
                                                }
                                                if (match == null) {
                                                    break differs;
                                                }
                                                break;
                                            }
                                        }
                                        changed = 0;
                                        break compared;
                                    }
                                }
                                changed = 1;
                            } else {
                                changed = 0;
                            }
                        }
                        if (changed != 0) {
                            SessionStore repository = sheet.sharedPreferenceRepository;
                            if (repository == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceRepository");
                                throw null;
                            }
                            String currentType = repository.getProfileType();
                            repository = sheet.sharedPreferenceRepository;
                            if (repository == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceRepository");
                                throw null;
                            }
                            String organization = repository.getOrganizationName();
                            if ((currentType != null && currentType.length() != 0 ? 0 : one) == 0 && organization != null) {
                                // Move the active profile to the top of the list.
                                Iterator iterator = profiles.iterator();
                                int index = 0;
                                while (iterator.hasNext()) {
                                    Object next = iterator.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    Profile profile = (Profile) next;
                                    if (StringsKt.equals(currentType, profile.getProfileType(), false)
                                            && organization.contentEquals(profile.getOrganizationName())) {
                                        profiles.remove(index);
                                        profiles.add(0, profile);
                                        break;
                                    }
                                    index = nextIndex;
                                }
                            }
                            ArrayList firstList = new ArrayList<>();
                            ArrayList secondList = new ArrayList<>();
                            // This changes the observed list object itself rather than a copy, as
                            // do the remove and add above.
                            profiles.add(0,
                                    new Profile("", "", "", "", "ALL_PROFILE_MENU_ITEM", "", "", "", "All Profiles",
                                    firstList, secondList, ""));
                            ProfileSwitcherAdapter adapter = sheet.adapter;
                            if (adapter != null) {
                                adapter.items.clear();
                                adapter.items.addAll(profiles);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Kind 19. Turns each Places autocomplete prediction into a PlacePrediction of primary text,
     * secondary text and place id, keeping the response order.
     */
    @Override
    public void onSuccess(Object value) {
        LocationViewModel locationViewModel = (LocationViewModel) target;
        FindAutocompletePredictionsResponse response = (FindAutocompletePredictionsResponse) value;
        Intrinsics.checkNotNullParameter(locationViewModel, "this$0");
        ArrayList<PlacePrediction> predictions = new ArrayList<>();
        for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
            String primaryText = prediction.getPrimaryText(null).toString();
            Intrinsics.checkNotNullExpressionValue(primaryText, "prediction.getPrimaryText(null).toString()");
            String secondaryText = prediction.getSecondaryText(null).toString();
            Intrinsics.checkNotNullExpressionValue(secondaryText, "prediction.getSecondaryText(null).toString()");
            String placeId = prediction.getPlaceId();
            predictions.add(new PlacePrediction(primaryText, secondaryText, placeId));
        }
        // postValue hands the list to the main thread, so this callback can run on any thread.
        locationViewModel.suggestions.postValue(predictions);
    }

    /**
     * Task continuation for kinds 9 to 11. Checked exceptions thrown here, such as the
     * registration IOExceptions, leave through rethrowUnchecked, and the task built from this
     * continuation fails with them.
     */
    @Override
    public Object then(Task task) {
        try {
            switch (kind) {
                case 9:
                    {
                        // On success the report file is deleted, a failed delete only logs a
                        // warning, and true is returned. On failure the exception is logged and
                        // false is returned.
                        Objects.requireNonNull((SessionReportingCoordinator) target);
                        boolean enqueued;
                        if (task.isSuccessful()) {
                            CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
                            CrashlyticsLogger logger = CrashlyticsLogger.DEFAULT_LOGGER;
                            logger.debug(new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                                    .append(report.getSessionId()).toString());
                            File reportFile = report.getReportFile();
                            if (reportFile.delete()) {
                                logger.debug(new StringBuilder("Deleted report file: ").append(reportFile.getPath())
                                        .toString());
                            } else {
                                logger.warn(new StringBuilder("Crashlytics could not delete report file: ")
                                        .append(reportFile.getPath()).toString());
                            }
                            enqueued = true;
                        } else {
                            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                                    task.getException());
                            enqueued = false;
                        }
                        return enqueued;
                    }
                case 10:
                    {
                        // Releases one count of the latch whatever the task's outcome, without
                        // reading its result.
                        CountDownLatch latch = (CountDownLatch) target;
                        latch.countDown();
                        return null;
                    }
                default:
                    {
                        // Parses the registration reply Bundle. getResult(IOException.class)
                        // rethrows a task IOException directly, and a null Bundle means
                        // SERVICE_NOT_AVAILABLE. registration_id is the token; failing that, the
                        // unregistered value is returned.
                        Objects.requireNonNull((RegistrationRpc) target);
                        Bundle bundle = (Bundle) task.getResult(IOException.class);
                        if (bundle == null) {
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                        String token = bundle.getString("registration_id");
                        if (token == null) {
                            token = bundle.getString("unregistered");
                            if (token == null) {
                                String error = bundle.getString("error");
                                // With neither value present, an error of RST becomes
                                // INSTANCE_ID_RESET, any other error becomes an IOException with
                                // that text, and a Bundle with no error is logged and reported as
                                // SERVICE_NOT_AVAILABLE.
                                if ("RST".equals(error)) {
                                    throw new IOException("INSTANCE_ID_RESET");
                                }
                                if (error != null) {
                                    throw new IOException(error);
                                }
                                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                        }
                        return token;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Each constructor fixes kind for its target type, so a new target needs both a constructor
     * and a branch in the callback that serves it. Kinds 0 and 7 serve apply, 1 to 4 serve
     * execute, 8 serves handle, 9 to 11 serve then, 19 serves onSuccess, and the rest from
     * 12 to 24 serve onChanged.
     */
    public CallbackDispatcher(LocationAdapter locationAdapter) {
        this.kind = 0;
        this.target = locationAdapter;
    }

    public CallbackDispatcher(EventLoader eventLoader) {
        this.kind = 1;
        this.target = eventLoader;
    }

    public CallbackDispatcher(EventStore eventStore) {
        this.kind = 2;
        this.target = eventStore;
    }

    public CallbackDispatcher(StoreInitializer storeInitializer) {
        this.kind = 3;
        this.target = storeInitializer;
    }

    public CallbackDispatcher(UploadContext uploadContext) {
        this.kind = 4;
        this.target = uploadContext;
    }

    public CallbackDispatcher(SchemaManager schemaManager) {
        this.kind = 5;
        this.target = schemaManager;
    }

    public CallbackDispatcher(SQLiteDatabase sQLiteDatabase) {
        this.kind = 6;
        this.target = sQLiteDatabase;
    }

    /**
     * The cursor branch of apply stores boxed long ids as keys and HashSets of Metadata as values
     * in this map.
     */
    public CallbackDispatcher(Map map) {
        this.kind = 7;
        this.target = map;
    }

    public CallbackDispatcher(DeferredNativeComponent deferredNativeComponent) {
        this.kind = 8;
        this.target = deferredNativeComponent;
    }

    public CallbackDispatcher(SessionReportingCoordinator reportingCoordinator) {
        this.kind = 9;
        this.target = reportingCoordinator;
    }

    /**
     * then counts this latch down once for each completed task it is attached to.
     */
    public CallbackDispatcher(CountDownLatch countDownLatch) {
        this.kind = 10;
        this.target = countDownLatch;
    }

    public CallbackDispatcher(RegistrationRpc registrationRpc) {
        this.kind = 11;
        this.target = registrationRpc;
    }

    public CallbackDispatcher(PaytmPhoneNumberSheet paytmPhoneNumberSheet) {
        this.kind = 12;
        this.target = paytmPhoneNumberSheet;
    }

    public CallbackDispatcher(BookingCalendarFragment bookingCalendarFragment) {
        this.kind = 13;
        this.target = bookingCalendarFragment;
    }

    public CallbackDispatcher(BookingSuccessActivity bookingSuccessActivity) {
        this.kind = 14;
        this.target = bookingSuccessActivity;
    }

    public CallbackDispatcher(ChargerAlreadyBookedFragment chargerAlreadyBookedFragment) {
        this.kind = 15;
        this.target = chargerAlreadyBookedFragment;
    }

    public CallbackDispatcher(NoPaymentMethodsFragment noPaymentMethodsFragment) {
        this.kind = 16;
        this.target = noPaymentMethodsFragment;
    }

    public CallbackDispatcher(HelpAndSupportActivity helpAndSupportActivity) {
        this.kind = 17;
        this.target = helpAndSupportActivity;
    }

    public CallbackDispatcher(ChargingStationBottomSheet chargingStationBottomSheet) {
        this.kind = 18;
        this.target = chargingStationBottomSheet;
    }

    public CallbackDispatcher(LocationViewModel locationViewModel) {
        this.kind = 19;
        this.target = locationViewModel;
    }

    public CallbackDispatcher(MyAccountActivity myAccountActivity) {
        this.kind = 20;
        this.target = myAccountActivity;
    }

    public CallbackDispatcher(ProfileSwitcherBottomSheet profileSwitcherBottomSheet) {
        this.kind = 21;
        this.target = profileSwitcherBottomSheet;
    }

    public CallbackDispatcher(SearchStateActivity searchStateActivity) {
        this.kind = 22;
        this.target = searchStateActivity;
    }

    public CallbackDispatcher(ConnectChargerFragment connectChargerFragment) {
        this.kind = 23;
        this.target = connectChargerFragment;
    }

    public CallbackDispatcher(ProfileSwitchBottomSheet profileSwitchBottomSheet) {
        this.kind = 24;
        this.target = profileSwitchBottomSheet;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is.
        // Callers infer T as RuntimeException and write throw rethrowUnchecked(...), so the
        // compiler sees that branch end; the return value is never produced.
        throw (T) thrown;
    }
}
