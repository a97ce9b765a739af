/*
 * Checks, under Robolectric, that NotifService turns three intent extras into a toast and a
 * notification on a created channel that opens SplashActivity.
 */
package net.bravalin.tv.guide.portugal.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import net.bravalin.tv.guide.portugal.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotifServiceTest {

    @Test
    public void showsProgrammeNotification() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, NotifService.class).putExtra("title", "News")
                .putExtra("description", "RTP1").putExtra("bigdescription", "At eight");
        // handleIntent runs the service's intent handling synchronously, so its effects are
        // visible to the assertions right after.
        Robolectric.buildIntentService(NotifService.class, intent).create().handleIntent();

        assertEquals("News", ShadowToast.getTextOfLatestToast());
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The shadow manager finds the posted notification by id 999; any other id yields null and
        // fails below.
        Notification notification = shadowOf(manager).getNotification(999);
        // The channel is resolved through the manager, so it must have been created, not just
        // named.
        assertEquals("programme_notification", manager.getNotificationChannel(notification.getChannelId()).getId());
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("RTP1", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("At eight", notification.extras.getString(Notification.EXTRA_BIG_TEXT));
        // The content PendingIntent's saved intent names the component a tap launches.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
