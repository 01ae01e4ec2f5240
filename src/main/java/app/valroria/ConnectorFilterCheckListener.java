/*
 * Clears isInitialTabSetup on the filter activity whenever the button it is attached to changes
 * checked state, whether it became checked or unchecked; that makes the apply action in
 * ConnectorFilterClickListener build a filter from the current selections rather than the empty
 * one.
 */
package app.valroria;

import android.widget.CompoundButton;

import com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectorFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ConnectorFilterActivity filterActivity;
        // Both branches do the same thing, so mode does not change the outcome.
        switch (mode){
            case 0:
                filterActivity = this.activity;
                int index = ConnectorFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                filterActivity.isInitialTabSetup = false;
                break;
            default:
                filterActivity = this.activity;
                index = ConnectorFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                filterActivity.isInitialTabSetup = false;
                break;
        }

    }

    public final ConnectorFilterActivity activity;
    public final int mode;

    public ConnectorFilterCheckListener(ConnectorFilterActivity connectorFilterActivity,int mode) {
        this.mode = mode;
        this.activity =  connectorFilterActivity;
    }

}
