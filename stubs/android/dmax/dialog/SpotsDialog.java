// Stand-in for SpotsDialog (dmax.dialog, not served by the registry): a small working progress dialog.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Progress dialog: a spinner and the caller's message (in a TextView with id android.R.id.message). */
public class SpotsDialog extends AlertDialog {
    private final CharSequence message;

    public SpotsDialog(Context context) { this(context, "Loading..."); }

    public SpotsDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setId(android.R.id.message);
        text.setPadding(pad, 0, 0, 0);
        text.setText(message);
        row.addView(text);
        setContentView(row);
    }
}
