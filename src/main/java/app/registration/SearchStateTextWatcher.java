/*
 * Filters the state list in SearchStateActivity as the user types. Each text change toggles the
 * clear icon and passes the current text to the adapter's filter. The adapter is read through a
 * Ref.ObjectRef, so each change uses whatever adapter the ref holds at that moment, not at
 * construction.
 */
package app.registration;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.SearchStateActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;


/**
 * TextWatcher for search input field in SearchStateActivity.
 */
public final class SearchStateTextWatcher implements TextWatcher {
    public final SearchStateActivity activity;
    public final Ref.ObjectRef<StateNameAdapter> presenter;

    public SearchStateTextWatcher(SearchStateActivity activity,
                           Ref.ObjectRef<StateNameAdapter> presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");

        // The clear icon shows only while there is text to clear; empty text hides it.
        if (s.length() == 0) {
            activity.findViewById(R.id.img_close).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.img_close).setVisibility(View.VISIBLE);
        }

        // Android's Filter runs the filtering off the main thread and publishes the narrowed list
        // to the adapter afterwards.
        presenter.element.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
