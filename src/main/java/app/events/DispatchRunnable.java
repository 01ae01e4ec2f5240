/*
 * Runs one of six unrelated jobs, picked by a kind code that the matching constructor fixes, on
 * whatever thread calls run. Each constructor stores its single argument as the target, and run
 * casts the target back to that type. The kind and the target type must therefore stay paired:
 * moving a constructor's kind without moving its case would make run cast to the wrong type and
 * throw ClassCastException. Instances share no state with each other.
 */
package app.events;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.review.ReviewSuccessActivity;

import app.dispatch.CallbackDispatcher;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import messaging.BoundConnection;
import messaging.PrefsQueue;

import app.charger.ui.BillDeskWebFragment;

import com.google.firebase.installations.FirebaseInstallations;

/**
 * Runnable whose work is selected by {@code kind}, which each constructor sets.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Codes 0 to 5 are used, one per constructor; run sends 5 to its default branch.
     */
    public final int kind;

    public final Object target;

    public DispatchRunnable(FirebaseInstallations installations) {
        this.kind = 1;
        this.target = installations;
    }

    public DispatchRunnable(ReviewSuccessActivity activity) {
        this.kind = 5;
        this.target = activity;
    }

    public DispatchRunnable(BillDeskWebFragment fragment) {
        this.kind = 4;
        this.target = fragment;
    }

    public DispatchRunnable(UploadContext context) {
        this.kind = 0;
        this.target = context;
    }

    public DispatchRunnable(PrefsQueue queue) {
        this.kind = 2;
        this.target = queue;
    }

    public DispatchRunnable(BoundConnection.Request request) {
        this.kind = 3;
        this.target = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                UploadContext context = (UploadContext) this.target;
                // Hands a CallbackDispatcher built from the whole context to the context's guard,
                // so the dispatcher runs inside that guard's critical section rather than directly
                // on this thread.
                context.clock.runCriticalSection(new CallbackDispatcher(context));
                return;
            case 1:
                FirebaseInstallations installations = (FirebaseInstallations) this.target;
                // The registration-or-refresh step is private; getId runs it on the background
                // executor.
                installations.getId();
                return;
            case 2:
                PrefsQueue queue = (PrefsQueue) this.target;
                // Locking the item list stops other code that synchronizes on it from changing the
                // list while it is joined and written.
                synchronized (queue.items) {
                    SharedPreferences.Editor editor = queue.prefs.edit();
                    String key = queue.key;
                    StringBuilder builder = new StringBuilder();
                    // A separator follows every item, including the last: items a and b with
                    // separator "," store "a,b,". An empty list stores an empty string.
                    for (String item : queue.items) {
                        builder.append(item);
                        builder.append(queue.separator);
                    }
                    // commit writes synchronously, so the preference is saved before the lock is
                    // released.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            case 3:
                BoundConnection.Request request = (BoundConnection.Request) this.target;
                // Throws NullPointerException before logging if the request target is null.
                Objects.requireNonNull(request);
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " App may get closed.");
                // Ends the request right after the warning, whatever state its processing is in.
                request.finish();
                return;
            case 4:
                BillDeskWebFragment fragment = (BillDeskWebFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The flag is set before any view work, so it is true even when the fragment has
                // no view.
                fragment.hasRedirected = true;
                // getView returns null when the fragment has no view; in that case each layout
                // lookup and visibility change is skipped.
                View view = fragment.getView();
                ConstraintLayout redirectingLayout = (ConstraintLayout) (view == null ? null : view.findViewById(R.id.layout_redirecting));
                if (redirectingLayout != null) {
                    redirectingLayout.setVisibility(View.GONE);
                }
                View view2 = fragment.getView();
                ConstraintLayout webViewLayout = (ConstraintLayout) (view2 == null ? null : view2.findViewById(R.id.layout_web_view));
                if (webViewLayout != null) {
                    webViewLayout.setVisibility(View.VISIBLE);
                }
                // The status bar colour changes only when the fragment holds a window.
                Window window = fragment.window;
                if (window != null) {
                    Resources resources = fragment.getResources();
                    window.setStatusBarColor(resources == null ? null : Integer.valueOf(resources.getColor(in.juspay.hypersdk.R.color.colorPrimary)));
                    return;
                }
                return;
            default:
                // Kind 5, which comes only from the activity constructor, lands here.
                ReviewSuccessActivity.onCountDownFinished((ReviewSuccessActivity) this.target);
                return;
        }
    }
}
