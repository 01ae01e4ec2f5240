/*
 * Bottom sheet dialog that inflates the booking info adjustment layout. It applies the
 * BottomSheetDialog style in onCreate, then, once the view exists, makes the status bar
 * translucent and attaches a ViewClickHandler to the confirm button.
 */
package app.booking.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.melnoto.evapp.R;
import app.bottomsheet.ViewClickHandler;

public final class BookingAdjustmentBottomSheet extends BottomSheetDialogFragment {

    /**
     * Passed to setStyle as the style argument; 0 matches DialogFragment.STYLE_NORMAL.
     */
    public static final int NORMAL_STYLE_CODE = 0x0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The flag is applied only when both the dialog and its window exist.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // getView is usable here because onViewCreated runs after onCreateView has returned the
        // inflated layout.
        getView().findViewById(R.id.bottom_sheet_confirm_button)
                .setOnClickListener(new ViewClickHandler(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(NORMAL_STYLE_CODE, R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_booking_info_adjustment_bottom_sheet,
                container, false);
    }
}
