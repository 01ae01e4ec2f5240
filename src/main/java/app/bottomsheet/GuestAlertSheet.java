/*
 * Shows a guest-user bottom-sheet dialog with close, sign-in and sign-up controls. onCreate sets
 * the style, onCreateView inflates the layout, and onViewCreated wires each control to a
 * BottomSheetButtonListener with code 0, 1 or 2. The host registers through the public listener
 * field, which BottomSheetButtonListener reads only when a click happens, so it can be set any
 * time before then.
 */
package app.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoto.evapp.R;

public final class GuestAlertSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * May stay null; clicks then only dismiss the sheet.
     */
    public GuestAlertListener listener;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the dialog is created for the style to take effect.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_guest_user_alert_bottom_sheet, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Codes 0, 1 and 2 must match the cases in BottomSheetButtonListener.onClick.
        View view1 = getView();
        ((ImageView) (view1 == null ? null : view1.findViewById(R.id.bottom_sheet_close_button))).setOnClickListener(new BottomSheetButtonListener(this, 0));
        View view3 = getView();
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.bottom_sheet_sign_in_button))).setOnClickListener(new BottomSheetButtonListener(this, 1));
        View view2 = getView();
        ((TextView) (view2 != null ? view2.findViewById(R.id.bottom_sheet_sign_up_button) : null)).setOnClickListener(new BottomSheetButtonListener(this, 2));
    }

    public interface GuestAlertListener {
        void onSignIn();

        void onSignUp();
    }
}
