/*
 * Click listener for one row of WelviViaAdapter, created with the row's position and an action
 * code. Whatever the code, a click forwards the clicked view's id and the stored position to the
 * adapter's onClickAction, so the receiver tells the controls apart by view id.
 */
package app.welvivia.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RowClickListener implements View.OnClickListener {
    public final int action;

    public final WelviViaAdapter adapter;

    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WelviViaAdapter welviViaAdapter = this.adapter;
                int i = this.position;
                Intrinsics.checkNotNullParameter(welviViaAdapter, "this$0");
                // position is captured at construction, so it is the position the row had when the
                // listener was made, not one looked up at click time.
                welviViaAdapter.onClickAction.invoke(view.getId(), i);
                return;
            case 1:
                WelviViaAdapter welviViaAdapter2 = this.adapter;
                int i2 = this.position;
                Intrinsics.checkNotNullParameter(welviViaAdapter2, "this$0");
                welviViaAdapter2.onClickAction.invoke(view.getId(), i2);
                return;
            default:
                WelviViaAdapter welviViaAdapter3 = this.adapter;
                int i3 = this.position;
                Intrinsics.checkNotNullParameter(welviViaAdapter3, "this$0");
                welviViaAdapter3.onClickAction.invoke(view.getId(), i3);
                return;
        }
    }

    /**
     * Position comes before action here, unlike the field order.
     */
    public RowClickListener(WelviViaAdapter welviViaAdapter, int position, int action) {
        this.action = action;
        this.adapter = welviViaAdapter;
        this.position = position;
    }
}
