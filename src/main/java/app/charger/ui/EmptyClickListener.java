/*
 * A single shared INSTANCE serves every caller, because this listener has no state and ignores
 * each click.
 */
package app.charger.ui;

import android.view.View;

/**
 * Click listener that does nothing.
 **/
public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {

    }
}
