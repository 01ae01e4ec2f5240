/*
 * Shows an owed negative balance, its amount and the wallet it belongs to, and starts payment of
 * that balance. onCreate reads the amount, wallet, booking id and payment status from stored
 * preferences through NegativeBalanceViewModel and lets intent extras override them. It then
 * attaches eight LiveData observers, requests the wallet list and fills the amount and wallet
 * views. Results from launched screens come back through onActivityResult, which pays directly,
 * refetches wallets or reopens the disabled-wallet dialog. The view model's repositories and the
 * due amount are the state these paths share.
 */
package com.melnoto.evapp.features.negativebalance;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import injection.FragmentInjectorHolder;

import app.charger.ui.ClickAction;

import java.util.Objects;

import javax.inject.Inject;

import app.help.FaqUtils;


import logging.Logger;

import app.payment2.NegativeBalanceViewModel;
import app.payment2.PayNegativeBalanceObserver;
import app.payment2.WalletsResultCallback;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.HtmlBottomSheet;
import app.bottomsheet.ViewClickHandler;
import kotlin.jvm.internal.Ref;

public final class PayNegativeBalanceActivity extends BaseActivity implements FragmentInjectorHolder {

    /**
     * Must already be set when onCreate calls ViewModelProvider, because this factory builds
     * mViewModel.
     */
    @Inject
    public ViewModelFactory viewModelFactory;

    /**
     * Null until onCreate assigns it; fetchWallets and onActivityResult read it, so neither may
     * run earlier.
     */
    public NegativeBalanceViewModel mViewModel;

    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;
    public static final int NOT_SET = 0;

    public String phoneNumber = "";
    public String walletAmount = "";
    /**
     * Starts as the view model's stored booking id, is replaced by the
     * PAY_NEGATIVE_BALANCE_BOOKING_ID extra when that key is present, and is used when paying from
     * onActivityResult.
     */
    public String bookingId = "";
    public String paymentStatus = "";
    // The amount due, from the extra or the stored value.
    private String dueAmount = "";

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Creates the fragment by reflection, so its class needs a public no-argument constructor. The
     * class's canonical name serves as both the tag and the back-stack entry name. A null bundle
     * leaves the fragment without arguments.
     */
    public final void showFragment(Class<? extends Fragment> fragmentClass, Bundle bundle, boolean isAddToBackStack) {
        try {
            Fragment fragment = fragmentClass.newInstance();
            String backStackName = fragmentClass.getCanonicalName();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (isAddToBackStack) {
                transaction.addToBackStack(backStackName);
            }

            // Uses add rather than replace, so any fragment already in fl_base_container stays
            // beneath the new one.
            transaction.add(R.id.fl_base_container, fragment, backStackName);

            transaction.commit();
        } catch (Throwable e) {
            // rethrow always throws, so this throw statement only ends the method. The original
            // exception, such as InstantiationException, propagates as is and is not wrapped.
            throw rethrow(e);
        }
    }

    @Override
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Reads the user id, profile id and profile type from the view model's preferences on each
     * call, so it needs mViewModel already created.
     */
    public final void fetchWallets(String selectedWallet) {
        // The device's ANDROID_ID is sent along with the user id, profile id and profile type.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Shown before the repository call, which reports back through a WalletsResultCallback
        // built from the view model and the wallet name passed in.
        mViewModel.getProgressBarMutableLiveData().setValue(Boolean.TRUE);
        GetAllWalletsRequestEntity entity = new GetAllWalletsRequestEntity(mViewModel.sharedPreferenceRepository.getUserId(),
                mViewModel.sharedPreferenceRepository.getProfileId(), mViewModel.sharedPreferenceRepository.getProfileType(), androidId);
        mViewModel.paymentRepository.getAllWallets(entity, new WalletsResultCallback(mViewModel, selectedWallet));
    }

    /**
     * Offers to link a wallet by opening PaymentMethodsActivity with request code 124.
     * onActivityResult reopens this dialog whenever that screen returns without RESULT_OK.
     */
    public final void showDisabledWalletDialog(){
        String title = getString(R.string.disbled_wallet_title);
        String msg  = getString(R.string.disable_paytm_wallet_body);
        String posBtnText = getString(R.string.link);
        String negBtnText = getString(R.string.cancel);

        HtmlBottomSheet.HtmlListener yesListener = new HtmlBottomSheet.HtmlListener() {
            @Override
            public void onPositiveClick() {
                // The result code is set now so that it is delivered to the caller when this screen closes.
                PayNegativeBalanceActivity.this.setResult(125);
                PayNegativeBalanceActivity.this.startActivityForResult(
                    new Intent(PayNegativeBalanceActivity.this, PaymentMethodsActivity.class), 124);
            }

            @Override
            public void onNegativeClick() {

            }

        };
        HtmlBottomSheet htmlBottomSheet = new HtmlBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TEXT_STRING", title);
        bundle.putString("DESC_TEXT_STRING", msg);
        bundle.putString("OK_BTN_TEXT_STRING", posBtnText);
        bundle.putString("NEGATIVE_BTN_TEXT_STRING", negBtnText);
        // The sheet is told it cannot be cancelled, leaving its two buttons as the way out.
        bundle.putBoolean("IS_CANCELLABLE", false);
        htmlBottomSheet.setArguments(bundle);
        htmlBottomSheet.setListener(yesListener);
        htmlBottomSheet.show(getSupportFragmentManager(), null);
    }

    /**
     * Reports an unusable wallet; its OK listener finishes this whole activity rather than just
     * the sheet.
     */
    public final void showWalletErrorDialog(){
        String title = getString(R.string.disbled_wallet_title);
        String msg  = getString(R.string.disable_wallet_body);
        String posBtnText = getString(R.string.ok);

        ErrorBottomSheet.ErrorListener yesListener = new ErrorBottomSheet.ErrorListener() {
            @Override
            public void onClick() {
                PayNegativeBalanceActivity.this.finish();
            }
        };
        ErrorBottomSheet error = new ErrorBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TEXT_STRING", title);
        bundle.putString("DESC_TEXT_STRING", msg);
        bundle.putString("OK_BTN_TEXT_STRING", posBtnText);
        // These are R.color resource ids, not resolved colour values.
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        error.setArguments(bundle);
        error.listener = yesListener;
        error.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 116 and 124 are handled only with RESULT_OK. For 124, any other result
        // reopens the disabled-wallet dialog. Every other combination is ignored.
        if(resultCode == RESULT_OK){
            if(requestCode == 116){
                String wallet = mViewModel.getNegativeBalanceWallet();
                // Objects.equals handles a null wallet, which falls to the else branch.
                // TATAEZWALLET pays straight away. Any other name, including null, is passed to a
                // fresh wallet fetch.
                if (Objects.equals(wallet, "TATAEZWALLET")) {
                    String accountNumber = dueAmount;
                    accountNumber = (accountNumber != null) ? accountNumber : "";
                    String bookingId = this.bookingId;
                    bookingId = (bookingId != null) ? bookingId : "";
                    String contactDetails = mViewModel.getNegativeBalanceBookingId();
                    contactDetails = (contactDetails != null) ? contactDetails : "";

                    // The arguments go in this order: the due amount, this screen's booking id,
                    // and the view model's stored booking id, each turned into "" when null.
                    mViewModel.payNegativeBalance(accountNumber, bookingId, wallet, contactDetails);
                } else {
                    fetchWallets(wallet);
                }
            } else if(requestCode == 124){
                String mobileNumberWallet = mViewModel.getNegativeBalanceWallet();
                // PaymentMethodsActivity returned RESULT_OK, so the wallet list is reloaded for
                // the stored wallet name.
                fetchWallets(mobileNumberWallet);
            }
        } else if(requestCode == 124){
            showDisabledWalletDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called first, ahead of the ViewModelProvider call that needs viewModelFactory.
        FaqUtils.inject(this);
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(NegativeBalanceViewModel.class);

        // Runs only after mViewModel exists, so getViewModel already returns it while
        // BaseActivity's onCreate runs.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_negative_balance);

        // Boxed in Ref.ObjectRef so that the same holder objects can be given to ClickAction
        // below. Each starts with the stored value and may be replaced by an extra.
        Ref.ObjectRef<String> holderAmount = new Ref.ObjectRef<>();
        holderAmount.element = mViewModel.sharedPreferenceRepository.getNegativeBalanceAmount();

        Ref.ObjectRef<String> holderWallet = new Ref.ObjectRef<>();
        holderWallet.element = mViewModel.getNegativeBalanceWallet();

        bookingId = mViewModel.getNegativeBalanceBookingId();
        paymentStatus = mViewModel.sharedPreferenceRepository.getPaymentStatus();

        // Each extra overrides the stored value only when its key is present. A stored amount
        // "250" with an extra of "300" yields "300", and a missing key keeps "250".
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("PAY_NEGATIVE_BALANCE_AMOUNT")) {
            Logger.d("Pay Negative Balance " + getIntent().getStringExtra("PAY_NEGATIVE_BALANCE_AMOUNT"));
            holderAmount.element = getIntent().getStringExtra("PAY_NEGATIVE_BALANCE_AMOUNT");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("PAY_NEGATIVE_BALANCE_WALLET")) {
            holderWallet.element = getIntent().getStringExtra("PAY_NEGATIVE_BALANCE_WALLET");
            Logger.d("Pay Negative Balance " + getIntent().getStringExtra("PAY_NEGATIVE_BALANCE_WALLET"));
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("PAY_NEGATIVE_BALANCE_BOOKING_ID")) {
            bookingId = getIntent().getStringExtra("PAY_NEGATIVE_BALANCE_BOOKING_ID");
            Logger.d("Pay Negative Balance " + getIntent().getStringExtra("PAY_NEGATIVE_BALANCE_BOOKING_ID"));
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("PAY_NEGATIVE_BALANCE_PAYMENT_STATUS")) {
            paymentStatus = getIntent().getStringExtra("PAY_NEGATIVE_BALANCE_PAYMENT_STATUS");
            Logger.d("Pay Negative Balance " + getIntent().getStringExtra("PAY_NEGATIVE_BALANCE_PAYMENT_STATUS"));
        }
        dueAmount = holderAmount.element;

        // Eight observers are attached, each given this activity and a different number from 0 to
        // 7. The activity is their lifecycle owner, so LiveData removes them once it is destroyed.
        mViewModel.getApiErrorSingleLiveEvent().observe(this, new PayNegativeBalanceObserver(this, 4));

        mViewModel.getUnexpectedErrorSingleLiveEvent().observe(this, new PayNegativeBalanceObserver(this, 5));

        mViewModel.getNetworkErrorSingleLiveEvent().observe(this, new PayNegativeBalanceObserver(this, 6));

        mViewModel.balanceLiveData.observe(this, new PayNegativeBalanceObserver(this, 1));

        mViewModel.phoneLiveData.observe(this, new PayNegativeBalanceObserver(this, 2));

        mViewModel.paymentSuccess.observe(this, new PayNegativeBalanceObserver(this, 7));

        mViewModel.negativeBalanceFlag.observe(this, new PayNegativeBalanceObserver(this, 3));

        mViewModel.walletsLoaded.observe(this, new PayNegativeBalanceObserver(this, 0));

        // The wallet list is requested even when the wallet name is null or empty, and before any
        // view is filled in.
        fetchWallets(holderWallet.element);

        // The amount and wallet views are filled only when the amount, wallet and booking id are
        // all non-empty; otherwise the layout's defaults remain.
        if (holderAmount.element != null && !holderAmount.element.isEmpty()
            && holderWallet.element != null && !holderWallet.element.isEmpty()
            && bookingId != null && !bookingId.isEmpty())
        {
            String _amount = holderAmount.element;
            String _wallet = holderWallet.element;

            String text;

            try {
                // A numeric amount shows with two decimals, so "150.5" becomes "150.50". A
                // non-numeric one such as "abc" throws NumberFormatException and is shown
                // unchanged.
                text = String.format("%.2f", Float.parseFloat(_amount));
                ((TextView)findViewById(R.id.amount_tv)).setText(getString(R.string.payment_methods_amount_rupees, text));
            } catch (Exception ex) {
                text = _amount;
                ((TextView)findViewById(R.id.amount_tv)).setText(getString(R.string.payment_methods_amount_rupees, text));
            }

            if(_wallet != null){
                // Matching is case-sensitive. "PayTM" and "Paytm" share the first branch, while
                // "paytm" or any unknown name goes to default, which hides the icon and suffix and
                // shows the raw name.
                switch (_wallet){
                    case "PayTM":
                    case "Paytm": ((ImageView)findViewById(R.id.ic_wallet_image)).setImageResource(R.drawable.ic_paytm);
                        ((TextView) findViewById(R.id.wallet_suffix)).setText(getString(R.string.wallet));
                        break;
                    case "TATAEZWALLET": ((ImageView)findViewById(R.id.ic_wallet_image)).setImageResource(R.drawable.ic_tp_wallet);
                        ((TextView) findViewById(R.id.wallet_suffix)).setText(getString(R.string.ez_charge_account));
                        break;
                    default: ((ImageView)findViewById(R.id.ic_wallet_image)).setVisibility(View.INVISIBLE);
                        ((TextView) findViewById(R.id.wallet_suffix)).setVisibility(View.INVISIBLE);
                        ((TextView) findViewById(R.id.unknown_wallet_name)).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.unknown_wallet_name)).setText(_wallet);
                        break;
                }
            }
        }

        ((ConstraintLayout)findViewById(R.id.pay_negative_container)).setOnClickListener(new ClickAction(this, holderAmount, holderWallet));

        ((ImageView)findViewById(R.id.img_back)).setOnClickListener(new ViewClickHandler(this));
    }

    // Rethrows any throwable (including checked ones from newInstance()) without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any throwable leave a method that declares only T, which
        // the caller infers as an unchecked type.
        throw (T) thrown;
    }
}
