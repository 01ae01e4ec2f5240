/*
 * Reacts to live data for the booked session estimation screen, with kind choosing the reaction.
 * Kind 0 marks OTP as required when the stored charging mode is HOME, clears the mode and opens
 * ChargingStatusFragment. Kind 1 turns ChargerModeDetails into an EstimationFragment shown in a
 * child container. Any other kind opens ChargingStatusFragment for HOME mode, with OTP marked
 * required, and OtpFragment otherwise, leaving the stored mode as it is.
 */
package app.charger.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.model.ChargerModeDetails;

import app.payment.ui.OtpFragment;
import base.ui.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Observer for the booked session estimation screen; {@code kind} selects the action. */
public final class FragmentAction implements androidx.lifecycle.Observer {
    /**
     * 0, 1 or any other value, set once by the constructor.
     */
    public final int kind;
    public final BookedSessionEstimationFragment fragment;

    @Override
    public final void onChanged(Object data) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                BookedSessionEstimationFragment thisFragment0 = this.fragment;
                Boolean isValid0 = (Boolean) data;
                Intrinsics.checkNotNullParameter(thisFragment0, "this$0");
                // The comparison ignores case, so "home" also matches; a null mode does not match.
                if (StringsKt.equals("HOME", thisFragment0.getSharedPreferenceRepository().getChargingMode(), true)) {
                    thisFragment0.getChargerViewModel().isOtpRequired = true;
                }
                // The stored value is cleared, after the check, before navigating.
                thisFragment0.getSharedPreferenceRepository().setChargingMode(null);
                BaseActivity activity0 = thisFragment0.chargerActivity;
                // If the fragment has no charger activity, no navigation happens.
                if (activity0 != null) {
                    activity0.changeFragment(ChargingStatusFragment.class);
                }
                return;
            case 1:  // show the estimate for the selected charging mode
                Fragment thisFragment2 = this.fragment;
                ChargerModeDetails details2 = (ChargerModeDetails) data;
                Intrinsics.checkNotNullParameter(thisFragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(details2, "chargerModeDetails");
                Bundle bundle2 = new Bundle();
                // Amount, time and units are copied as strings, and SOC_BASED is always false
                // here.
                bundle2.putString("AMOUNT", details2.getAmountModeValue());
                bundle2.putString("TIME", details2.getTimeModeValue());
                bundle2.putString("UNIT", details2.getUnitsModeValue());
                bundle2.putBoolean("SOC_BASED", false);
                EstimationFragment estimateFragment = new EstimationFragment();
                estimateFragment.setArguments(bundle2);
                androidx.fragment.app.FragmentManager fm = thisFragment2.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                // Recorded on the child back stack under the name Estimation, and the replace uses
                // the same tag.
                ft.addToBackStack("Estimation");
                ft.replace(R.id.fl_estimate_container, estimateFragment, "Estimation");
                // commit schedules the transaction; the container becomes visible right after.
                ft.commit();
                ((FrameLayout) (thisFragment2.getView() == null ? null : thisFragment2.getView()).findViewById(R.id.fl_estimate_container)).setVisibility(View.VISIBLE);
                return;
            default:
                BookedSessionEstimationFragment thisFragment1 = this.fragment;
                Boolean isValid1 = (Boolean) data;
                Intrinsics.checkNotNullParameter(thisFragment1, "this$0");
                // Same HOME check as kind 0, but the stored mode is not cleared afterwards.
                if (StringsKt.equals("HOME", thisFragment1.getSharedPreferenceRepository().getChargingMode(), true)) {
                    thisFragment1.getChargerViewModel().isOtpRequired = true;
                    BaseActivity activity1a = thisFragment1.chargerActivity;
                    if (activity1a != null) {
                        activity1a.changeFragment(ChargingStatusFragment.class);
                    }
                } else {
                    BaseActivity activity1b = thisFragment1.chargerActivity;
                    if (activity1b != null) {
                        // Any mode other than HOME, including none, leads to the OTP screen.
                        activity1b.changeFragment(OtpFragment.class);
                    }
                }
                return;
        }
    }

    /**
     * The caller picks kind; values other than 0 and 1 all take the default branch.
     */
    public FragmentAction(BookedSessionEstimationFragment thisFragment, int kind) {
        this.kind = kind;
        this.fragment = thisFragment;
    }
}
