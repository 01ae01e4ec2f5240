/*
 * Contract for the four home scheduled-session operations. Each takes its request object and an
 * ApiCallback that is told the outcome; no method returns a value. HomeSessionRepository
 * implements it by enqueuing each request with its own action name.
 */
package features.homesession;

import androidx.annotation.NonNull;

import api.ApiCallback;

import app.schedule.AddScheduledSessionRequest;
import app.schedule.DeleteScheduledSessionRequest;
import app.schedule.UpdateScheduledSessionRequest;
import app.schedule.ViewScheduledSessionRequest;

public interface HomeSessionService {

    void viewSession(@NonNull ViewScheduledSessionRequest viewScheduledSessionRequest,
                     @NonNull ApiCallback callback);

    void updateSession(@NonNull UpdateScheduledSessionRequest updateScheduledSessionRequest,
                       @NonNull ApiCallback callback);

    void addSession(@NonNull AddScheduledSessionRequest addScheduledSessionRequest,
                     @NonNull ApiCallback callback);

    void deleteSession(@NonNull DeleteScheduledSessionRequest deleteScheduledSessionRequest,
                       @NonNull ApiCallback callback);
}
