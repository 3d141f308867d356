/*
 * Shared harness for the activity tests: it builds UnityPlayerActivity, drives the paused main
 * looper and reads back what the app logged. Calls to Unity and to Flurry are read from ShadowLog
 * under "UnitySendMessage" and "FlurryAgent", so sent() and events() turn log lines into lists for
 * tests to compare. Subclasses call start() first, and the @After hook tears down whatever
 * activity it created.
 */
package com.obleza.talkingpet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and reads what comes back to Unity and to Flurry. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    /**
     * Kept so tests can drive the lifecycle, such as pause and resume, after start.
     */
    ActivityController<UnityPlayerActivity> controller;
    UnityPlayerActivity activity;

    UnityPlayerActivity start()
    {
        return start(new Intent(RuntimeEnvironment.getApplication(), UnityPlayerActivity.class));
    }

    UnityPlayerActivity start(Intent intent)
    {
        // AsyncTask work runs on the calling thread, so background work finishes inside start()
        // and idle() without waiting on threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Lets scheduled alarms fire as the looper clock advances.
        ShadowAlarmManager.setAutoSchedule(true);
        // setup() runs the lifecycle up to a resumed, visible activity.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    @After
    public void destroy()
    {
        // Skips tests that never called start and activities a test already destroyed, so teardown
        // never destroys twice.
        if (activity != null && !activity.isDestroyed())
        {
            controller.pause().stop().destroy();
        }
    }

    static void prefer(String key, Object value)
    {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        (value instanceof Boolean ? editor.putBoolean(key, (Boolean) value) : editor.putString(key, (String) value)).commit();
    }

    static void idle()
    {
        // Runs every task due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitSeconds(double seconds)
    {
        // Moves the fake clock and runs delayed tasks that fall due; fractions keep millisecond
        // precision, for example 0.6 becomes 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    static void install(String packageName)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package so lookups by the app find it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The arguments of each message that Unity got for this method, in order. */
    static List<String> sent(String method)
    {
        List<String> arguments = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage"))
        {
            // The trailing space keeps one method from matching a longer name, so "PaketKoini1"
            // does not pick up a "PaketKoini10" message.
            if (item.msg.startsWith("Komunikacija " + method + " "))
            {
                arguments.add(item.msg.substring(("Komunikacija " + method + " ").length()));
            }
        }
        return arguments;
    }

    /** The Flurry events, each as "name key KEY". */
    static List<String> events()
    {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
        {
            if (item.msg.startsWith("event "))
            {
                events.add(item.msg.substring("event ".length()));
            }
        }
        return events;
    }

    static boolean logged(String tag, String text)
    {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            // Substring match, first hit wins.
            if (item.msg.contains(text))
            {
                return true;
            }
        }
        return false;
    }

    InterstitialHelper ads()
    {
        // Read by field name, so renaming that field breaks every test that uses ads().
        return ReflectionHelpers.getField(activity, "interstitialHelper");
    }

    Intent nextStarted()
    {
        // Each call removes and returns the most recently started intent, so repeated calls walk
        // back from newest to oldest.
        return shadowOf(activity).getNextStartedActivity();
    }
}
