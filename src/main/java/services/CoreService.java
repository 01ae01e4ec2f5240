package services;

/**
 * Bound by {@link modules.CoreModule} (app/di/SwitchingProviderR0 id 0 builds it); it has no state.
 */
public final class CoreService {
}
