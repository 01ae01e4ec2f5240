/*
 * Continues a connector selection once the active-booking check answers. A running session gets an
 * already-charging sheet; otherwise ChargerActivity starts with the connector and charger codes,
 * the rate-based user groups, and the repeat-session flag, mode value and charging mode. Unlike
 * ChargerLaunchCallback, it adds no schedule data. The nested Loaded callback handles a
 * repeat-session API reply for ChargingBookingViewModel by clearing its progress indicator and
 * storing the AC and DC details.
 */
package app.charger.ui;

import android.content.Intent;
import android.os.Bundle;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import app.bottomsheet.ErrorBottomSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.stationdetail.StationDetailViewModel;
import kotlin.jvm.internal.Intrinsics;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.home.entity.RepeatSessionDetails;
import com.melnoto.evapp.features.home.entity.RepeatSessionResponse;

import java.util.ArrayList;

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
                ErrorBottomSheet errorSheet = new ErrorBottomSheet();
                Bundle create = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", null), new Pair<>("DESC_TEXT_STRING", alreadyChargingInProgress));
                create.putString("OK_BTN_TEXT_STRING", ok);
                create.putInt("TITLE_TEXT_COLOUR", R.color.black);
                create.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                errorSheet.setArguments(create);
                errorSheet.listener = null;
                errorSheet.show(fragment.getChildFragmentManager(), null);
            } else {
                Bundle bundle = new Bundle();
                // connector must be non-null here, since its codes are read before anything else.
                bundle.putString("CONNECTOR_ID", connector.getConnectorCode());
                bundle.putString("CHARGER_ID", connector.getChargerCode());

                StationDetailViewModel stationDetailViewModel = fragment.stationDetailViewModel;
                if (stationDetailViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stationDetailViewModel");
                    throw null;
                }
                ArrayList<String> userGroups = stationDetailViewModel.getUserGroups(connector == null ? null : connector.getRate());
                // An empty group list is stored as a new empty list; the three selection values
                // follow under IS_REPEAT_SESSION, MODE_VALUE and CHARGING_MODE.
                bundle.putStringArrayList("USER_GROUP", userGroups.isEmpty() ? new ArrayList() : userGroups);
                bundle.putBoolean("IS_REPEAT_SESSION", are_uRepeatSession);
                // modeValue and chargingMode were checked non-null in
                // ConnectorActionHandler.onConnectorSelected before this callback was built.
                bundle.putString("MODE_VALUE", modeValue);
                bundle.putString("CHARGING_MODE", chargingMode);

                Intent intent = new Intent(fragment.getActivity(), ChargerActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
        }


    

    /**
     * Receives the repeat-session fetch result for a ChargingBookingViewModel; the progress
     * indicator is turned off on both error and success, so it does not stay on after a reply.
     */
    public static final class Loaded implements ApiCallback {
        public final ChargingBookingViewModel viewModel;

        @Override
        public void onError(ApiResult apiResult) {
            Intrinsics.checkNotNullParameter(apiResult, "errors");
            // Errors only clear the progress indicator; repeatSession keeps its earlier value.
            this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        }

        @Override
        public void onSuccess(Object obj) {
            this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
            // Any other result type is ignored apart from clearing progress, which leaves
            // repeatSession unchanged.
            if (obj instanceof RepeatSessionResponse) {
                ChargingBookingViewModel chargingBookingViewModel = this.viewModel;
                RepeatSessionResponse repeatSessionResponse = (RepeatSessionResponse) obj;
                // A new RepeatSessionDetails is built from the response's AC and DC values, in
                // that order, and replaces any earlier value.
                chargingBookingViewModel.repeatSession = new RepeatSessionDetails(repeatSessionResponse.getAc(), repeatSessionResponse.getDc());
            }
        }
        public Loaded(ChargingBookingViewModel chargingBookingViewModel) {
            this.viewModel = chargingBookingViewModel;
        }
    }
}
