package app.events;

import guard.LockGuard;

import java.util.concurrent.Executor;

import storage.EventRepository;

/**
 * Groups the executor, event repository, status listener and guard that are used together.
 */
public class UploadContext {

    /**
     * Fields are final and set only in the constructor.
     */
    public final Executor executor;
    public final EventRepository settings;
    public final StatusListener dispatcher;
    /**
     * Named clock but typed as a guard; runnables run callbacks through it.
     */
    public final LockGuard clock;

    public UploadContext(Executor executor, EventRepository settings, StatusListener dispatcher, LockGuard clock) {
        this.executor = executor;
        this.settings = settings;
        this.dispatcher = dispatcher;
        this.clock = clock;
    }
}
