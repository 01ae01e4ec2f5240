/*
 * Contract for requesting WelviVia data with a request entity, delivering the outcome later
 * through an ApiCallback.
 */
package app.welvivia.api;

import api.ApiCallback;
import com.melnoto.evapp.features.welvivia.entity.WelviViaRequestEntity;

public interface WelviViaFetcher {
    void fetchWelviVia(WelviViaRequestEntity welviViaRequestEntity, ApiCallback callback);
}
