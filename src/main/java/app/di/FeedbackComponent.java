package app.di;

import android.content.Context;

/**
 * The injection graph EVApplication builds at each process start: the whole of {@link AppComponent}
 * (core bindings and screen injectors), made from the modules its {@link ContextModuleBuilder} holds.
 */
public final class FeedbackComponent extends AppComponent {

    public FeedbackComponent(ContextModuleBuilder builder) {
        super(builder.appContext, builder.appModule, builder.dataModule);
    }

    /**
     * What the graph is built from. EVApplication sets each field; appContext is required, and a
     * module left null is made by EVApplication before the graph is built.
     */
    public static final class ContextModuleBuilder {
        public Context appContext;
        public AppModule appModule;
        public DataModule dataModule;
    }
}
