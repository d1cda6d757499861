/*
 * Turns Firebase Cloud Messaging deliveries into system notifications and keeps the device token
 * on the server. Incoming intents pass through handleIntent, which leaves token refreshes to the
 * library (ending in onNewToken) and sends every other intent with extras to showNotification,
 * where onMessageReceived also ends. showNotification packs the message into an intent for
 * PushActivity, which reads it back when the notification is tapped. onNewToken stores the token
 * under "fcmToken" before uploadFcmToken tries to send it.
 */
package com.bravomex.illumihome.http;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.main.PushActivity;
import com.bravomex.illumihome.utils.SPUtils;

public class PushMessageService extends FirebaseMessagingService {

    // Sends the token to the server, only for a signed-in user
    public static void uploadFcmToken(String fcmToken) {
        // Without a signed-in user nothing is sent. The token is still kept under "fcmToken" by
        // onNewToken, so it is available for a later upload.
        if (!IHApplication.getInstance().hasLogin()) {
            return;
        }
        // The request runs on the io scheduler and the observer below ignores every event, so
        // neither the response nor an error is seen here, and this method does not retry a failed
        // upload.
        HttpClient.getHttpService().updateFcmToken(fcmToken)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull HttpResponse value) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Every intent with extras is rebuilt as a message and shown. An intent without extras shows
     * nothing. A new token goes the library's way, to onNewToken.
     */
    @Override
    public void handleIntent(@NonNull Intent intent) {
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            super.handleIntent(intent);
        } else if (intent.getExtras() != null) {
            // The extras bundle is wrapped as a RemoteMessage, so these intents take the same
            // notification path as onMessageReceived.
            showNotification(new RemoteMessage(intent.getExtras()));
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        showNotification(remoteMessage);
    }

    public final void showNotification(RemoteMessage rm) {

        // Messages without a notification part show nothing. The title and text below both come
        // from it.
        if (rm.getNotification() == null) return;

        Intent intent = new Intent();
        // The message's fields become extras, which PushActivity rebuilds into a RemoteMessage to
        // read its data map.
        intent.putExtras(rm.toIntent());
        intent.setClass(this, PushActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one PendingIntent
        // whose extras are replaced by the latest message. FLAG_ONE_SHOT lets it fire once, and
        // FLAG_IMMUTABLE keeps whoever sends it from filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.notificationChannel);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setContentTitle(rm.getNotification().getTitle())
                        .setContentText(rm.getNotification().getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist from Android O. There the channel must exist before notify,
        // or the notification is not shown. Calling this again with the same id keeps the existing
        // channel's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (notificationManager != null) {
            // The fixed id 0 makes each new push replace the notification that is already shown.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Stored first, so the token is kept even when the upload below is skipped or fails.
        SPUtils.getInstance().put("fcmToken", token);
        uploadFcmToken(token);
    }
}
