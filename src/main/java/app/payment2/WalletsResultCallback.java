/*
 * Handles the wallet-list reply for a NegativeBalanceViewModel. On success it hides progress and
 * publishes the whole list to walletsLiveData. It then looks for the first wallet whose id matches
 * walletId, ignoring case, and publishes that wallet's balance and, if present, its phone.
 * walletsLoaded is set true only when no wallet matched, which includes a null or empty list;
 * errors hide progress and go to handleErrors.
 */
package app.payment2;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class WalletsResultCallback implements ApiCallback {
   public final NegativeBalanceViewModel viewModel;
   public final String walletId;

   @Override
   public void onSuccess(Object response) {
      this.viewModel.getProgressBarMutableLiveData().setValue(false);
      // Any other payload only hides the progress indicator.
      if (response instanceof GetAllWalletsResponseEntity && response instanceof GetAllWalletsResponseEntity) {
         GetAllWalletsResponseEntity entity = (GetAllWalletsResponseEntity)response;
         ArrayList<Wallets> wallets = entity.getWallets();
         // The list is published before the search, even when it is null or empty.
         this.viewModel.walletsLiveData.setValue(entity.getWallets());
         boolean isEmpty;
         if (wallets != null && !wallets.isEmpty()) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         // Stays true unless a wallet with the expected id is found
         boolean notFound = true;
         if (!isEmpty) {
            Iterator<Wallets> iterator = wallets.iterator();

            while (iterator.hasNext()) {
               Wallets wallet = iterator.next();
               String id;
               // Null wallets and wallets with a null id are skipped and never matched.
               if (wallet == null) {
                  id = null;
               } else {
                  id = wallet.getWalletId();
               }
               if (id == null) {
                  continue;
               }

               String currentId = wallet.getWalletId();
               String expectedId = this.walletId;
               // A null walletId compares as "", so it matches a wallet whose id is the empty
               // string.
               if (expectedId == null) {
                  expectedId = "";
               }

               if (StringsKt.equals(currentId, expectedId, true)) {
                  this.viewModel.balanceLiveData.setValue(wallet.getWalletBalance());
                  String phone = wallet.getPhone();
                  boolean noPhone;
                  // A null or empty phone leaves phoneLiveData unchanged rather than clearing it.
                  if (phone != null && phone.length() != 0) {
                     noPhone = false;
                  } else {
                     noPhone = true;
                  }

                  if (!noPhone) {
                     this.viewModel.phoneLiveData.setValue(wallet.getPhone());
                  }
                  notFound = false;
                  break;
               }
            }
         }

         // On a match walletsLoaded is not set at all, so observers get the balance and phone
         // events instead.
         if (notFound) {
            this.viewModel.walletsLoaded.setValue(true);
         }
      }

   }

   public WalletsResultCallback(NegativeBalanceViewModel viewModel, String walletId) {
      this.viewModel = viewModel;
      this.walletId = walletId;
   }

   @Override
   public void onError(ApiResult errors) {
      Intrinsics.checkNotNullParameter(errors, "errors");
      this.viewModel.getProgressBarMutableLiveData().setValue(false);
      this.viewModel.handleErrors(errors);
   }
}
