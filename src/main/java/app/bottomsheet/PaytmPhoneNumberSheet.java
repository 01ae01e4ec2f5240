/*
 * Shows a bottom sheet that collects a phone number and enables its submit button only while a
 * PhoneInputViewModel reports the input as valid. onAttach injects the factory and builds the view
 * model; onViewCreated then observes phoneValid, seeds validation with the field's current text,
 * and attaches a text watcher plus close and submit click listeners. Those helper classes read the
 * public listener field at click time and dismiss the sheet afterwards.
 */
package app.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.help.InjectionUtils;
import app.model.PhoneInputViewModel;
import base.ui.ViewModelFactory;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;

public final class PaytmPhoneNumberSheet extends BottomSheetDialogFragment {
    public static final int $stable;
    /**
     * Receives onClose, or onSubmit with the entered text; when it is null, the close and submit
     * taps only dismiss the sheet.
     */
    public Listener listener;
    public ViewModelFactory viewModelFactory;
    public PhoneInputViewModel viewModel;

    public interface Listener {
        void onClose();

        void onSubmit(String str);
    }

    static {
        $stable = 0;
    }

    public final PhoneInputViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes first because the next line reads viewModelFactory, which must be
        // assigned by then.
        InjectionUtils.injectFragment(this);
        ViewModelProvider.Factory factory = this.viewModelFactory;
        // Scoped to this fragment, so later get calls for this fragment return the same view model
        // instance.
        this.viewModel = new ViewModelProvider(this, factory).get(PhoneInputViewModel.class);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getViewModel().phoneValid.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                // Each change of phoneValid enables or disables the submit button to match.
                View root = PaytmPhoneNumberSheet.this.getView();
                ((Button) (root == null ? null : root.findViewById(R.id.bottom_submit_button))).setEnabled(bool.booleanValue());
            }
        });
        PhoneInputViewModel viewModel = getViewModel();
        View root = getView();
        Editable text = ((EditText) (root == null ? null : root.findViewById(R.id.mobile_number_edittext))).getText();
        // Seeds validation with whatever the field already holds, so the button state is set
        // before the first keystroke.
        viewModel.onPhoneChanged(text);
        View root2 = getView();
        ((EditText) (root2 == null ? null : root2.findViewById(R.id.mobile_number_edittext))).addTextChangedListener(new PaytmNumberWatcher(this));
        View root3 = getView();
        ((ImageView) (root3 == null ? null : root3.findViewById(R.id.iv_close))).setOnClickListener(new PaytmCloseClickListener(this));
        View root4 = getView();
        ((Button) (root4 == null ? null : root4.findViewById(R.id.bottom_submit_button))).setOnClickListener(new PaytmSubmitClickListener(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle runs in onCreate so that it takes effect before the dialog is created.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_paytm_phone_no_bottom_sheet, viewGroup, false);
    }
}
