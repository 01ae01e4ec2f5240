/*
 * Handles Firebase Cloud Messaging callbacks. For a message with a notification part, it reads an
 * optional page key from the data map and builds a tap intent for the matching screen. It wraps
 * that intent in a back-stack PendingIntent and has Glide fetch the image into a
 * NotificationImageTarget along with the title, body and intent. Every message, with or without a
 * notification part, is then posted to the shared LiveData from NotificationViewModels so an
 * observing screen can react. New tokens are only logged.
 */
package com.melnoto.evapp.features.messaging;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.melnoto.evapp.features.booking.ViewBookingsActivity;

import java.util.Map;

import logging.Logger;

import app.notifications.NotificationImageTarget;
import app.notifications.NotificationViewModels;

import com.google.firebase.messaging.RemoteMessage;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;

public final class MessagingService extends FirebaseMessagingService {

    /**
     * Reset at the start of each notification-bearing message, so it holds only the page of the
     * latest one.
     */
    public String notificationPage = "";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Logger.d(""+"Push notification message : "+ message.getData());
        RemoteMessage.Notification notification = message.getNotification();
        if (notification != null) {
            Logger.d("Push notification message : "+ notification.getBody());
            Logger.d("Push notification Title : "+ notification.getTitle());
            Logger.d("Push notification url : "+ notification.getImageUrl());

            /** Get notification page name */
            Map<String, String> data = message.getData();
            notificationPage = "";
            if( !data.isEmpty() ) {
                if( data.containsKey( "page" ) ) {
                    notificationPage = data.get( "page" );
                    // A key present with a null value becomes an empty string, so the checks below
                    // never see null.
                    if ( notificationPage == null )
                        notificationPage = "";
                }
            }

            final String title = notification.getTitle();
            final String body = notification.getBody();
            final Uri notificationBigPicUrl = notification.getImageUrl();

            /** If page name come from notification */
            final String PAGE_NAME = notificationPage;

            /** Open respective page click on notification */
            Intent launchActivity = new Intent(this, NotificationListActivity.class);
            // An empty page keeps the notification list screen, and "MyBookings" opens bookings in
            // a fresh task. Any other value, such as "Offers", also falls through to the list
            // intent built above, without flags.
            if( PAGE_NAME == null || PAGE_NAME.isEmpty() ) {
                launchActivity = new Intent(this, NotificationListActivity.class);
            } else if( PAGE_NAME.equals( "MyBookings" ) ) {
                launchActivity = new Intent( this, ViewBookingsActivity.class );
                launchActivity.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK );
            }
            launchActivity.putExtra( "FROM_NOTIFICATION", true );

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(launchActivity);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later notification reuses the same
            // PendingIntent and replaces its extras with the newest intent's.
            final PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

            RequestBuilder requestBuilder = Glide.with(getApplicationContext()).asBitmap();
            requestBuilder.load(notificationBigPicUrl).into(new NotificationImageTarget(
                    this,
                    "GENERAL_NOTIFICATION_ALERT",
                    title,
                    body,
                    resultPendingIntent
            ));
        }

        /** Get runtime onscreen notification */
        LiveData liveData = (LiveData) ((Lazy) NotificationViewModels.viewModel).getValue();
        ((MutableLiveData) liveData).postValue(message);
    }

    @Override
    public void onNewToken(String token) {
        Logger.d("Push notification token : "+ token);
    }
}
