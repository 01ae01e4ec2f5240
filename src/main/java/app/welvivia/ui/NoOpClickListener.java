/*
 * Shared stateless click listener whose onClick ignores the click; reuse INSTANCE instead of
 * constructing new ones.
 */
package app.welvivia.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
