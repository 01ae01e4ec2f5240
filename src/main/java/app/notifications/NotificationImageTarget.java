/*
 * A Glide target that posts a big-picture system notification once an image has loaded. The
 * service, channel id, title, text and tap intent are captured at construction. onResourceReady
 * builds the notification on the service's application context, sets the bitmap as the expanded
 * picture and posts it, so nothing is posted until a load succeeds.
 */
package app.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.messaging.MessagingService;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class NotificationImageTarget extends CustomTarget {

    public final MessagingService service;
    public final String channelId;
    public final String title;
    public final String message;
    public final PendingIntent contentIntent;

    public NotificationImageTarget(MessagingService service, String channelId, String title, String content, PendingIntent contentIntent) {
        this.service = service;
        this.channelId = channelId;
        this.title = title;
        message = content;
        this.contentIntent = contentIntent;
    }

    /**
     * Left empty: the bitmap is only handed to the notification builder, and this target keeps no
     * reference to it that would need releasing.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    // Posts the notification once the image has loaded, showing it as the big picture.
    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // CustomTarget is used raw, so the resource arrives as Object; the request must load a
        // Bitmap or this cast fails.
        Bitmap bitmap = (Bitmap) resource;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service.getApplicationContext(),
                channelId);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(message);
        NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
        pictureStyle.bigPicture(bitmap);
        // A null large icon means no large icon is shown while the notification is expanded.
        pictureStyle.bigLargeIcon(null);
        builder.setStyle(pictureStyle);
        // High priority
        builder.setPriority(1);
        builder.setContentIntent(contentIntent);
        // Tapping the notification runs contentIntent and dismisses it.
        builder.setAutoCancel(true);
        Context context = service.getApplicationContext();
        NotificationManagerCompat notificationCompat = NotificationManagerCompat.from(context);
        // The current time in milliseconds, truncated to int, is the notification id, so
        // successive posts usually get different ids and stack instead of replacing one another;
        // the tag is null.
        long time = System.currentTimeMillis();
        Notification notification = builder.build();
        // A notification flagged for the side channel is queued there instead of posted directly.
        notificationCompat.notify(null, ((int) time), notification);
    }
}
