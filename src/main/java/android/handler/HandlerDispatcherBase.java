package android.handler;

import app.util.f_2;

import xb.p0_2;

public abstract class HandlerDispatcherBase extends p0_2 {
    public HandlerDispatcherBase() {
    }

    /**
     * The argument is ignored; this only delegates to the no-arg constructor.
     */
    public HandlerDispatcherBase(f_2 marker) {
        this();
    }
}
