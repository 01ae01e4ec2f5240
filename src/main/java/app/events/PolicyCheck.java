package app.events;

import com.melnoto.evapp.features.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null-checks the activity and the flag, then returns the flag.
 */
public final class PolicyCheck {
    /**
     * Either argument null ends the call here; a non-null flag is returned unboxed.
     */
    public static boolean checkPolicyViewed(HomeActivity homeActivity, String name, Boolean isPolicyViewed, String fieldName) {
        Intrinsics.checkNotNullParameter(homeActivity, name);
        Intrinsics.checkNotNullExpressionValue(isPolicyViewed, fieldName);
        return isPolicyViewed;
    }
}
