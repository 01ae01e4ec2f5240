package app.model;

import android.text.Editable;

import androidx.lifecycle.MutableLiveData;
import base.ui.BaseViewModel;

public final class PhoneInputViewModel extends BaseViewModel {
	public MutableLiveData<Boolean> phoneValid;

	public PhoneInputViewModel() {
		this.phoneValid = new MutableLiveData<Boolean>();
	}

	/**
	 * Every character counts, so "98765 4321" (ten with the space) is valid and "+919876543210" is
	 * not.
	 */
	public final void onPhoneChanged(Editable editable) {
		// The number counts as valid when it has exactly ten characters.
		this.phoneValid.postValue(Integer.valueOf(editable.length()).equals(10));
	}
}
