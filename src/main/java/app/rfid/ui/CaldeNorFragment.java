package app.rfid.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.caldenor.RFIDSuccessActivity;
import com.melnoto.evapp.features.caldenor.entity.RFIDotpGenerateRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.RfidDetail;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;
import com.melnoto.evapp.utilities.EditTextWithSuffix;

import java.util.ArrayList;
import java.util.Arrays;

import app.help.InjectionUtils;
import app.paymentmethods.WalletSwitchBottomSheet;
import app.stationdetail.MonthFilterSheet;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

/**
 * The RFID card of the current profile (CaldeNorActivity). Shows the card and its status; its
 * action button activates an assigned card with an OTP (RFIDOtpActivity), disables an active one
 * for a chosen reason, or enables a disabled one; the wallet the card charges can be changed, and
 * the estimated units saved. The screen's values are handled by RfidStateObserver.
 */
public final class CaldeNorFragment extends BaseFragment implements MonthFilterSheet.MonthSelectListener {
    /** Request codes of the OTP and success screens; the OTP screen answers 118 on success. */
    public static final int REQUEST_OTP = 119;
    public static final int REQUEST_SUCCESS = 121;
    public static final int RESULT_OTP_VERIFIED = 118;

    public ViewModelFactory mViewModelFactory;
    public CaldeNorViewModel viewModel;

    /** The card on screen, set when its detail arrives. */
    public RfidDetail rfidDetail;
    /** The wallet the card charges (or will charge once activated). */
    public String walletId = "";
    /** The estimated units per session shown in et_rfid_unit. */
    public Integer unitValue = 25;
    /** The profile type of the session (PUBLIC, HOME, CORPORATE, FLEET ...). */
    public String profileType = "";
    public boolean isPaytmWallet;
    /** The reason sheet shown before a card is disabled. */
    public MonthFilterSheet reasonSheet;

    @Override
    public void onAttach(Context context) {
        InjectionUtils.injectFragment(this);
        viewModel = new ViewModelProvider(this, mViewModelFactory).get(CaldeNorViewModel.class);
        profileType = viewModel.getSavedAccountId();
        super.onAttach(context);
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rfid_cards, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.updateSuccessLiveData.observe(getViewLifecycleOwner(), new RfidStateObserver(this, 0));
        viewModel.blockSuccessLiveData.observe(getViewLifecycleOwner(), new RfidStateObserver(this, 1));
        viewModel.getApiErrorSingleLiveEvent().observe(getViewLifecycleOwner(), new RfidStateObserver(this, 2));
        viewModel.getUnexpectedErrorSingleLiveEvent().observe(getViewLifecycleOwner(), new RfidStateObserver(this, 3));
        viewModel.getNetworkErrorSingleLiveEvent().observe(getViewLifecycleOwner(), new RfidStateObserver(this, 4));
        viewModel.eligibilityLiveData.observe(getViewLifecycleOwner(), new RfidStateObserver(this, 5));
        viewModel.otpLiveData.observe(getViewLifecycleOwner(), new RfidStateObserver(this, 6));
        viewModel.rfidDetailLiveData.observe(getViewLifecycleOwner(), new RfidStateObserver(this, 7));
        viewModel.walletsLiveData.observe(getViewLifecycleOwner(), new RfidStateObserver(this, 8));

        view.findViewById(R.id.rfid_action_btn).setOnClickListener(v -> onActionClick());
        view.findViewById(R.id.wallet_selector_dropdown).setOnClickListener(v -> showWalletSelector());
        view.findViewById(R.id.wallet_selector_dropdown_paytm).setOnClickListener(v -> showWalletSelector());
        view.findViewById(R.id.btn_save).setOnClickListener(v -> saveUnits());
        ((EditTextWithSuffix) view.findViewById(R.id.et_rfid_unit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saving is offered once the field holds a whole number of units other than the
                // one on record.
                Integer units = parseUnits(s.toString());
                view.findViewById(R.id.btn_save).setEnabled(units != null && units > 0 && !units.equals(unitValue));
            }
        });
        viewModel.fetchRfidDetail();
    }

    private static Integer parseUnits(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The action button: activate an assigned card, disable an active one, enable a disabled one. */
    private void onActionClick() {
        if (rfidDetail == null || rfidDetail.getStatus() == null) {
            return;
        }
        switch (rfidDetail.getStatus()) {
            case "ASSIGNED": {
                viewModel.getProgressBarMutableLiveData().setValue(true);
                String userId = viewModel.sharedPreferenceRepository.getUserId();
                String profileId = viewModel.sharedPreferenceRepository.getProfileId();
                viewModel.rfidRepository.generateRfidActivationOtp(
                        new RFIDotpGenerateRequestEntity(userId == null ? "" : userId, profileId == null ? "" : profileId, profileType),
                        new GenerateOtpCallback(viewModel));
                break;
            }
            case "ACTIVATED": {
                reasonSheet = new MonthFilterSheet();
                reasonSheet.months = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.rfid_disable_reasons)));
                reasonSheet.selectedMonth = "";
                reasonSheet.listener = this;
                reasonSheet.show(getChildFragmentManager(), "rfid_disable_reason");
                break;
            }
            case "BLOCKED":
                changeCardStatus("ACTIVATED", getString(R.string.rfid_enable_remark));
                break;
            default:
                break;
        }
    }

    /** The reason picked in the sheet shown before a card is disabled (the sheet closes itself). */
    @Override
    public void onMonthSelected(String reason) {
        changeCardStatus("BLOCKED", reason);
    }

    /** Sends the card's new status ("BLOCKED" or "ACTIVATED") with the reason given for it. */
    private void changeCardStatus(String status, String reason) {
        String rfid = rfidDetail == null || rfidDetail.getRfid() == null ? "" : rfidDetail.getRfid();
        String profileId = viewModel.sharedPreferenceRepository.getProfileId();
        viewModel.blockUnblockRfid(rfid, status, reason, walletId, profileId == null ? "" : profileId);
    }

    private void showWalletSelector() {
        ArrayList<Wallets> wallets = viewModel.walletsLiveData.getValue();
        if (wallets == null || wallets.isEmpty()) {
            return;
        }
        WalletSwitchBottomSheet sheet = new WalletSwitchBottomSheet();
        sheet.wallets = wallets;
        sheet.selectedWalletId = walletId;
        sheet.selectedProfileId = viewModel.sharedPreferenceRepository.getProfileId();
        sheet.selectionListener = new RfidWalletSelectionListener(this);
        sheet.show(getChildFragmentManager(), "rfid_wallet");
    }

    private void saveUnits() {
        Integer units = parseUnits(String.valueOf(((EditTextWithSuffix) requireView().findViewById(R.id.et_rfid_unit)).getText()));
        if (units == null) {
            return;
        }
        unitValue = units;
        String rfid = rfidDetail == null || rfidDetail.getRfid() == null ? "" : rfidDetail.getRfid();
        viewModel.updateRfidWallet(rfid, walletId, units);
    }

    /**
     * Shows the wallet a PUBLIC or HOME card charges, the way the wallet list shows the first
     * wallet of other profiles: the EZ wallet by its logo, Paytm by its own row, any other by name.
     */
    public final void updateWalletDisplay(RfidDetail detail) {
        View view = requireView();
        String id = detail.getWalletId();
        walletId = id == null ? "" : id;
        ImageView walletImage = view.findViewById(R.id.wallet_name_image);
        Group paytmGroup = view.findViewById(R.id.paytm_group);
        TextView walletName = view.findViewById(R.id.wallet_account_name_tv);
        if ("TATAEZWALLET".equals(id)) {
            walletImage.setVisibility(View.VISIBLE);
            paytmGroup.setVisibility(View.GONE);
            walletName.setVisibility(View.VISIBLE);
            walletName.setText(getString(R.string.ez_charge_account_label));
        } else if ("Paytm".equals(id)) {
            paytmGroup.setVisibility(View.VISIBLE);
            walletImage.setVisibility(View.GONE);
            walletName.setVisibility(View.GONE);
            isPaytmWallet = true;
            ((TextView) view.findViewById(R.id.wallet_account_name_paytm_tv)).setText(" Account");
        } else {
            walletImage.setVisibility(View.GONE);
            paytmGroup.setVisibility(View.GONE);
            walletName.setVisibility(View.VISIBLE);
            walletName.setText(walletId.length() == 0 ? "Not Available" : walletId + " Account");
        }
    }

    /** The lost or stolen card guidance, shown for a card in use or disabled. */
    public final void showLostCardSection() {
        View view = requireView();
        ((ConstraintLayout) view.findViewById(R.id.lost_stolen_guideline_container)).setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.phone_icon_lost_card)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OTP && resultCode == RESULT_OTP_VERIFIED) {
            // The card was assigned and is now active: describe the change, then reload.
            Intent intent = new Intent(getActivity(), RFIDSuccessActivity.class);
            intent.putExtra("RFID_STATUS", "ASSIGNED");
            intent.putExtra("PROFILE_TYPE", profileType);
            intent.putExtra("RFID_WALLET_ID", walletId);
            intent.putExtra("ORG_NAME", rfidDetail == null ? "" : rfidDetail.getOrganizationName());
            startActivityForResult(intent, REQUEST_SUCCESS);
        } else if (requestCode == REQUEST_SUCCESS) {
            viewModel.fetchRfidDetail();
        }
    }
}
