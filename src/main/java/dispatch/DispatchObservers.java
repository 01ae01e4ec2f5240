package dispatch;

import androidx.lifecycle.Observer;

import logging.Logger;

/**
 * Observers that need no screen: loadingObserver logs when a request goes out or comes back
 * (OTPActivity's loadingState; the progress dialog itself follows the view model's progress flag).
 */
public final class DispatchObservers {
    public static final Observer<Boolean> loadingObserver = loading -> Logger.d("Loading: " + loading);

    private DispatchObservers() {
    }
}
