/*
 * Holds one process-wide MutableLiveData. LiveDataFactory creates it on the first access through
 * the Lazy viewModel field, and later accesses return that same instance.
 */
package app.notifications;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationViewModels {
    public static final NotificationViewModels INSTANCE = null;
    // Lazily created shared live data.
    public static final Lazy viewModel = LazyKt.lazy(LiveDataFactory.INSTANCE);

    public static final class LiveDataFactory extends Lambda implements Function0 {
        public static final LiveDataFactory INSTANCE = new LiveDataFactory();

        public LiveDataFactory() {
            // Arity zero matches Function0, whose invoke takes no arguments.
            super(0);
        }

        @Override
        public Object invoke() {
            return new MutableLiveData<>();
        }
    }
}
