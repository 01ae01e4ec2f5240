package db;

import android.app.Activity;

import dagger.android.AndroidInjector;

/**
 * Implemented by the Application: hands out the injector that fills an Activity's @Inject fields
 * (dagger-android's HasActivityInjector, which dagger-android 2.38.1 no longer ships).
 */
public interface HasActivityInjector {
    AndroidInjector<Activity> activityInjector();
}
