/*
 * Builds one of two objects, chosen by which constructor set switchId: with a CoreModule, each
 * get() returns a new CoreService; with an AppModule, a new HttpLoggingInterceptor at BODY level
 * that writes through LoggingInterceptorLogger. A null module is accepted by the constructor and
 * only fails, with a NullPointerException, when get() runs.
 */
package app.di;

import java.util.Objects;

import inject.InstanceProvider;
import modules.CoreModule;
import okhttp3.logging.HttpLoggingInterceptor;
import services.CoreService;

public final class SwitchingProviderR0 implements InstanceProvider {

  public final int switchId;

  public final Object delegate;

  public SwitchingProviderR0(CoreModule delegate) {
    this.switchId = 0;
    this.delegate = delegate;
  }

  public SwitchingProviderR0(AppModule delegate) {
    this.switchId = 1;
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    switch (switchId) {
      case 0:
      Objects.requireNonNull((CoreModule) delegate);
      return new CoreService();

      default:
      Objects.requireNonNull((AppModule) delegate);
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new LoggingInterceptorLogger());
      HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
      // BODY logs the headers and bodies of each request and response.
      interceptor.level(level);
      return interceptor;
    }
  }
}
