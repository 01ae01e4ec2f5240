/*
 * Checks SplashViewModel's error path for the update check, using a checker that fails at once
 * with NoConnectivityError. The network-error event must fire exactly once with true, the
 * unexpected-error event must stay silent and progress must end false. A SingleLiveEvent observer
 * added afterwards must get nothing.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiResult;

@RunWith(RobolectricTestRunner.class)
public class SplashViewModelTest {

    /**
     * LiveData delivers values only to observers whose owner is at least STARTED, so this owner is
     * put in RESUMED at construction to receive values straight away.
     */
    private static final class ResumedOwner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        ResumedOwner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void failedUpdateCheckIsDeliveredOnceToOneObserver() {
        // The update check fails for want of a connection.
        SplashViewModel viewModel = new SplashViewModel(null,
                (request, callback) -> callback.onError(ApiResult.NoConnectivityError.INSTANCE));
        List<Boolean> first = new ArrayList<>();
        List<Boolean> unexpected = new ArrayList<>();
        List<Boolean> progress = new ArrayList<>();
        ResumedOwner owner = new ResumedOwner();
        viewModel.getNetworkErrorSingleLiveEvent().observe(owner, first::add);
        viewModel.getUnexpectedErrorSingleLiveEvent().observe(owner, unexpected::add);
        viewModel.getProgressBarMutableLiveData().observe(owner, progress::add);

        viewModel.checkForAppUpdate("4.4.5");
        // Posted values reach observers only after the main looper runs, so the assertions come
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.size());
        assertEquals(Boolean.TRUE, first.get(0));
        assertEquals(0, unexpected.size());
        // Progress was shown, then hidden again.
        assertEquals(Boolean.FALSE, progress.get(progress.size() - 1));

        // The event is spent: an observer that comes later does not receive it again.
        List<Boolean> late = new ArrayList<>();
        viewModel.getNetworkErrorSingleLiveEvent().observe(owner, late::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, late.size());
        assertEquals(1, first.size());
    }
}
