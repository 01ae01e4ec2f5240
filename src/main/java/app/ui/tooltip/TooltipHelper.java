package app.ui.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small help text shown in a popup below the tapped icon.
 */
public final class TooltipHelper {
    private TooltipHelper() {
    }

    /**
     * Shows text under anchor. With dismissOnOutsideTouch a tap anywhere else closes it; otherwise
     * a tap on the text does.
     */
    public static void showTooltip(Context context, View anchor, String text, boolean dismissOnOutsideTouch) {
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.parseColor("#E0333333"));
        PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(dismissOnOutsideTouch);
        textView.setOnClickListener(v -> popup.dismiss());
        popup.showAsDropDown(anchor);
    }
}
