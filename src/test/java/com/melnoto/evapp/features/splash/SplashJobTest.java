package com.melnoto.evapp.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** The launcher checks the app version with the backend, then routes by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest extends WithStandInBackend {
    /** Launches the splash as the launcher does and returns the screen it opens. */
    private static String nextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // The version check starts one second after the screen resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandInSession.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void signedInUserGoesHome() {
        StandInSession.signIn(server);
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }

    @Test
    public void userAwayForMoreThanNinetyDaysIsSignedOut() {
        StandInSession.signIn(server);
        StandInSession.session().setLastActiveDate("01 Jan 2020");
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertFalse(StandInSession.session().isLoggedIn());
    }
}
