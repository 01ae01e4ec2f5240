package app.email;

import api.ApiResponseHandler;
import api.HobsSyncService;

/**
 * The support-mail repository of the send-e-mail screen. Its callers send through apiService
 * themselves (sendEmail for a logged-in user, sendGuestUserEmail for a guest) and hand the reply to
 * SendEmailRetrofitCallback, which maps it with this handler's rules.
 */
public final class EmailRepository extends ApiResponseHandler {
    public final HobsSyncService apiService;

    public EmailRepository(HobsSyncService apiService) {
        this.apiService = apiService;
    }
}
