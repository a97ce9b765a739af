/*
 * Turns a start intent carrying "title", "description" and "bigdescription" extras into a short
 * toast and a system notification that opens SplashActivity when tapped. IntentService runs
 * onHandleIntent on a worker thread and handles queued intents one at a time.
 */
package net.bravalin.tv.guide.portugal.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import net.bravalin.tv.guide.portugal.R;
import net.bravalin.tv.guide.portugal.SplashActivity;

public class NotifService extends IntentService {

    public NotifService() {
        super("Notification Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String message = intent.getStringExtra("title");

        // The toast shows only the title extra.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        String channelId = "programme_notification";
        // The builder's channel id must match the channel registered below before notify, or
        // Android 8 and later will not show the notification.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.ic_onair_gt)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("description"))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("bigdescription")));

        Intent resultIntent = new Intent(this, SplashActivity.class);

        // Time-based request code so each pending intent is distinct
        int requestCode = (int) (System.currentTimeMillis() & 0xfffffff);

        // FLAG_UPDATE_CURRENT lets a matching pending intent take this intent's extras instead of
        // being recreated.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, requestCode, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not reset it, so repeating this on every
        // intent is harmless.
        mNotificationManager.createNotificationChannel(new NotificationChannel(channelId, "Programmes", NotificationManager.IMPORTANCE_DEFAULT));

        // The fixed id 999 makes each new notification replace the previous one rather than stack
        // beside it.
        mNotificationManager.notify(999, mBuilder.build());

    }

}
