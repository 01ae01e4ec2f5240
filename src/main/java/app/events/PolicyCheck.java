package app.events;

import com.melnoto.evapp.features.home.HomeActivity;

/**
 * Null-checks the activity and the flag, then returns the flag.
 */
public final class PolicyCheck {
    /**
     * Either argument null ends the call here; a non-null flag is returned unboxed.
     */
    public static boolean checkPolicyViewed(HomeActivity homeActivity, String name, Boolean isPolicyViewed, String fieldName) {
        q.d_2.j(homeActivity, name);
        q.d_2.i(isPolicyViewed, fieldName);
        return isPolicyViewed;
    }
}
