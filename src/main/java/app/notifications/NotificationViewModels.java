package app.notifications;

import androidx.lifecycle.p_2;

import app.help.FaqUtils;

import gb.b_2;
import ob.a_2;
import app.util.h_2;

public final class NotificationViewModels {
    /**
     * Always null; the class only serves its static members.
     */
    public static final NotificationViewModels INSTANCE = null;
    // Lazily created shared live data.
    public static final b_2 viewModel = FaqUtils.createFlow(LiveDataFactory.INSTANCE);

    public static final class LiveDataFactory extends h_2 implements a_2 {
        public static final LiveDataFactory INSTANCE = new LiveDataFactory();

        public LiveDataFactory() {
            super(0);
        }

        @Override
        public Object a() {
            // Every call returns a new instance.
            return new p_2<>();
        }
    }
}
