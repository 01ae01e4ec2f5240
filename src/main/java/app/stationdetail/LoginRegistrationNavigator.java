/*
 * Answers the guest alert sheet on the station detail screen. Signing in starts LoginActivity and
 * signing up starts RegistrationActivity, each launched from the stored detail activity with the
 * same launch flags.
 */
package app.stationdetail;

import android.app.Activity;
import android.content.Intent;

import app.bottomsheet.GuestAlertSheet;

import com.melnoto.evapp.features.login.LoginActivity;
import com.melnoto.evapp.features.registration.RegistrationActivity;
import com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity;

public final class LoginRegistrationNavigator implements GuestAlertSheet.GuestAlertListener {
    public final ChargingStationDetailActivity activity;

    public LoginRegistrationNavigator(ChargingStationDetailActivity chargingStationDetailActivity) {
        this.activity = chargingStationDetailActivity;
    }

    @Override
    public void onSignIn() {
        Activity context = this.activity;
        Intent intent = new Intent(context, LoginActivity.class);
        // setFlags replaces any flags already on the intent with this one fixed value, and
        // onSignUp uses the identical value.
        intent.setFlags(268468224);
        context.startActivity(intent);
    }

    @Override
    public void onSignUp() {
        Activity context = this.activity;
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.setFlags(268468224);
        context.startActivity(intent);
    }
}
