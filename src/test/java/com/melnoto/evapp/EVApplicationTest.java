package com.melnoto.evapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bottomsheet.PaytmPhoneNumberSheet;
import dagger.android.AndroidInjector;
import injection.FragmentInjectorHolder;

/**
 * The program's start: Robolectric creates the manifest's Application, EVApplication, whose onCreate
 * builds the injection graph; a screen of the graph gets its injected fields from it.
 */
@RunWith(RobolectricTestRunner.class)
public class EVApplicationTest {

    /** Hosts a fragment the way the app's activities do: its injector comes from the application. */
    public static class HostActivity extends FragmentActivity implements FragmentInjectorHolder {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            // The application's injector holds the factories of all the graph's screens.
            return (AndroidInjector) ((EVApplication) getApplication()).activityInjector();
        }
    }

    @Test
    public void applicationFromManifestBuildsGraphThatInjectsAScreen() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof EVApplication);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, application.getSystemService(NotificationManager.class)
                .getNotificationChannel("GENERAL_NOTIFICATION_ALERT").getImportance());

        HostActivity host = Robolectric.buildActivity(HostActivity.class).create().get();
        PaytmPhoneNumberSheet sheet = new PaytmPhoneNumberSheet();
        host.getSupportFragmentManager().beginTransaction().add(sheet, "phone").commitNow();

        // onAttach injected the view model factory, which made the sheet's view model with the
        // graph's common repository.
        assertNotNull(sheet.viewModelFactory);
        assertNotNull(sheet.getViewModel().getCommonRepository());
    }
}
