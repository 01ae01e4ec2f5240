package app.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.messaging.MessagingService;

import v.j_2;
import v.l_2;
import v.p_2;
import v1.c_2;
import w1.b_2;

/**
 * Receives a loaded image and posts one notification built from the fields fixed at construction.
 */
public final class NotificationImageTarget extends c_2 {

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

    @Override
    public void g(Drawable placeholder) {
    }

    // Posts the notification once the image has loaded, showing it as the big picture.
    @Override
    public void c(Object resource, b_2 transition) {
        // The resource is cast to Bitmap, so the image must be loaded as a bitmap or this throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        l_2 builder = new l_2(service.getApplicationContext(),
                channelId);
        builder.r.icon = R.mipmap.ic_launcher;
        builder.e(title);
        builder.d(message);
        j_2 pictureStyle = new j_2();
        pictureStyle.b = bitmap;
        pictureStyle.c = null;
        pictureStyle.d = true;
        builder.g(pictureStyle);
        // High priority
        builder.i = 1;
        builder.f = contentIntent;
        builder.c(true);
        Context context = service.getApplicationContext();
        p_2 notificationCompat = new p_2(context);
        // The current time in milliseconds, cast to int, becomes the notification id; the cast
        // keeps only the low 32 bits, so ids can be negative.
        long time = System.currentTimeMillis();
        Notification notification = builder.a();
        Bundle bundle = notification.extras;
        // Missing extras or a missing key both leave this false and take the direct notify path.
        boolean useSideChannel = false;
        if (bundle != null) {
            boolean isFlagSet = bundle.getBoolean("android.support.useSideChannel");
            if (isFlagSet) {
                useSideChannel = true;
            }
        }
        if (useSideChannel) {
            p_2.a_2 task = new p_2.a_2(context.getPackageName(), (int) time, null, notification);
            // Holding the lock on p_2.f means concurrent callers create p_2.g at most once.
            synchronized (p_2.f) {
                if (p_2.g == null) {
                    p_2.g = new p_2.c_2(context.getApplicationContext());
                }
                p_2.g.b.obtainMessage(0, task).sendToTarget();
            }
            // After the task is queued, any notification with this id is cancelled.
            notificationCompat.b.cancel(null, ((int) time));
        } else {
            notificationCompat.b.notify(null, ((int) time), notification);
        }
    }
}
