package com.melnoto.evapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.help.FaqUtils;

/**
 * The program's start: Robolectric creates the manifest's Application, EVApplication, whose onCreate
 * builds the injection graph and hands activities their injectors through activityInjector().
 */
@RunWith(RobolectricTestRunner.class)
public class EVApplicationTest {

    @Test
    public void applicationFromManifestBuildsGraphAndDispatchesActivityInjection() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof EVApplication);
        assertNotNull(((EVApplication) application).activityInjector());

        NotificationChannel channel = application.getSystemService(NotificationManager.class)
                .getNotificationChannel("GENERAL_NOTIFICATION_ALERT");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());

        // An activity is injected through the application's injector, which knows only the screens
        // of the graph: one without a subcomponent is refused by name.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> FaqUtils.injectActivity(activity));
        assertTrue(refused.getMessage(), refused.getMessage().contains("android.app.Activity"));
    }
}
