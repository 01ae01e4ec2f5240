/*
 * Reacts to LiveData values for a ChargerActivity, and the type code fixed at construction picks
 * the behaviour. Type 0 takes a charging-started Boolean. False opens PleaseWaitFragment with
 * connector, charger, pending, discount, scan and user-group arguments. True shows
 * ChargingStatusFragment, and for the HOME access level it first clears the fragment stack. Any
 * other type takes a show Boolean that shows the connect-charger back button and sets its click
 * handler, or hides the button.
 */
package app.charger.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.bottomsheet.ViewClickHandler;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.view.View;

// Define the observer class for charger state
public final class ChargerStateObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the charging state, any other value for back-button
     * visibility.
     */
    public final int type;
    public final ChargerActivity activity;

    public ChargerStateObserver(ChargerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0: {
                ChargerActivity chargerActivity = this.activity;
                // The value must be a Boolean; a null one is rejected by the expression check
                // below before it is unboxed.
                Boolean isChargingStarted = (Boolean) t;
                int i = ChargerActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chargerActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(isChargingStarted, "isChargingStarted");
                boolean a2 = isChargingStarted;
                if (a2 == false) {
                    Bundle bundle = new Bundle();
                    bundle.putString("CONNECTOR_ID", chargerActivity.connectorId);
                    bundle.putString("CHARGER_ID", chargerActivity.chargerId);
                    ChargingBookingViewModel chargerViewModel = chargerActivity.mChargerViewModel;
                    // mChargerViewModel must be set before a false value arrives; otherwise this
                    // throws the uninitialised property exception.
                    if (chargerViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mChargerViewModel");
                        throw null;
                    }
                    // The view model's isPendingFlag goes under the IS_FROM_HOME_CHARGER key.
                    bundle.putBoolean("IS_FROM_HOME_CHARGER", chargerViewModel.isPendingFlag);
                    bundle.putString("DISCOUNT_SELECTED", chargerActivity.discountSelected);
                    bundle.putBoolean("IS_FROM_SCAN_QR_CODE", chargerActivity.isFromScanQrCode);
                    bundle.putStringArrayList("USER_GROUP", chargerActivity.userGroups);
                    chargerActivity.changeFragment(PleaseWaitFragment.class, bundle);
                    return;
                }
                // The match ignores case, so home or Home also clears the stack before the status
                // screen opens.
                if (StringsKt.equals("HOME", chargerActivity.accessLevel, true)) {
                    chargerActivity.clearAllFragmentFromStack();
                }
                Bundle bundle = new Bundle();
                // Only a true flag is put in the bundle; false uses the overload that passes no
                // arguments.
                boolean showStopConfirmation = activity.showStopConfirmation;
                if (showStopConfirmation) {
                    bundle.putBoolean("SHOW_STOP_CONFIRMATION", showStopConfirmation);
                    activity.changeFragment(ChargingStatusFragment.class, bundle);
                    return;
                } else {
                    activity.changeFragment(ChargingStatusFragment.class);
                    return;
                }
            }

            default: {
                ChargerActivity chargerActivity = this.activity;
                // In this branch the value is the show flag: true shows the back button and false
                // hides it.
                Boolean a6 = (Boolean) t;
                int i6 = ChargerActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chargerActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(a6, "show");
                if (a6) {
                    // The click handler is attached before the button is made visible; if the view
                    // is absent, both steps are skipped.
                    ImageView imageView = (ImageView) chargerActivity.findViewById(R.id.back_button_connect_charger);
                    if (imageView != null) {
                        imageView.setOnClickListener(new ViewClickHandler(chargerActivity));
                    }
                    ImageView imageView2 = (ImageView) chargerActivity.findViewById(R.id.back_button_connect_charger);
                    if (imageView2 == null) return;
                    imageView2.setVisibility(View.VISIBLE);
                    return;
                }
                ImageView imageView3 = (ImageView) chargerActivity.findViewById(R.id.back_button_connect_charger);
                if (imageView3 == null) return;
                imageView3.setVisibility(View.GONE);
                break;
            }
        }
    }
}
