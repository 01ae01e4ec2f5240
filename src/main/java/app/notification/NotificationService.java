/*
 * Declares three notification operations. Each takes a request entity and reports its outcome
 * through an ApiCallback instead of a return value.
 */
package app.notification;

import api.ApiCallback;

import com.melnoto.evapp.features.messaging.entity.ClearAllNotificationRequestEntity;
import com.melnoto.evapp.features.messaging.entity.NotificationDetailsRequestEntity;

public interface NotificationService {
    void clearAllNotifications(ClearAllNotificationRequestEntity requestEntity,
                               ApiCallback callback);

    /**
     * Takes the same request type as clearAllNotifications.
     */
    void updatePushNotificationStatus(ClearAllNotificationRequestEntity requestEntity,
                                      ApiCallback callback);

    void fetchAllNotifications(NotificationDetailsRequestEntity requestEntity,
                               ApiCallback callback);
}
