package app.di;

import com.google.gson.Gson;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import api.HobsSyncService;
import inject.InstanceProvider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Id 0 builds the HobsSyncService proxy from a Retrofit. Any other id builds the Retrofit itself and
 * reads the provider as an OkHttpClient source.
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
		// Retrofit.create accepts only a plain interface with no superinterfaces and throws before
		// a proxy exists otherwise. The Retrofit built below is not eager, so methods are parsed on
		// first call.
		return retrofit.create(HobsSyncService.class);
	  }

	  default:
	  {
		AppModule module = this.module;
		// In this branch the provider yields an OkHttpClient, despite its declared Retrofit type.
		OkHttpClient httpClient = (OkHttpClient) (Object) retrofitProvider.get();
		Objects.requireNonNull(module);
		// The base URL is a setting: the system property evapp.api.baseUrl, by default the
		// production address.
		HttpUrl baseUrl = HttpUrl.get(System.getProperty("evapp.api.baseUrl", "https://api.example/"));
		List<String> pathSegments = baseUrl.pathSegments();
		// A base ending in '/' has an empty last path segment. Any other ending throws.
		if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
		  String message = "baseUrl must end in /: " + baseUrl;
		  throw new IllegalArgumentException(message);
		}
		Gson gson = new Gson();
		// Retrofit's Android platform delivers callbacks on the main thread; the same executor is
		// set here so that runs off a device behave alike.
		Handler mainThread = new Handler(Looper.getMainLooper());
		Executor executor = mainThread::post;
		// Converters are asked in order: Retrofit's built-ins first, then JSON.
		return new Retrofit.Builder()
			.client(httpClient)
			.baseUrl(baseUrl)
			.addConverterFactory(GsonConverterFactory.create(gson))
			.callbackExecutor(executor)
			.validateEagerly(false)
			.build();
	  }
	}
  }
}
