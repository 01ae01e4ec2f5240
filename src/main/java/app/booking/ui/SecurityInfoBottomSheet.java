/*
 * Bottom sheet that inflates a fixed security info layout under the BottomSheetDialog style. After
 * the view is created, it adds a window flag to the dialog when a dialog and a window exist. It
 * also gives the confirm button a ViewClickHandler bound to this sheet. It reads no arguments and
 * keeps no state.
 */
package app.booking.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import app.bottomsheet.ViewClickHandler;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;

public final class SecurityInfoBottomSheet extends BottomSheetDialogFragment {
    public static final int THEME_FLAG = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_security_info_bottom_sheet, viewGroup, false);
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if(window != null){
                window.addFlags(67108864);
            }
        }
        View rootView = getView();
        ((Button) (rootView == null ? null : rootView.findViewById(R.id.bottom_sheet_confirm_button))).setOnClickListener(
                new ViewClickHandler(this)
        );
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is set in onCreate, before the dialog is built, so the dialog picks up this
        // theme.
        setStyle(0, R.style.BottomSheetDialog);
    }
}
