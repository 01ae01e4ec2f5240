/*
 * One click listener serves three screens, and the constructor used fixes kind, which decides how
 * target, holder and extra are read. Kind 0, from ChargerAlreadyBookedFragment, asks the booking
 * view model's repository for advance booking info when the connector allows booking, and
 * otherwise finishes the activity. Kind 1, from LocationAdapter, opens driving directions to a
 * station's coordinates in Google Maps, then in any viewer, then through the adapter's own
 * fallback. Kind 2, from PayNegativeBalanceActivity, pays a negative balance when the wallet
 * balance covers it and otherwise shows an insufficient balance sheet. The ObjectRef values are
 * read at click time, so later changes to them are seen.
 */
package app.charger.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.api.EvApi;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest;
import com.melnoto.evapp.features.charger.model.ConnectorDetail;
import com.melnoto.evapp.features.charger.model.ConnectorInfoForBinding;
import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity;
import com.melnoto.evapp.features.stationdetail.model.Address;
import com.melnoto.evapp.features.stationdetail.model.Coordinates;
import com.melnoto.evapp.features.stationdetail.model.Location;

import app.bottomsheet.HtmlBottomSheet;
import app.home.LocationAdapter;
import app.payment2.ChargerNavigationCallback;
import app.payment2.NegativeBalanceViewModel;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/** Click listener shared by several screens; {@code kind} selects the action. */
public final class ClickAction implements View.OnClickListener {
    /**
     * Holds 0, 1 or 2, set only by the constructors; the switch sends 2 to its default branch.
     */
    public final int kind;
    /**
     * Kind 0: the fragment; kind 1: the Location; kind 2: the activity.
     */
    public final Object target;
    /**
     * Kind 0: the connector; kind 1: the station view holder; kind 2: the amount owed as a string.
     */
    public final Ref.ObjectRef holder;
    /**
     * Kind 0: the binding data; kind 1: the LocationAdapter; kind 2: the wallet name.
     */
    public final Object extra;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Ref.ObjectRef connector, dataForBinding;
        boolean isAvailable;
        LocationAdapter adapter;
        Object location;
        switch (kind) {
            case 0:  // book the connector or close the screen
                connector = this.holder;
                ChargerAlreadyBookedFragment ownerF = (ChargerAlreadyBookedFragment) this.target;
                dataForBinding = (Ref.ObjectRef) this.extra;
                // These checks throw if a constructor was given null for a value this kind needs.
                Intrinsics.checkNotNullParameter(connector, "$connector");
                Intrinsics.checkNotNullParameter(ownerF, "this$0");
                Intrinsics.checkNotNullParameter(dataForBinding, "$dataForBinding");
                ConnectorDetail connectorDetailF = (ConnectorDetail) connector.element;
                // A null connector counts as not bookable, which finishes the screen.
                isAvailable = connectorDetailF != null
                    ? connectorDetailF.isBookingAllowed() : false;
                if (isAvailable) {
                    ChargingBookingViewModel chargerViewModelF = ownerF.chargerViewModel;
                    if (chargerViewModelF == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chargerViewModel");
                        throw null;
                    }
                    ConnectorInfoForBinding dataForBinding2 = 
                        (ConnectorInfoForBinding) dataForBinding.element;
                    // Missing binding data sends empty connector and charger ids.
                    String connectorId3 = dataForBinding2 != null ? dataForBinding2.getConnectorIdForAPI() : null;
                    if (connectorId3 == null) connectorId3 = "";
                    ConnectorInfoForBinding dataForBinding3 = 
                        (ConnectorInfoForBinding) dataForBinding.element;
                    String chargerId3 = dataForBinding3 != null ? dataForBinding3.getChargerIdForAPI() : null;
                    if (chargerId3 == null) chargerId3 = "";
                    // The progress flag is posted before the request is made.
                    chargerViewModelF.getProgressBarMutableLiveData()
                        .postValue(true);
                    String userId3 = chargerViewModelF.preferenceManager.getUserId();
                    String mobile3 = chargerViewModelF.preferenceManager.getProfileType();
                    String authToken3 = chargerViewModelF.preferenceManager.getAuthToken();
                    // The profile type fills the request's mobile slot, and the argument order is
                    // connector, charger, profile type, user, token.
                    GetAdvanceBookingInfoRequest advanceBookingRequest3 =
                        new GetAdvanceBookingInfoRequest(connectorId3, chargerId3, mobile3, userId3, authToken3);
                    EvApi repo3 = chargerViewModelF.chargerRepository;
                    // The response goes to an AdvanceBookingCallback that holds the same view
                    // model.
                    repo3.getAdvanceBookingInfo(advanceBookingRequest3, new AdvanceBookingCallback(chargerViewModelF));
                } else {
                    Activity activity = ownerF.getActivity();
                    // With no activity attached, nothing happens.
                    if (activity != null) activity.finish();
                }
                return;
            case 1:  // open the station in Google Maps
                adapter = (LocationAdapter) this.extra;
                location = this.target;
                Ref.ObjectRef holder2 = this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder2, "$holder");
                // A null location or a missing address or coordinates leaves the latitude or
                // longitude empty.
                Location model3 = (Location) location;
                Address addr3 = model3 != null ? model3.getAddress() : null;
                Coordinates coord3 = addr3 != null ? addr3.getCoordinates() : null;
                String latitude3 = coord3 != null ? coord3.getLatitude() : null;
                if (latitude3 == null) latitude3 = "";
                Address addr4 = model3 != null ? model3.getAddress() : null;
                Coordinates coord4 = addr4 != null ? addr4.getCoordinates() : null;
                String longitude3 = coord4 != null ? coord4.getLongitude() : null;
                if (longitude3 == null) longitude3 = "";
                Context context3 = ((LocationAdapter.StationViewHolder) 
                    holder2.element).navigateButton.getContext();
                String tempLat3 = latitude3;
                String tempLon3 = longitude3;
                Intrinsics.checkNotNullExpressionValue(context3, "holder.navigateButton.context");
                // For latitude "12.9" and longitude "77.6" the daddr value becomes "12.9,77.6";
                // empty values leave only the comma.
                String url3 = java.lang.String.format(Locale.ENGLISH, 
                    "http://maps.google.com/maps?daddr=%s,%s",
                    java.util.Arrays.copyOf(new Object[]{tempLat3, tempLon3}, 2));
                Intrinsics.checkNotNullExpressionValue(url3, "java.lang.String.format(locale, format, *args)");
                Uri mapUri3 = Uri.parse(url3);
                Intrinsics.checkNotNullExpressionValue(mapUri3, "parse(\n            Strin\u2026e\n            )\n        )");
                Intent mapIntent3 = new Intent("android.intent.action.VIEW", mapUri3);
                // Restricting the intent to the Maps package lets resolveActivity below tell
                // whether that app can handle it.
                mapIntent3.setPackage("com.google.android.apps.maps");
                PackageManager pm3 = context3.getPackageManager();
                boolean opened3 = false;
                if (pm3 != null) {
                    if (mapIntent3.resolveActivity(pm3) != null) {
                        context3.startActivity(mapIntent3);
                        opened3 = true;
                    } else {
                        // Without the Maps app, a plain VIEW intent lets any handler open the URI;
                        // a failure to start it is swallowed.
                        try {
                            context3.startActivity(new Intent("android.intent.action.VIEW", mapUri3));
                            opened3 = true;
                        } catch (Exception ignored3) {}
                    }
                }
                // Reached when there is no package manager or the plain intent failed to start.
                if (!opened3) adapter.openGoogleMaps(context3);
                return;
            default:  // pay the negative balance or warn about an insufficient balance
                PayNegativeBalanceActivity owner6 = (PayNegativeBalanceActivity) this.target;
                Ref.ObjectRef negativeBalanceAmount6 = this.holder;
                Ref.ObjectRef walletName6 = (Ref.ObjectRef) this.extra;
                Intrinsics.checkNotNullParameter(owner6, "this$0");
                Intrinsics.checkNotNullParameter(negativeBalanceAmount6, "$negativeBalanceAmount");
                Intrinsics.checkNotNullParameter(walletName6, "$walletName");
                // Read at the time of the click, so it reflects the latest amount.
                String pnbAmount6 = (String) negativeBalanceAmount6.element;
                NegativeBalanceViewModel viewModel6 = owner6.mViewModel;
                if (viewModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                // A null or empty balance skips the comparison and leads to the warning sheet.
                CharSequence d6 = viewModel6.balanceLiveData.getValue();
                boolean isEmpty6 = d6 == null || d6.length() == 0;
                boolean relayNumCheck6 = false;
                if (!isEmpty6) {
                    NegativeBalanceViewModel vm6 = owner6.mViewModel;
                    if (vm6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        throw null;
                    }
                    String balance6 = vm6.balanceLiveData.getValue();
                    // A balance or amount that is not a number makes parseDouble throw
                    // NumberFormatException.
                    Double balancemanager6 = balance6 == null
                        ? null
                        : java.lang.Double.parseDouble(balance6);
                    Double total6 = pnbAmount6 == null
                        ? null
                        : java.lang.Double.parseDouble(pnbAmount6);
                    // Paying needs a balance at least equal to the amount. A balance of "100"
                    // against an amount of "100" pays, while "99.5" against "100" shows the
                    // warning. A null amount also shows the warning.
                    relayNumCheck6 = balancemanager6 != null
                        && total6 != null
                        && balancemanager6 >= total6;
                }
                if (relayNumCheck6) {
                    NegativeBalanceViewModel vmCall6 = owner6.mViewModel;
                    if (vmCall6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        throw null;
                    }
                    String pnbAmount6b = (String) negativeBalanceAmount6.element;
                    // Null values are sent as empty strings, and so is a null payment status.
                    if (pnbAmount6b == null) pnbAmount6b = "";
                    String bookingId6 = owner6.bookingId;
                    if (bookingId6 == null) bookingId6 = "";
                    String walletName6b = (String) walletName6.element;
                    if (walletName6b == null) walletName6b = "";
                    String paymentStatus6 = owner6.paymentStatus;
                    // Order: amount, booking id, wallet name, payment status.
                    vmCall6.payNegativeBalance(pnbAmount6b, bookingId6, walletName6b,
                        paymentStatus6 != null ? paymentStatus6 : "");
                } else {
                    String walletNameDialog6 = (String) walletName6.element;
                    String titleText6 = owner6.getString(R.string.alert_insufficient_balance_title);
                    Intrinsics.checkNotNullExpressionValue(titleText6, "getString(R.string.alert\u2026sufficient_balance_title)");
                    String descText6 = owner6.getString(R.string.alert_insufficient_balance_desc);
                    Intrinsics.checkNotNullExpressionValue(descText6, "getString(R.string.alert\u2026nsufficient_balance_desc)");
                    String newTag6 = owner6.getResources().getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(newTag6, "resources.getString(R.string.ok)");
                    String istag6 = owner6.getResources().getString(R.string.cancel);
                    Intrinsics.checkNotNullExpressionValue(istag6, "resources.getString(R.string.cancel)");
                    // The warning sheet's listener gets the activity and the wallet name as it was
                    // at click time.
                    ChargerNavigationCallback cb6 = new ChargerNavigationCallback(owner6, walletNameDialog6);
                    HtmlBottomSheet sheet6 = new HtmlBottomSheet();
                    Bundle args6 = new Bundle();
                    args6.putString("TITLE_TEXT_STRING", titleText6);
                    args6.putString("DESC_TEXT_STRING", descText6);
                    args6.putString("OK_BTN_TEXT_STRING", newTag6);
                    args6.putString("NEGATIVE_BTN_TEXT_STRING", istag6);
                    // The title stays visible.
                    args6.putBoolean("HIDE_TITLE", false);
                    sheet6.setArguments(args6);
                    // The listener is set on the field directly instead of through a setter.
                    sheet6.listener = cb6;
                    // Shown by the activity's fragment manager with no tag.
                    sheet6.show(owner6.getSupportFragmentManager(), null);
                }
                return;
        }
    }

    /**
     * Kind 2, for the negative balance screen.
     */
    public ClickAction(PayNegativeBalanceActivity owner, Ref.ObjectRef negativeBalanceAmount, Ref.ObjectRef walletName) {
        this.kind = 2;
        this.target = owner;
        this.holder = negativeBalanceAmount;
        this.extra = walletName;
    }

    /**
     * Kind 0, for the already booked charger screen.
     */
    public ClickAction(Ref.ObjectRef connector, ChargerAlreadyBookedFragment owner, Ref.ObjectRef dataForBinding) {
        this.kind = 0;
        this.holder = connector;
        this.target = owner;
        this.extra = dataForBinding;
    }

    /**
     * Kind 1, for a station row; the adapter goes in extra and the location in target.
     */
    public ClickAction(LocationAdapter owner1, Location model, Ref.ObjectRef holder) {
        this.kind = 1;
        this.extra = owner1;
        this.target = model;
        this.holder = holder;
    }
}
