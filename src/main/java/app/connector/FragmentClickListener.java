/*
 * Handles clicks in ConnectChargerFragment by a type code fixed at construction. Code 0 finishes
 * the hosting activity, and any other code posts TRUE to the fragment view model's
 * progressBarVisible, when that view model is set.
 */
package app.connector;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final ConnectChargerFragment fragment;

    public FragmentClickListener(ConnectChargerFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // Closes the hosting activity.
                Activity it = fragment.getActivity();
                if (it != null) {
                    // getActivity returns null once the fragment is detached; in that case the
                    // click does nothing.
                    it.finish();
                }
                return;
            }
            default: {
                // Notifies the view model that the action was clicked.
                ConnectorDetailViewModel viewModel = fragment.viewModel;
                MutableLiveData<Boolean> actionClicked;
                if (viewModel == null) {
                    actionClicked = null;
                } else {
                    actionClicked = viewModel.progressBarVisible;
                }
                if (actionClicked != null) {
                    // postValue hands the value over to the main thread, so observers see it on a
                    // later main-loop pass rather than inside this click.
                    actionClicked.postValue(Boolean.TRUE);
                }
                return;
            }
        }
    }
}
