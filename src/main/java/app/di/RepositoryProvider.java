/*
 * Supplies objects through one Provider whose behaviour is fixed at construction by an integer
 * switch. The constructor stores the module, the delegate provider and the switch value, and every
 * branch of its switch assigns the same fields, so the value does not change what is stored. On
 * each get call the switch is read again. For switch 21 the delegate's result is treated as an
 * Android Context, and a private SharedPreferences instance is opened from it. Every other value,
 * including ones outside 0 to 24, passes the delegate's result straight through, so the delegate
 * must be non-null, and for switch 21 it must yield a Context.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnoto.evapp.features.review.FeedbackRepositoryImpl;
import inject.Provider;

/**
 * Hands out the bindings of the app module; switchId picks which one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryProvider implements Provider<Object> {
  // Selects the branch that get takes; it is final and assigned before the constructor's switch,
  // so it stays the same for the object's lifetime.
  public final int switchId;

  public final AppModule module;

  // Delegate whose get runs on every request; the narrowing to a FeedbackRepositoryImpl provider
  // is unchecked, and callers receive the result only as Object.
  public final Provider<FeedbackRepositoryImpl> provider;

  // Accepts the delegate as a wildcard provider and does not check switchId, so any int, negative
  // ones included, is accepted.
  public RepositoryProvider(AppModule module, Provider<?> provider, int switchId) {
    this.switchId = switchId;
    //noinspection unchecked
    switch (switchId) {
      // Cases 0 through 24 and the default all store identical values, so a new switch value needs
      // handling only in get.
      case 0:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 1:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 2:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 3:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 4:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 5:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 6:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 7:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 8:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 9:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 10:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 11:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 12:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 13:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 14:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 15:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 16:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 17:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 18:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 19:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 20:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 21:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 22:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 23:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      case 24:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;

      default:
        this.module = module;
        this.provider = (Provider<FeedbackRepositoryImpl>) provider;
        return;
    }
  }

  @Override
  public Object get() {
    // Dispatch happens on each call rather than once at construction, and nothing is cached here,
    // so each call returns whatever the delegate yields at that moment.
    switch (switchId) {
      case 0: // feedback repository
      return provider.get();

      case 1: // booking session repository
      return provider.get();

      case 2:
      return provider.get();

      case 3: // charging station filter repository
      return provider.get();

      case 4:
      return provider.get();

      case 5:
      return provider.get();

      case 6: // common repository
      return provider.get();

      case 7:
      return provider.get();

      case 8:
      return provider.get();

      case 9: // usage repository
      return provider.get();

      case 10:
      return provider.get();

      case 11: // notification repository
      return provider.get();

      case 12:
      return provider.get();

      case 13:
      return provider.get();

      case 14:
      return provider.get();

      case 15:
      return provider.get();

      case 16:
      return provider.get();

      case 17: // RFID OTP repository
      return provider.get();

      case 18: // RFID repository
      return provider.get();

      case 19: // scheduled sessions repository
      return provider.get();

      case 20:
      return provider.get();

      case 21: { // app-wide shared preferences, built from the context
        // Casting through Object lets the compiler accept the Context cast whatever the declared
        // type is; a delegate yielding anything else throws ClassCastException here.
        Context context = (Context) (Object) provider.get();
        // The name and MODE_PRIVATE fix which preferences file is opened; any other name opens a
        // separate store without the values saved under this one.
        SharedPreferences sharedPreferences = context.getSharedPreferences("EV Shared Preference", Context.MODE_PRIVATE);
        return sharedPreferences;
      }

      case 22: // shared preference wrapper
      return provider.get();

      case 23: // splash repository
      return provider.get();

      // Values of 25 and above, and negative values, land here and behave like the plain
      // pass-through cases.
      default:
      return provider.get();
    }
  }
}
