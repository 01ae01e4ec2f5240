/*
 * Handles clicks on the update profile screen. Action 0 goes back, and any other code toggles the
 * GST error panel between shown and removed from the layout.
 */
package app.profile;

import android.view.View;
import android.widget.LinearLayout;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.UpdateProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateProfileClickListener implements View.OnClickListener {
    // 0: back, otherwise: toggle the GST error view
    public final int action;
    public final UpdateProfileActivity activity;

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // 0 is View.VISIBLE and 8 is View.GONE. An INVISIBLE panel matches neither test
                // and stays as it is, so the toggle only moves between VISIBLE and GONE.
                if (((LinearLayout) this.activity.findViewById(R.id.error_view_gst_screen_update)).getVisibility() == 0) {
                    ((LinearLayout) this.activity.findViewById(R.id.error_view_gst_screen_update)).setVisibility(View.GONE);
                } else if (((LinearLayout) this.activity.findViewById(R.id.error_view_gst_screen_update)).getVisibility() == 8) {
                    ((LinearLayout) this.activity.findViewById(R.id.error_view_gst_screen_update)).setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    /**
     * The action code is fixed for the instance's lifetime and picks the branch on every click.
     */
    public UpdateProfileClickListener(UpdateProfileActivity updateProfileActivity, int i) {
        this.action = i;
        this.activity = updateProfileActivity;
    }
}
