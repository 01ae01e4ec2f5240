/*
 * Implements five unrelated callback interfaces in one class. It picks the behaviour from a kind
 * code fixed by the constructor used, and keeps two stored objects as target and argument. Each
 * interface method serves its own kinds: handle serves kind 2, execute kinds 0 and 1, onSchedule
 * kind 3, onChanged kinds 6 and 7, and then kinds 4 and 5.
 */
package app.events;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import base.ui.SingleLiveEvent;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.melnoto.evapp.features.home.HomeActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
import java.util.Set;

import messaging.ExecutorHolder;
import messaging.IntentDispatcher;
import messaging.RequestTracker;

import storage.SharedCallbacks;


/**
 * Shared callback whose behaviour is selected by {@code kind}, which each constructor sets.
 */
public final class ForwardingCallback implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, TransportScheduleCallback, Continuation, Observer {

    /**
     * Codes 0 to 7 are used, one per constructor; kinds 0, 5 and 7 reach the default branches of
     * their switches.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ForwardingCallback(Context context, Intent intent) {
        this.kind = 4;
        this.target = context;
        this.argument = intent;
    }

    public ForwardingCallback(HomeActivity activity, String coachMark) {
        this.kind = 7;
        this.target = activity;
        this.argument = coachMark;
    }

    public ForwardingCallback(TaskCompletionSource source, CrashlyticsReportWithSessionId report) {
        this.kind = 3;
        this.target = source;
        this.argument = report;
    }

    public ForwardingCallback(EventStore store, Iterable events) {
        this.kind = 0;
        this.target = store;
        this.argument = events;
    }

    public ForwardingCallback(EventStore store, Map counts) {
        this.kind = 1;
        this.target = store;
        this.argument = counts;
    }

    public ForwardingCallback(Deferred.DeferredHandler first, Deferred.DeferredHandler second) {
        this.kind = 2;
        this.target = first;
        this.argument = second;
    }

    public ForwardingCallback(RequestTracker tracker, String key) {
        this.kind = 5;
        this.target = tracker;
        this.argument = key;
    }

    public ForwardingCallback(SingleLiveEvent event, Observer observer) {
        this.kind = 6;
        this.target = event;
        this.argument = observer;
    }

    @Override
    public void handle(Provider source) {
        // Calls both handlers with the same provider, first before second.
        Deferred.DeferredHandler first = (Deferred.DeferredHandler) this.target;
        Deferred.DeferredHandler second = (Deferred.DeferredHandler) this.argument;
        first.handle(source);
        second.handle(source);
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 1:
                EventStore store = (EventStore) this.target;
                Map counts = (Map) this.argument;
                Objects.requireNonNull(store);
                // Each entry maps a log source name to a dropped count. An entry of "x" to 3
                // records three drops for "x" with the invalid-payload reason; an empty map
                // records nothing.
                for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    store.clientHealthMetricsStore.recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            default:
                EventStore owner = (EventStore) this.target;
                Iterable events = (Iterable) this.argument;
                // Kind 0 passes the events to the recordSuccess method of the persistence store
                // held by the owner.
                owner.eventStore.recordSuccess(events);
                return null;
        }
    }

    @Override
    public void onSchedule(Exception exc) {
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) this.argument;
        // A null exception means scheduling succeeded, so the task completes with the report. The
        // try variants leave an already completed task unchanged instead of throwing.
        if (exc != null) {
            source.trySetException(exc);
        } else {
            source.trySetResult(report);
        }
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 6:
                SingleLiveEvent event = (SingleLiveEvent) this.target;
                Observer observer = (Observer) this.argument;
                Intrinsics.checkNotNullParameter(event, "this$0");
                Intrinsics.checkNotNullParameter(observer, "$observer");
                // compareAndSet lets only the first change after the pending flag is set reach the
                // observer, and clears the flag atomically. Later changes are dropped until the
                // flag is set true again.
                if (event.pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                    return;
                }
                return;
            default:
                HomeActivity activity = (HomeActivity) this.target;
                String coachMark = (String) this.argument;
                Boolean isPolicyViewed = (Boolean) value;
                // Throws if the activity or the flag is null and otherwise returns the flag, so
                // the coach mark shows only when the flag is true.
                if (PolicyCheck.checkPolicyViewed(activity, "this$0", isPolicyViewed, "isPolicyViewed")) {
                    activity.isDialogShowing = true;
                    Intrinsics.checkNotNullExpressionValue(coachMark, "coachMark");
                    activity.showCoachmark(coachMark);
                    return;
                }
                return;
        }
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 4:
                Context context = (Context) this.target;
                Intent intent = (Intent) this.argument;
                // Returns the incoming task unchanged unless the device runs Android O or later
                // and the task's result is 402. For example, result 402 on O binds, while result 0
                // does not. On older versions the check stops before getResult, which throws if
                // the task failed.
                if (!PlatformVersion.isAtLeastO() || ((Integer) task.getResult()).intValue() != 402) {
                    return task;
                }
                // Binds the intent, then maps the bind task's outcome with the shared result
                // mapper on the shared executor.
                return IntentDispatcher.bind(context, intent).continueWith(ExecutorHolder.EXECUTOR, SharedCallbacks.RESULT_MAPPER);
            default:
                RequestTracker tracker = (RequestTracker) this.target;
                String key = (String) this.argument;
                // Removes the key under the tracker's own lock, then returns the same task so
                // later continuations see its outcome.
                synchronized (tracker) {
                    tracker.requests.remove(key);
                }
                return task;
        }
    }
}
