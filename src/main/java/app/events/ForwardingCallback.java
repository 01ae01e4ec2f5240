package app.events;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import base.ui.SingleLiveEvent;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.y_2;
import com.melnoto.evapp.features.home.HomeActivity;

import components.OptionalValue;

import deferred.DelayedValue;
import deferred.ValueSource;

import guard.LockGuard;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import messaging.ExecutorHolder;
import messaging.IntentDispatcher;
import messaging.RequestTracker;

import platform.VersionCheck;

import report.ReportEncoder;

import sender.ReportSender;

import storage.SharedCallbacks;

import tasks.CompletionSource;
import tasks.TaskStep;

import transport.ScheduleCallback;

/**
 * Shared callback whose behaviour is selected by {@code kind}, which each constructor sets.
 */
public final class ForwardingCallback implements LockGuard.Section, DelayedValue.Handler, ScheduleCallback, TaskStep, Observer {

    /**
     * Selects which interface method is meaningful; target and argument hold that kind's two
     * inputs.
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

    public ForwardingCallback(CompletionSource source, y_2 report) {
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

    public ForwardingCallback(DelayedValue.Handler first, DelayedValue.Handler second) {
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
    public void onAvailable(ValueSource source) {
        // Both handlers get the same source, first before second.
        DelayedValue.Handler first = (DelayedValue.Handler) this.target;
        DelayedValue.Handler second = (DelayedValue.Handler) this.argument;
        DelayedValue.Handler<Object> defaultHandler = OptionalValue.DEFAULT_HANDLER;
        first.onAvailable(source);
        second.onAvailable(source);
    }

    @Override
    public Object execute() {
        // Kind 1 records counts as drops; every other kind removes the given events from the
        // store.
        switch (this.kind) {
            case 1:
                EventStore store = (EventStore) this.target;
                Map counts = (Map) this.argument;
                Objects.requireNonNull(store);
                for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    // Each entry becomes one drop record with count and key; a null count fails on
                    // unboxing.
                    store.dropRecorder.record(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            default:
                EventStore owner = (EventStore) this.target;
                Iterable events = (Iterable) this.argument;
                owner.entries.removeAll(events);
                return null;
        }
    }

    @Override
    public void onScheduled(Exception exc) {
        CompletionSource source = (CompletionSource) this.target;
        y_2 report = (y_2) this.argument;
        ReportEncoder encoder = ReportSender.ENCODER;
        // A null exception means scheduling succeeded, so the task completes with the report.
        if (exc != null) {
            source.fail(exc);
        } else {
            source.task.succeed(report);
        }
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 6:
                SingleLiveEvent event = (SingleLiveEvent) this.target;
                Observer observer = (Observer) this.argument;
                int flags = SingleLiveEvent.DEFAULT_FLAGS;
                q.d_2.j(event, "this$0");
                q.d_2.j(observer, "$observer");
                // Clears the pending flag before delivering, so each value reaches one observer
                // once.
                if (event.pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                    return;
                }
                return;
            default:
                // Kind 7: value must be a non-null Boolean or the check throws.
                HomeActivity activity = (HomeActivity) this.target;
                String coachMark = (String) this.argument;
                Boolean isPolicyViewed = (Boolean) value;
                int code = HomeActivity.defaultCode;
                if (PolicyCheck.checkPolicyViewed(activity, "this$0", isPolicyViewed, "isPolicyViewed")) {
                    // Marked as showing before the coach mark opens.
                    activity.isDialogShowing = true;
                    q.d_2.i(coachMark, "coachMark");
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
                Object lock = IntentDispatcher.LOCK;
                // Short-circuits: getResult is read only on supported versions, and only result
                // 402 rebinds; otherwise the original task passes through.
                if (!VersionCheck.isSupported() || ((Integer) task.getResult()).intValue() != 402) {
                    return task;
                }
                return IntentDispatcher.bind(context, intent).h(ExecutorHolder.EXECUTOR, SharedCallbacks.RESULT_MAPPER);
            default:
                RequestTracker tracker = (RequestTracker) this.target;
                String key = (String) this.argument;
                // The request map is changed only under the tracker's lock; the key is removed
                // whatever the task's outcome.
                synchronized (tracker) {
                    tracker.requests.remove(key);
                }
                return task;
        }
    }
}
