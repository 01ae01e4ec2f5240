package app.home.observers;

import android.content.Intent;

import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.qrcode.QrCodeActivity;

/**
 * With a booking, this opens the charger screen. Without one, a pending balance shows a dialog
 * instead of opening the QR screen.
 */
public final class NavigationCallback implements StationViewModel.ActiveBookingCallback {
    public final HomeActivity activity;

    public NavigationCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActiveBookingChecked(boolean isBooked, String userId) {
        // userId is not used here.
        Intent intent;

        if (isBooked) {
            // Navigate to charger activity
            intent = new Intent(activity, ChargerActivity.class);
        } else {
            String balanceAmount = activity.homeViewModel.getStoredNegativeBalanceAmount();
            String paymentType = activity.homeViewModel.getStoredNegativeBalanceWallet();
            // Determine the appropriate method to call based on balance and payment type
            if (balanceAmount != null && Float.parseFloat(balanceAmount) > 0.0f && ("Paytm".equalsIgnoreCase(paymentType) || "TATAEZWALLET".equalsIgnoreCase(paymentType))) {
                // Show pending payment dialog
                String formattedBalance = String.format("%.2f", Float.parseFloat(balanceAmount)); // Format as a string with 2 decimal places
                activity.showPendingPaymentDialog(formattedBalance); // Pass the formatted string
                // Returns without starting any activity; the dialog takes the place of navigation.
                return;
            } else {
                // Navigate to QR code activity
                intent = new Intent(activity, QrCodeActivity.class);
            }

        }
        activity.startActivity(intent);
    }
}
