/*
 * Shows the result of a BillDesk payment and closes the payment flow. onAttach builds a
 * PaymentViewModel from the injected factory and subscribes observers to its order-status, error
 * and alert streams. onViewCreated blanks the result views and, when an order id is present, asks
 * the repository for that order's status through OrderStatusCallback. Both buttons route to
 * onClick, which either swaps in ChargeEstimationFragment or sets the activity result and finishes
 * the activity. onAttach must run before getViewModel or onViewCreated, since both throw while
 * mViewModel is unset.
 */
package app.charger.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.entity.OrderStatusRequestEntity;
import app.help.InjectionUtils;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BillDeskTransactionStatusFragment extends BaseFragment implements View.OnClickListener {
   public static final int DEFAULT_VALUE;
   /**
    * Read in onAttach right after InjectionUtils.injectFragment; a null value at that point makes
    * onAttach throw UninitializedPropertyAccessException.
    */
   public ViewModelFactory mViewModelFactory;

   public PaymentViewModel mViewModel;
    /**
     * Picks the result code when ok_btn is tapped with ADD set to ADD_MONEY: true gives -1
     * (RESULT_OK), false gives 0 (RESULT_CANCELED).
     */
    public boolean isPaymentProcessed = false;
    public String machine = "";
   public String message = "";

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
   }

   @Override
   public BaseViewModel getViewModel() {
      // Throws UninitializedPropertyAccessException if called before onAttach has created the view
      // model.
      PaymentViewModel paymentViewModel = this.mViewModel;
      if (paymentViewModel != null) {
         return paymentViewModel;
      }
      Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
      throw null;
   }

   /**
    * Builds the PaymentViewModel and registers every observer before super.onAttach runs. Each
    * source gets its own StatusObserver with a distinct int.
    */
   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      InjectionUtils.injectFragment(this);
      // If the factory is null the method throws here, so super.onAttach is never reached.
      ViewModelProvider.Factory viewModelFactory = this.mViewModelFactory;
      if (viewModelFactory != null) {
         PaymentViewModel paymentViewModel = new ViewModelProvider(this, viewModelFactory).get(PaymentViewModel.class);
         this.mViewModel = paymentViewModel;
         // Observers use the fragment itself as lifecycle owner, so they receive values only while
         // it is at least STARTED and are removed when it is destroyed.
         paymentViewModel.orderStatus.observe(this, new StatusObserver(this, 3));
         PaymentViewModel paymentViewModel2 = this.mViewModel;
         if (paymentViewModel2 != null) {
            paymentViewModel2.billDeskErrorResult.observe(this, new StatusObserver(this, 1));
            PaymentViewModel paymentViewModel3 = this.mViewModel;
            if (paymentViewModel3 != null) {
               paymentViewModel3.getUnexpectedErrorSingleLiveEvent().observe(this, new StatusObserver(this, 0));
               PaymentViewModel paymentViewModel4 = this.mViewModel;
               if (paymentViewModel4 != null) {
                  paymentViewModel4.getNetworkErrorSingleLiveEvent().observe(this, new StatusObserver(this, 5));
                  PaymentViewModel paymentViewModel5 = this.mViewModel;
                  if (paymentViewModel5 != null) {
                     paymentViewModel5.orderStatusCheck.observe(this, new StatusObserver(this, 4));
                     PaymentViewModel paymentViewModel6 = this.mViewModel;
                     if (paymentViewModel6 != null) {
                        paymentViewModel6.failureAlertSent.observe(this, new StatusObserver(this, 2));
                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        throw null;
                    }
                     // super.onAttach runs only after all six observers are in place; a null view
                     // model before that aborts attachment with an exception.
                     super.onAttach(context);
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                     throw null;
                  }
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
         throw null;
      }
   }

   @Override
   public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
      return layoutInflater.inflate(R.layout.fragment_bill_desk_transaction_status, viewGroup, false);
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, bundle);
      // By this point getView() returns the root inflated in onCreateView; a lookup that finds no
      // view yields null, and the setter call then throws NullPointerException.
      View view2 = getView();
      View noView = null;
      ((Button) (view2 == null ? null : view2.findViewById(R.id.ok_btn))).setOnClickListener(this);
      View view3 = getView();
      ((ImageView) (view3 == null ? null : view3.findViewById(R.id.img_success))).setVisibility(View.INVISIBLE);
      View view4 = getView();
      ((TextView) (view4 == null ? null : view4.findViewById(R.id.txt_success))).setText("");
      View view5 = getView();
      ((TextView) (view5 == null ? null : view5.findViewById(R.id.txt_description))).setText("");
      // The status request is sent only when getOrderId returns non-null, which fails only when
      // arguments exist but hold no ORDER_ID string.
      String orderId = getOrderId();
      if (orderId != null) {
         PaymentViewModel paymentViewModel = this.mViewModel;
         if (paymentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
         }
         Intrinsics.checkNotNullParameter(orderId, "orderId");
         // postValue queues the true value for the main thread, so the progress indicator turns on
         // asynchronously.
         paymentViewModel.getProgressBarMutableLiveData().postValue(true);
         String userId = paymentViewModel.sharedPreferenceRepository.getUserId();
         // A null user id from shared preferences throws NullPointerException here, and no request
         // is made.
         Intrinsics.checkNotNull(userId);
         // The result comes back through OrderStatusCallback, which is built on the same view
         // model whose streams onAttach subscribed to.
         paymentViewModel.addOpelRepository.getOrderStatus(new OrderStatusRequestEntity(userId, orderId), new OrderStatusCallback(paymentViewModel));
      }
      View view6 = getView();
      ((Button) (view6 != null ? view6.findViewById(R.id.ok_btn_submission) : noView)).setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      Integer num;
      // A null view leaves num null, so neither id branch matches and the click is ignored.
      if (view == null) {
         num = null;
      } else {
         num = Integer.valueOf(view.getId());
      }
      if (num != null && num.intValue() == R.id.ok_btn) {
         String addAction = new String();
         if (getArguments() != null) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            // With no arguments addAction stays a fresh string, and a missing ADD key yields null;
            // both fail the case-sensitive ADD_MONEY test.
            addAction = arguments.getString("ADD");
         }
         // Without ADD_MONEY the screen switches to ChargeEstimationFragment instead of finishing the
         // activity.
         if (!StringsKt.equals(addAction, "ADD_MONEY", false)) {
            changeFragment(ChargeEstimationFragment.class);
         } else if (this.isPaymentProcessed) {
            Intent intent = new Intent();
            Activity activity = getActivity();
            if (activity != null) {
               // When the fragment has no activity, setResult is skipped and the method returns
               // before finish.
               activity.setResult(-1, intent);
            }
            Activity activity2 = getActivity();
            if (activity2 == null) {
               return;
            }

            activity2.finish();
         } else {
            Intent intent2 = new Intent();
            Activity activity3 = getActivity();
            if (activity3 != null) {
               activity3.setResult(0, intent2);
            }
            Activity activity4 = getActivity();
            if (activity4 == null) {
               return;
            }

            activity4.finish();
         }
      } else if (num != null && num.intValue() == R.id.ok_btn_submission) {
         // This button reports -1 (RESULT_OK) regardless of the arguments or isPaymentProcessed.
         Intent intent3 = new Intent();
         Activity activity5 = getActivity();
         if (activity5 != null) {
            activity5.setResult(-1, intent3);
         }
         Activity activity6 = getActivity();
         if (activity6 == null) {
            return;
         }

         activity6.finish();
      }
   }

   /**
    * Returns the ORDER_ID argument; with no arguments at all it returns a new non-null string, and
    * with arguments lacking that key it returns null.
    */
   public final String getOrderId() {
      String orderId = new String();
      if (getArguments() != null) {
         Bundle arguments = getArguments();
         Intrinsics.checkNotNull(arguments);
         orderId = arguments.getString("ORDER_ID");
      }
      return orderId;
   }
}
