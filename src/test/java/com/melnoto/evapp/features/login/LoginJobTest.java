package com.melnoto.evapp.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.prefs.SessionStore;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** Signing in with user id and password against the backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends WithStandInBackend {
    /**
     * Builds a fresh, fully set-up LoginActivity, types both fields and clicks sign-in; the reply
     * arrives later, so callers must wait before asserting on navigation or session.
     */
    private static LoginActivity signIn(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_id)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        Button signIn = activity.findViewById(R.id.sign_in);
        // Fails right here if the form keeps the button disabled for these inputs, instead of
        // surfacing later as a timeout.
        assertTrue(signIn.isEnabled());
        signIn.performClick();
        return activity;
    }

    @Test
    public void registeredUserSignsInAndGoesHome() {
        LoginActivity activity = signIn(StandInSession.USER, StandInSession.PASSWORD);
        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the started intent in place, so the get call below still returns it.
        StandInSession.waitFor(() -> shadow.peekNextStartedActivity() != null);

        Intent next = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SessionStore session = StandInSession.session();
        assertTrue(session.isLoggedIn());
        assertEquals(StandInSession.USER, session.getUserId());
        // The token must be present and non-empty; null is checked first so isEmpty is never
        // called on null.
        assertFalse(session.getAuthToken() == null || session.getAuthToken().isEmpty());
    }

    @Test
    public void aReturningUserIsWelcomedBackAndSignsInWithThePasswordAlone() {
        // Signed in once, Home stores the user's name; the user then logs out from Home's drawer.
        LoginActivity first = signIn(StandInSession.USER, StandInSession.PASSWORD);
        // Home is built only after the first sign-in has navigated, so the session it reads has
        // already been stored.
        StandInSession.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Logging out before the name is stored would leave nothing for the welcome-back form to
        // show.
        StandInSession.waitFor(() -> !StandInSession.session().getUserName().isEmpty());
        home.findViewById(R.id.nav_footer).performClick();
        // The click only starts the logout; the wait lasts until the session reports it, before
        // the login form is opened again.
        StandInSession.waitFor(() -> !StandInSession.session().isLoggedIn());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(again.getString(R.string.welcome_msg, "Demo User"),
                ((TextView) again.findViewById(R.id.tv_welcome_label)).getText().toString());
        // The welcome-back form hides the user id field, so only the password is typed below.
        assertEquals(View.GONE, again.findViewById(R.id.user_id_text_input).getVisibility());
        ((EditText) again.findViewById(R.id.password)).setText(StandInSession.PASSWORD);
        again.findViewById(R.id.sign_in).performClick();
        StandInSession.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(StandInSession.session().isLoggedIn());

        // "Sign in as a different user" forgets the name: the next form asks for a user id again.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_login_different_user).performClick();
        // A separate, fresh LoginActivity is built to observe the form after the previous one
        // forgot the name.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(LoginActivity.class).setup().get()
                .findViewById(R.id.user_id_text_input).getVisibility());
    }

    @Test
    public void wrongPasswordIsRefusedOnTheForm() {
        LoginActivity activity = signIn(StandInSession.USER, "Wrong@1234");
        TextView error = activity.findViewById(R.id.tv_login_error_msg);
        // The refusal comes back asynchronously; once the error label turns visible, its text can
        // be read.
        StandInSession.waitFor(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.error_message_invalid_userid_password), error.getText().toString());
        // No activity may have been started, and the session must stay logged out.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(StandInSession.session().isLoggedIn());
    }
}
