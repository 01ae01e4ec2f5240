package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

/**
 * Delivers a messaging intent to the app's messaging service when it cannot be started from the
 * background (result 402 on Android O and later).
 */
public final class IntentDispatcher {

    private IntentDispatcher() {
    }

    /**
     * Hands the intent to Firebase Messaging, which binds to the service once starting it fails
     * with 402 (its own bind step is not public).
     */
    public static Task<Integer> bind(Context context, Intent intent) {
        return new FcmBroadcastProcessor(context).startMessagingService(context, intent);
    }
}
