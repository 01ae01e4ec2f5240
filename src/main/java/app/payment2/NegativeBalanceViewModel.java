/*
 * Backs a negative-balance payment screen: single-shot events carry balance, phone, wallet list
 * and flags to observers, and payNegativeBalance sends a payment request. The request combines the
 * caller's arguments, session values from SessionStore and the profile id of the wallet in
 * walletsLiveData whose id matches. That list should therefore be filled, as WalletsResultCallback
 * does, before paying; otherwise the wallet profile id is sent empty. The progress indicator is
 * switched on when a payment starts and off in every callback path.
 */
package app.payment2;

import api.ApiCallback;
import api.ApiResult;
import api.RequestIdGenerator;

import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.features.negativebalance.entity.PayNegativeBalanceRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.payment.WalletPaymentService;
import app.prefs.SessionStore;
import kotlin.text.StringsKt;

public final class NegativeBalanceViewModel extends BaseViewModel {
   public WalletPaymentService paymentRepository;
   public SessionStore sharedPreferenceRepository;
   public SingleLiveEvent<String> balanceLiveData;
   public SingleLiveEvent<Boolean> negativeBalanceFlag;
   public SingleLiveEvent<Boolean> paymentSuccess;
   public SingleLiveEvent<String> phoneLiveData;
   public SingleLiveEvent<ArrayList<Wallets>> walletsLiveData;
   public SingleLiveEvent<Boolean> walletsLoaded;

   /**
    * wallet must be non-null or checkNotNullParameter throws; the other three arguments go into
    * the request as given.
    */
   public final void payNegativeBalance(String amount, String accountNumber, String wallet, String allocationStatus) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      this.getProgressBarMutableLiveData().setValue(true);
      // This is null until some caller sets the wallet list; a null list and an empty one both
      // leave the wallet profile id empty.
      ArrayList<Wallets> wallets = this.walletsLiveData.getValue();
      boolean isEmpty;
      if (wallets != null && !wallets.isEmpty()) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      // Profile id of the first wallet whose id matches, or empty
      String walletProfileId = "";
      if (!isEmpty) {
         Iterator<Wallets> iterator = wallets.iterator();

         while (iterator.hasNext()) {
            Wallets candidate = iterator.next();
            // The comparison ignores case, so id "w1" matches "W1"; the first match ends the loop
            // even when its profile id is null.
            if (StringsKt.equals(candidate.getWalletId(), wallet, true)) {
               String profileId = candidate.getProfileId();
               if (profileId != null) {
                  walletProfileId = profileId;
               }
               break;
            }
         }
      }

      // The request id is createRequestId's result followed by the current time in milliseconds.
      String requestId = Intrinsics.stringPlus(RequestIdGenerator.createRequestId("randomUUID().toString()"), String.valueOf(System.currentTimeMillis()));
      String profileId = this.sharedPreferenceRepository.getProfileId();
      String userId = this.sharedPreferenceRepository.getUserId();
      String profileType = this.sharedPreferenceRepository.getProfileType();
      // Null session values become empty strings, so these three request fields are never null.
      PayNegativeBalanceRequestEntity request = new PayNegativeBalanceRequestEntity(amount, accountNumber, requestId, profileId == null ? "" : profileId, userId == null ? "" : userId, wallet, profileType == null ? "" : profileType, walletProfileId);
      // This is an exact, case-sensitive match: only "ALLOCATED" takes
      // requestNegativeBalancePayment, and null or any other status goes to settleNegativeBalance.
      if (Intrinsics.areEqual(allocationStatus, "ALLOCATED")) {
         this.paymentRepository.requestNegativeBalancePayment(request, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
               NegativeBalanceViewModel.this.getProgressBarMutableLiveData().setValue(false);
               // A success payload that is not a ResponseEntity hides the progress indicator but
               // sets no success event and reports no error.
               if (response instanceof ResponseEntity) {
                  // Resets the stored negative-balance state, so later reads see amount "0.0" and
                  // an empty wallet, booking id and pending status.
                  NegativeBalanceViewModel.this.sharedPreferenceRepository.setNegativeBalanceAmount("0.0");
                  NegativeBalanceViewModel.this.sharedPreferenceRepository.setNegativeBalanceWallet("");
                  NegativeBalanceViewModel.this.sharedPreferenceRepository.setNegativeBalanceBookingId("");
                  NegativeBalanceViewModel.this.sharedPreferenceRepository.setPendingPaymentStatusFlag("");
                  NegativeBalanceViewModel.this.paymentSuccess.setValue(true);
               }

            }

            @Override
            public void onError(ApiResult errors) {
               Intrinsics.checkNotNullParameter(errors, "errors");
               NegativeBalanceViewModel.this.getProgressBarMutableLiveData().setValue(false);
               // Error display is handed to handleErrors, inherited from BaseViewModel.
               NegativeBalanceViewModel.this.handleErrors(errors);
            }
         });
      } else {
         // Unlike the allocated path, success here leaves the stored negative-balance values as
         // they were.
         this.paymentRepository.settleNegativeBalance(request, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
               NegativeBalanceViewModel.this.getProgressBarMutableLiveData().setValue(false);
               if (response instanceof ResponseEntity) {
                  NegativeBalanceViewModel.this.paymentSuccess.setValue(true);
               }

            }

            @Override
            public void onError(ApiResult errors) {
               Intrinsics.checkNotNullParameter(errors, "errors");
               NegativeBalanceViewModel.this.getProgressBarMutableLiveData().setValue(false);
               NegativeBalanceViewModel.this.handleErrors(errors);
            }
         });
      }
   }

   /**
    * Both getters read SessionStore on each call, so they reflect the reset done after an
    * allocated payment.
    */
   public final String getNegativeBalanceBookingId() {
      return this.sharedPreferenceRepository.getNegativeBalanceBookingId();
   }

   public final String getNegativeBalanceWallet() {
      return this.sharedPreferenceRepository.getNegativeBalanceWallet();
   }

   /**
    * Both dependencies must be non-null; all six events start with no value.
    */
   public NegativeBalanceViewModel(SessionStore sharedPreferenceRepository, WalletPaymentService paymentRepository) {
      Intrinsics.checkNotNullParameter(sharedPreferenceRepository, "sharedPreferenceRepository");
      Intrinsics.checkNotNullParameter(paymentRepository, "paymentRepository");
      this.sharedPreferenceRepository = sharedPreferenceRepository;
      this.paymentRepository = paymentRepository;
      this.paymentSuccess = new SingleLiveEvent();
      this.phoneLiveData = new SingleLiveEvent();
      this.balanceLiveData = new SingleLiveEvent();
      this.walletsLiveData = new SingleLiveEvent();
      this.negativeBalanceFlag = new SingleLiveEvent();
      this.walletsLoaded = new SingleLiveEvent();
   }
}
