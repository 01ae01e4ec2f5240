package observers;

import androidx.lifecycle.Observer;

/**
 * Observer ViewBookingsActivity keeps on the view model's isCancelling flag. It holds no state and
 * the screen takes no action on the flag, so one shared INSTANCE serves.
 */
public final class PolicyDismissListener implements Observer<Object> {
    public static final PolicyDismissListener INSTANCE = new PolicyDismissListener();

    @Override
    public void onChanged(Object value) {
    }
}
