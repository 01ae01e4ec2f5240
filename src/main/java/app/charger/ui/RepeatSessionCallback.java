package app.charger.ui;

import android.content.Intent;
import android.os.Bundle;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import app.bottomsheet.ErrorSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.stationdetail.StationDetailViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Handles the active-booking answer for onConnectorSelected. True shows the already-charging
 * sheet. False opens ChargerActivity with the connector, user groups and repeat-session settings,
 * but no station timing data.
 */
public final class RepeatSessionCallback implements StationDetailViewModel.ActiveBookingCallback {
        public final HomeStationFragment fragment;
        public final Connector connector;
        public final boolean are_uRepeatSession;
        public final String modeValue;
        public final String chargingMode;

        public RepeatSessionCallback(HomeStationFragment homeStationFragment, Connector connector, boolean z, String str, String str2) {
            this.fragment = homeStationFragment;
            this.connector = connector;
            this.are_uRepeatSession = z;
            this.modeValue = str;
            this.chargingMode = str2;
        }

        @Override
        public void onResult(boolean z) {
            if (z) {
                String alreadyChargingInProgress = fragment.getString(R.string.already_charging_in_progress);
                Intrinsics.checkNotNullExpressionValue(alreadyChargingInProgress, "getString(R.string.already_charging_in_progress)");
                String ok = fragment.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(ok, "getString(R.string.ok)");
                Intrinsics.checkNotNullParameter(alreadyChargingInProgress, "errorMsg");
                Intrinsics.checkNotNullParameter(ok, "btnText");
                ErrorSheet errorSheet = new ErrorSheet();
                Bundle create = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", null), new Pair<>("DESC_TEXT_STRING", alreadyChargingInProgress));
                create.putString("OK_BTN_TEXT_STRING", ok);
                create.putInt("TITLE_TEXT_COLOUR", R.color.black);
                create.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorSheet.setArguments(create);
                errorSheet.listener = null;
                errorSheet.show(fragment.getChildFragmentManager(), null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("CONNECTOR_ID", connector.getConnectorCode());
                bundle.putString("CHARGER_ID", connector.getChargerCode());

                StationDetailViewModel stationDetailViewModel = fragment.stationDetailViewModel;
                if (stationDetailViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stationDetailViewModel");
                    throw null;
                }
                ArrayList<String> userGroups = stationDetailViewModel.getUserGroups(connector == null ? null : connector.getRate());
                bundle.putStringArrayList("USER_GROUP", userGroups.isEmpty() ? new ArrayList() : userGroups);
                // These three values are forwarded unchanged from the tap that started the check.
                bundle.putBoolean("IS_REPEAT_SESSION", are_uRepeatSession);
                bundle.putString("MODE_VALUE", modeValue);
                bundle.putString("CHARGING_MODE", chargingMode);

                Intent intent = new Intent(fragment.getActivity(), ChargerActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
        }


    }
