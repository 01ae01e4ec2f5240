package app.di;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import api.ApiService;
import converter.JsonConverterFactory;
import http.HttpClient;
import http.Url;
import inject.InstanceProvider;
import retrofit2.BuiltInConverters;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.t_2;

/**
 * Id 0 builds the ApiService proxy from a Retrofit. Any other id builds the Retrofit itself and
 * reads the provider as an HttpClient source.
 */
public final class RetrofitApiProviderZ6 implements InstanceProvider {

  public final int switchId;

  public final AppModule module;

  public final InstanceProvider<Retrofit> retrofitProvider;

  public RetrofitApiProviderZ6(AppModule module, InstanceProvider retrofit,
		int switchId) {
	this.switchId = switchId;
	if (switchId != 1) {
	  this.module = module;
	  this.retrofitProvider = retrofit;
	  return;
	}
	this.module = module;
	this.retrofitProvider = retrofit;
  }

  @Override
  public Object get() {
	switch (switchId) {
	  case 0:
	  {
		AppModule module = this.module;
		Retrofit retrofit = retrofitProvider.get();
		Objects.requireNonNull(module);
		// Only a plain interface with no superinterfaces passes. Anything else throws before a
		// proxy exists.
		if (!ApiService.class.isInterface()) {
		  throw new IllegalArgumentException("API declarations must be interfaces.");
		}
		if (ApiService.class.getInterfaces().length > 0) {
		  throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
		}
		// Eager mode parses each declared method now, so a bad declaration fails at injection.
		// Default and static methods are skipped.
		if (retrofit.validateEagerly) {
		  Platform platform = Platform.get();
		  for (Method method : ApiService.class.getDeclaredMethods()) {
			if (!platform.isDefaultMethod(method) && !Modifier.isStatic(method.getModifiers())) {
			  retrofit.loadServiceMethod(method);
			}
		  }
		}
		Object service = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
			new t_2(retrofit, ApiService.class));
		return (ApiService) service;
	  }

	  default:
	  {
		AppModule module = this.module;
		// In this branch the provider yields an HttpClient, despite its declared Retrofit type.
		HttpClient httpClient = (HttpClient) (Object) retrofitProvider.get();
		Objects.requireNonNull(module);
		Platform platform = Platform.get();
		ArrayList converterFactories = new ArrayList<>();
		ArrayList callAdapterFactories = new ArrayList<>();
		Url.Builder urlBuilder = new Url.Builder();
		urlBuilder.parse(null, "https://api.example/");
		Url baseUrl = urlBuilder.build();
		List<String> pathSegments = baseUrl.pathSegments;
		// A base ending in '/' has an empty last path segment. Any other ending throws.
		if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
		  String message = "baseUrl must end in /: " + baseUrl;
		  throw new IllegalArgumentException(message);
		}
		Gson gson = new Gson();
		converterFactories.add(new JsonConverterFactory(gson));
		Executor executor = platform.defaultCallbackExecutor();
		ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
		allCallAdapterFactories.addAll(platform.defaultCallAdapterFactories(executor));
		// The extra one is the BuiltInConverters slot.
		int customCount = converterFactories.size() + 1;
		int capacity = platform.defaultConverterFactoriesSize() + customCount;
		ArrayList allConverterFactories = new ArrayList<>(capacity);
		// Factories are asked in list order: built-ins first, then JSON, then platform defaults.
		allConverterFactories.add(new BuiltInConverters());
		allConverterFactories.addAll(converterFactories);
		allConverterFactories.addAll(platform.defaultConverterFactories());
		List converters = Collections.unmodifiableList(allConverterFactories);
		List callAdapters = Collections.unmodifiableList(allCallAdapterFactories);
		// With false, a Retrofit built here makes case 0 skip its eager scan.
		return new Retrofit(httpClient, baseUrl, converters, callAdapters, executor, false);
	  }
	}
  }
}
