/*
 * Forwards a click on an icon in a vehicle row to a two-argument Kotlin function, passing the row
 * position and the clicked icon's view id, so one function can serve several icons and tell them
 * apart by id.
 */
package app.vehicles.ui;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function2;

public final class ActionClickListener
        implements View.OnClickListener {
    public final Function2 listener;
    public final int mode;
    public final int position;
    public final ImageView view;

    /**
     * The position is captured when the listener is built, so it is the row's position as it was
     * when bound.
     */
    public ActionClickListener(Function2 listener, int position, ImageView imageView, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.position = position;
        this.view = imageView;
    }

    @Override
    public final void onClick(View view) {
        // Every mode reports the item position together with the id of the clicked icon
        switch (this.mode) {
            default: {
                this.listener.invoke(this.position, this.view.getId());
                return;
            }
            case 2: {
                this.listener.invoke(this.position, this.view.getId());
                return;
            }
            case 1: {
                this.listener.invoke(this.position, this.view.getId());
                return;
            }
            case 0: {
                this.listener.invoke(this.position, this.view.getId());
                return;
            }
        }
    }
}
