/*
 * Error bottom-sheet listener that opens AddMoneyFragment from an estimation screen. It passes the
 * wallet name and two fields of the screen's ChargingBookingViewModel in a Bundle.
 */
package app.charger.ui;

import android.os.Bundle;

import java.util.Objects;

import app.bottomsheet.ErrorBottomSheet;

public final class WalletSelectClickListener
  implements ErrorBottomSheet.ErrorListener
{
  public final EstimationFragment owner;
  public final String walletName;
  
  public WalletSelectClickListener(EstimationFragment owner, String walletName)
  {
    this.owner = owner;
    this.walletName = walletName;
  }
  
  public void onClick()
  {
    EstimationFragment fragment = owner;
    String name = walletName;
    // requireNonNull fails fast with NullPointerException if the listener was built without a
    // fragment.
    Objects.requireNonNull(fragment);
    Bundle bundle = new Bundle();
    ChargingBookingViewModel viewModel = fragment.viewModel;
    String phoneNumber = null;
    String amount;
    if (viewModel == null) {
      amount = null;
    } else {
      // WALLET_AMOUNT carries the view model's selectedPortNumber; if the view model is null, both
      // WALLET_AMOUNT and PHONE_NUMBER are stored as null.
      amount = viewModel.selectedPortNumber;
    }
    bundle.putString("WALLET_AMOUNT", amount);
    viewModel = fragment.viewModel;
    if (viewModel != null) {
      // PHONE_NUMBER carries the view model's deviceToken.
      phoneNumber = viewModel.deviceToken;
    }
    bundle.putString("PHONE_NUMBER", phoneNumber);
    bundle.putString("WALLET_NAME", name);
    fragment.changeFragment(AddMoneyFragment.class, bundle);
  }
}
