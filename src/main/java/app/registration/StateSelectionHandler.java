/*
 * Returns the state the user tapped in SearchStateActivity to the activity that started it. The
 * name is logged and placed in a result Intent under SEND_SELECTED_STATE_DATA_BACK with RESULT_OK,
 * and the search screen closes.
 */
package app.registration;

import android.app.Activity;
import android.content.Intent;

import com.melnoto.evapp.features.registration.SearchStateActivity;

import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles state selection and returns result to parent activity.
 */
public final class StateSelectionHandler implements StateNameAdapter.StateSelectListener {
    public final SearchStateActivity activity;

    public StateSelectionHandler(SearchStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateSelected(String selectedState) {
        Intrinsics.checkNotNullParameter(selectedState, "selectedState");
        Logger.d("Selected State : " + selectedState);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("SEND_SELECTED_STATE_DATA_BACK", selectedState);
        // setResult must come before finish so the caller receives this result.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
