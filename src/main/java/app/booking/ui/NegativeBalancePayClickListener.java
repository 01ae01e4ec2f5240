/*
 * When the cancelable error sheet's button is clicked, starts PayNegativeBalanceActivity from the
 * fragment, using an Intent built on the fragment's host activity with no extras.
 */
package app.booking.ui;

import base.ui.BaseFragment;
import android.content.Intent;
import app.bottomsheet.CancelableErrorSheet;
import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity;

public final class NegativeBalancePayClickListener implements CancelableErrorSheet.CancelableErrorListener {
    public final BaseFragment fragment;
    public NegativeBalancePayClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(fragment.getActivity(), PayNegativeBalanceActivity.class);
        fragment.startActivity(intent);
    }
}
