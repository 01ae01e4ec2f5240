/*
 * Abstract base for main-thread coroutine dispatchers, adding a marker-taking constructor that
 * delegates to the no-argument one.
 */
package android.handler;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class HandlerDispatcherBase extends MainCoroutineDispatcher {
    public HandlerDispatcherBase() {
    }

    public HandlerDispatcherBase(DefaultConstructorMarker marker) {
        this();
    }
}
