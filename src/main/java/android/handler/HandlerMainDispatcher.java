/*
 * A coroutine dispatcher that runs each dispatched block by posting it to an Android Handler. Each
 * instance is paired with an immediate variant: the constructor creates one when the flag is off,
 * and getImmediate returns it. The immediate variant lets callers already on the handler's looper
 * skip the post. Equality and hashing use the handler's identity alone.
 */
package android.handler;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.MainCoroutineDispatcher;

public final class HandlerMainDispatcher extends HandlerDispatcherBase {
    public final Handler handler;

    public final String name;

    public final boolean immediate;

    /**
     * Set in the constructor to this instance for the immediate variant, or to the newly created
     * variant otherwise.
     */
    public volatile HandlerMainDispatcher _immediate;

    public final HandlerMainDispatcher immediateDispatcher;

    public HandlerMainDispatcher(Handler handler, String name, boolean immediate) {
        super(null);
        HandlerMainDispatcher handlerMainDispatcher;
        this.handler = handler;
        this.name = name;
        this.immediate = immediate;
        // An immediate dispatcher is its own immediate variant; otherwise one is created.
        this._immediate = immediate ? this : null;
        HandlerMainDispatcher current = this._immediate;
        if (current == null) {
            // The new instance is built with true, so its own constructor points _immediate at
            // itself and creates nothing further, keeping the chain one level deep.
            handlerMainDispatcher = new HandlerMainDispatcher(handler, name, true);
            this._immediate = handlerMainDispatcher;
        } else {
            handlerMainDispatcher = current;
        }
        this.immediateDispatcher = handlerMainDispatcher;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the handler is compared, by reference, so a dispatcher and its immediate variant
        // count as equal even though their toString results differ.
        return (obj instanceof HandlerMainDispatcher) && ((HandlerMainDispatcher) obj).handler == this.handler;
    }

    @Override
    public int hashCode() {
        // The identity hash of the handler agrees with the reference comparison in equals.
        return System.identityHashCode(this.handler);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        this.handler.post(runnable);
    }

    @Override
    public String toString() {
        // A non-null toStringInternalImpl() result takes precedence. Otherwise the name is used, then the handler's
        // text, with ".immediate" added for the immediate variant.
        String result = toStringInternalImpl();
        if (result == null) {
            result = this.name;
            if (result == null) {
                result = this.handler.toString();
            }
            if (this.immediate) {
                result = result + ".immediate";
            }
        }
        return result;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        // Example: the immediate variant called on the handler's looper thread returns false, and
        // the block runs in place. On any other thread it returns true, including one with no
        // looper, where myLooper is null. The non-immediate dispatcher returns true on every
        // thread.
        return !this.immediate || !Intrinsics.areEqual(Looper.myLooper(), this.handler.getLooper());
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return this.immediateDispatcher;
    }
}
