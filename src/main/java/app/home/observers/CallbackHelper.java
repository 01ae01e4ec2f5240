/*
 * Subscribes a HomeObserver, built from the activity and action type, to the given
 * SingleLiveEvent, scoped to the supplied lifecycle owner.
 */
package app.home.observers;

import base.ui.SingleLiveEvent;
import com.melnoto.evapp.features.home.HomeActivity;

public final class CallbackHelper {

    public static void observeOnce(HomeActivity activity, int actionType, SingleLiveEvent liveData, HomeActivity lifecycleOwner) {
        liveData.observe(lifecycleOwner, new HomeObserver(activity, actionType));
    }

}
