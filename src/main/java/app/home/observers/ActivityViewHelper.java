/*
 * Sets a TextView's text from a string resource and returns the view the activity finds for the
 * given id.
 */
package app.home.observers;

import android.view.View;
import android.widget.TextView;

import com.melnoto.evapp.features.home.HomeActivity;

public final class ActivityViewHelper {
    public static View setTextAndFindView(HomeActivity activity, int stringResId, TextView textView, int viewId) {
        textView.setText(activity.getString(stringResId));
        return activity.findViewById(viewId);
    }

}
