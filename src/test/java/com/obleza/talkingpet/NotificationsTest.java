/*
 * Checks the picture notifications under Robolectric: scheduling them through the activity, what
 * MyReceiver posts when a broadcast reaches it, which Flurry key its events carry, and how an
 * opening intent is counted. Each test drives either the activity made by start() or the receiver
 * directly through deliver. It then reads back what the shadow NotificationManager and
 * AlarmManager hold and what events() recorded.
 */
package com.obleza.talkingpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class NotificationsTest extends AppTestBase
{
    private static NotificationManager manager()
    {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Broadcasts straight to MyReceiver without scheduling anything, with the given id and a fixed
     * subject. It then returns the notification posted under that same id, or null if none was
     * posted.
     */
    private static Notification deliver(int id)
    {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, MyReceiver.class).putExtra(MyReceiver.ID_KEY, id).putExtra(MyReceiver.SUBJECT_KEY, "Pet me"));
        // Robolectric hands the broadcast to the receiver on the main looper, so it has to run
        // before the notification can be read.
        idle();
        return shadowOf(manager()).getNotification(id);
    }

    @Test
    public void notificationIsScheduledShownLoggedAndCancelledWithTheRest()
    {
        prefer("NOTIFICATION_VERSION", "VERSION_A");
        start();
        // The third argument is the delay that the two waits pin down: nothing is shown at 4
        // seconds, and the notification is there at 5.5 seconds.
        activity.NotifikacijaStandardna("Feed me", 114, 5);
        waitSeconds(4);
        assertNull(shadowOf(manager()).getNotification(114));
        waitSeconds(1.5);
        Notification notification = shadowOf(manager()).getNotification(114);
        assertEquals("My Virtual Pet", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Feed me", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Events are recorded as the event name, then "key", then the Flurry key in force;
        // VERSION_A stored above makes that key A.
        assertTrue(events().contains("poslata_notifikacija_sa_slikom key " + UnityPlayerActivity.MY_FLURRY_APIKEY_A));

        // Scheduled 100 away, so the cancel-all below must clear a pending alarm as well as the
        // notification already shown.
        activity.NotifikacijaStandardna("Play with me", 101, 100);
        activity.BrisiSveNotifikacije("x");
        assertNull(shadowOf(manager()).getNotification(114));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void receiverPicksThePictureByIdAndOpensTheActivityWithIdPlus100()
    {
        // Each pair is a notification id and the drawable expected for it. 999 is not among the
        // other ids and is expected to get sl_1.
        int[][] pictures = {{114, R.drawable.sl_12}, {108, R.drawable.sl_5}, {110, R.drawable.sl_6}, {999, R.drawable.sl_1}};
        for (int[] picture : pictures)
        {
            Notification notification = deliver(picture[0]);
            Bitmap shown = (Bitmap) notification.extras.get(Notification.EXTRA_PICTURE);
            Bitmap expected = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), picture[1]);
            // Only the top-left pixel of the decoded resource is compared with the posted picture.
            assertEquals("id " + picture[0], expected.getPixel(0, 0), shown.getPixel(0, 0));
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(UnityPlayerActivity.class.getName(), opens.getComponent().getClassName());
            // The tap intent carries the id plus 100, so id 114 must open with 214.
            assertEquals(picture[0] + 100, opens.getIntExtra("notifikacija_id", 0));
        }
    }

    @Test
    public void receiverLogsUnderTheGroupsFlurryKey()
    {
        deliver(116);
        // With no group stored yet, the key is expected to be A. Storing VERSION_B and delivering
        // again must switch the key to B, and the latest event must carry it.
        assertEquals(UnityPlayerActivity.MY_FLURRY_APIKEY_A, UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL);
        prefer("NOTIFICATION_VERSION", "VERSION_B");
        deliver(116);
        assertEquals(UnityPlayerActivity.MY_FLURRY_APIKEY_B, UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL);
        assertEquals("poslata_notifikacija_sa_slikom key " + UnityPlayerActivity.MY_FLURRY_APIKEY_B, events().get(events().size() - 1));
    }

    @Test
    public void openedNotificationIsCountedOnce()
    {
        Context app = RuntimeEnvironment.getApplication();
        // 216 is 116 plus 100, as the tap intent sets it. The pause and resume below must not log
        // the opening a second time.
        start(new Intent(app, UnityPlayerActivity.class).putExtra("notifikacija_id", 216));
        controller.pause().resume();
        assertEquals(1, Collections.frequency(events(), "otvorena_notifikacija_sa_slikom key " + UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL));

        // A fresh activity opened with the bare id 116 is expected to log the bez_slike event
        // instead of sa_slikom, also only once.
        Robolectric.buildActivity(UnityPlayerActivity.class, new Intent(app, UnityPlayerActivity.class).putExtra("notifikacija_id", 116)).setup();
        assertEquals(1, Collections.frequency(events(), "otvorena_notifikacija_bez_slike key " + UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL));
    }
}
