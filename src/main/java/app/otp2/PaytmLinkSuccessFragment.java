/*
 * Shows the confirmation screen after account linking. It inflates a layout with a fixed success
 * message, sends the back key to OtpBackKeyListener, and closes the hosting activity when the OK
 * button is clicked. How it closes depends on the NAVIGATE_TO argument. The value
 * CHARGINGMODEFRAGMENT just finishes the activity. Any other value, or no value, first sets
 * RESULT_OK with flag_data true so the caller can tell that linking succeeded.
 */
package app.otp2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import base.ui.BaseFragment;
import base.ui.BaseViewModel;

import app.help.InjectionUtils;

import com.melnoto.evapp.R;

public final class PaytmLinkSuccessFragment extends BaseFragment implements View.OnClickListener {
	public static final int requestCode = 0;

	/**
	 * Close Success screen.
	 */
	public final void closeSuccessScreen() {

		// A missing bundle or a missing key gives an empty string, so the else branch runs and the
		// activity returns RESULT_OK.
		String navigateToScreen = getArguments() == null || !getArguments().containsKey("NAVIGATE_TO") ? "" : getArguments().getString("NAVIGATE_TO");
		if ("CHARGINGMODEFRAGMENT".equals(navigateToScreen)) {
			if (getActivity() != null)
				getActivity()
						.finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("flag_data", true);
			Activity activity = getActivity();
			if (activity != null) {
				activity.setResult(Activity.RESULT_OK, intent);
			}
			if (getActivity() != null)
				getActivity().finish();
		}

	}

	//==========================================
	/**
	 * {@link Fragment} callback.
	 */
	//==========================================
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_registration_success, container, false);
		// The root view takes focus so that its key listener receives the back key.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener(new OtpBackKeyListener(this));
		return view;
	}

	//==========================================
	/**
	 * {@link Fragment} callback.
	 */
	//==========================================
	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((Button) getView().findViewById(R.id.ok_btn)).setOnClickListener(this);
		((TextView) getView().findViewById(R.id.txt_description)).setText(getString(R.string.paytm_account_linking_successful));
	}

	@Override
	public void _$_clearFindViewByIdCache() {
	}

	@Override
	public BaseViewModel getViewModel() {
		// This screen uses no view model.
		return null;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		InjectionUtils.injectFragment(this);
		super.onAttach(context);
	}

	//==========================================
	/**
	 * {@link View.OnClickListener} callback.
	 */
	//==========================================
	@Override
	public void onClick(View v) {

		// A null view gives a null id, which matches no button.
		Integer id = v != null ? v.getId() : null;
		if (id != null && id.equals(R.id.ok_btn)) {
			closeSuccessScreen();
		}
	}
}
