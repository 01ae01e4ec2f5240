package modules;

/**
 * Module of the injection graph that binds {@link services.CoreService}; it has no state.
 */
public final class CoreModule {
}
