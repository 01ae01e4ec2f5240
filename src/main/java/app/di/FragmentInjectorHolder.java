package app.di;

/**
 * injection.FragmentInjectorHolder under another name: an Activity whose fragments are injected.
 */
public interface FragmentInjectorHolder extends injection.FragmentInjectorHolder {
}
