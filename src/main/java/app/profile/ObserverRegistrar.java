package app.profile;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.melnoto.evapp.features.profilemanagement.UpdateProfileActivity;

/**
 * Observes one of UpdateProfileActivity's live-data streams with the UpdateProfileObserver of the
 * given branch (the branch number picks the handler, see UpdateProfileObserver).
 */
public final class ObserverRegistrar {
    private ObserverRegistrar() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void register(UpdateProfileActivity activity, int branch, LiveData liveData, LifecycleOwner owner) {
        liveData.observe(owner, new UpdateProfileObserver(activity, branch));
    }
}
