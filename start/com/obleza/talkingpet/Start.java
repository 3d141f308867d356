/*
 * The app's start here: Android is stood in by Robolectric, which makes GameAppClass and
 * UnityPlayerActivity from the manifest and brings the activity to resumed, and the Unity engine by
 * com.unity3d.player.UnityPlayer, so this class also does the Unity scripts' part. It reads their
 * calls from standard input, one a line: a public method of UnityPlayerActivity and its arguments
 * (quoted words make one argument, numbers go to int parameters), or "perm" and a method of the
 * UserPermisionsHelper it makes for the activity as Unity does. Where Robolectric does not do
 * Android's part by itself, a line does it: "wait N", "pause", "resume", "destroy", "grant",
 * "deny", "deny-forever", "result OK", "result CANCELED", "install PACKAGE"; the player's part:
 * "tap N" (a notification) and "close" (the web dialog's close button). After each line it prints
 * what came back: the log (messages to Unity among it), activities started, toasts, dialogs,
 * notifications.
 */
package com.obleza.talkingpet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.unity3d.player.UserPermisionsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class Start
{
    /**
     * Extra key under which answerResult hands back invitation ids for an app-invite screen.
     */
    static final String INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";
    /**
     * Replaced by tap, which builds a new activity on top; every later command goes to the newest
     * activity.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;
    /**
     * Made on the first "perm" line and dropped by tap, because it was built for the previous
     * activity.
     */
    private UserPermisionsHelper permissions;
    /**
     * The latest screen started for a result and not yet answered. The "result" command answers
     * it, and both answer commands clear it.
     */
    private Intent lastForResult;
    /**
     * Counts of toasts and dialogs already printed, so settle prints only the new ones.
     */
    private int toasts;
    private int dialogs;
    /**
     * Dialogs that have been printed as shown and not yet seen closed.
     */
    private final List<Dialog> openDialogs = new ArrayList<>();
    /**
     * The notifications posted at the last settle, by id. They are used to print only new or
     * replaced ones, and to report cancelled ones.
     */
    private final Map<Integer, Notification> notifications = new HashMap<>();

    @Test
    public void run() throws Exception
    {
        ShadowLog.stream = System.out;
        // Alarms fire on their own once the main looper's clock passes their time, so "wait N"
        // sets off alarms that are due.
        ShadowAlarmManager.setAutoSchedule(true);
        // background tasks run where they are started, so each line's answer is complete
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        // Prints whatever startup itself produced, before any input is read.
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; )
        {
            List<String> words = words(line);
            if (words.isEmpty())
            {
                continue;
            }
            System.out.println("> " + line);
            try
            {
                // InvocationTargetException means the called method itself threw, so its cause is
                // printed. Any other exception is a bad line, such as an unknown method, a missing
                // word or a number that does not parse.
                call(words);
            }
            catch (InvocationTargetException e)
            {
                System.out.println("! " + line + " threw " + e.getCause());
            }
            catch (Exception e)
            {
                System.out.println("! " + e.getMessage());
            }
            try
            {
                // In a separate try, so work that was posted by the line and fails later is
                // reported as "then threw" and the loop goes on.
                settle();
            }
            catch (RuntimeException e)
            {
                System.out.println("! " + line + " then threw " + e);
            }
        }
    }

    private void call(List<String> words) throws Exception
    {
        String command = words.get(0);
        switch (command)
        {
            case "wait":
                // Moves the main looper's clock forward by N seconds, running every task and alarm
                // that falls due on the way.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(words.get(1))));
                return;
            case "pause":
                controller.pause();
                return;
            case "resume":
                controller.resume();
                return;
            case "destroy":
                // Steps through pause and stop, as Android does, before destroy.
                controller.pause().stop().destroy();
                return;
            case "grant":
            case "deny":
            case "deny-forever":
                answerPermission(command);
                return;
            case "result":
                answerResult(words.get(1));
                return;
            case "install":
                install(words.get(1));
                return;
            case "tap":
                tap(Integer.parseInt(words.get(1)));
                return;
            case "close":
                close();
                return;
            case "perm":
                if (permissions == null)
                {
                    permissions = new UserPermisionsHelper(activity);
                }
                // The "perm" word is dropped, so the next word names the helper's method.
                invoke(permissions, words.subList(1, words.size()));
                return;
            default:
                invoke(activity, words);
        }
    }

    /**
     * Calls the first public method, inherited ones included, whose name and parameter count
     * match. Each argument goes in as an int where the parameter is int, and as the raw String
     * otherwise. A method taking any other type fails inside Method.invoke. For example,
     * NotifikacijaStandardna "Feed me" 114 5 passes "Feed me", then 114 and 5 parsed to int if
     * those parameters are int. A value returned by a non-void method is printed after "= ".
     */
    private static void invoke(Object target, List<String> words) throws Exception
    {
        if (words.isEmpty())
        {
            throw new IllegalArgumentException("no method named");
        }
        int count = words.size() - 1;
        // getMethods gives no set order, so among overloads with the same count, which one runs is
        // not fixed.
        for (Method method : target.getClass().getMethods())
        {
            if (method.getName().equals(words.get(0)) && method.getParameterCount() == count)
            {
                Object[] args = new Object[count];
                for (int i = 0; i < count; i++)
                {
                    String word = words.get(i + 1);
                    args[i] = method.getParameterTypes()[i] == int.class ? Integer.parseInt(word) : word;
                }
                Object answer = method.invoke(target, args);
                if (method.getReturnType() != void.class)
                {
                    System.out.println("= " + answer);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no public method " + words.get(0) + " with " + count + " arguments on " + target.getClass().getSimpleName());
    }

    /**
     * "grant" grants every requested permission, and its results stay 0, which is
     * PERMISSION_GRANTED. "deny" and "deny-forever" both report PERMISSION_DENIED. "deny" makes
     * the rationale check true, as after a first refusal. "deny-forever" makes it false, as after
     * a refusal with "don't ask again".
     */
    private void answerPermission(String answer)
    {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null)
        {
            throw new IllegalStateException("no permission was requested");
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++)
        {
            String permission = request.requestedPermissions[i];
            if (answer.equals("grant"))
            {
                shadowOf(activity.getApplication()).grantPermissions(permission);
            }
            else
            {
                shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, answer.equals("deny"));
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        // answered as the permission screen does, so that Android ends the request
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Android's Activity routes a result whose "who" starts with this prefix to
        // onRequestPermissionsResult, with the names and results taken from these extras.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
        // If settle recorded the permission screen as the pending result, it is now answered, so a
        // later "result" must not answer it again.
        if (lastForResult != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(lastForResult.getAction()))
        {
            lastForResult = null;
        }
    }

    /**
     * Registers the package along with a MAIN/LAUNCHER activity, so that a lookup of the package's
     * launch intent finds it.
     */
    private void install(String packageName)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.installPackage(info);
        packages.addActivityIfNotPresent(launcher);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    /**
     * Acts as the player tapping a shown notification. Sending its content intent makes the
     * current activity start a new one. The auto-cancel flag is applied by hand, as the system
     * would. Then the started intent is taken off the old activity and built into the new one.
     */
    private void tap(int id) throws Exception
    {
        Notification notification = notifications.get(id);
        if (notification == null)
        {
            throw new IllegalStateException("no notification " + id + " is showing");
        }
        notification.contentIntent.send();
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
        {
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        }
        // the manifest's standard launch mode: a new activity on top of the game, which stops
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("started " + describe(opened));
        // The old activity pauses before the new one is set up and stops only afterwards, the
        // order Android keeps. Later commands go to the new activity.
        ActivityController<UnityPlayerActivity> below = controller.pause();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, opened).setup();
        below.stop();
        activity = controller.get();
        // Both belong to the old activity: a permission helper built for it, and a pending result
        // it was waiting for.
        permissions = null;
        lastForResult = null;
    }

    /**
     * Clicks the close button of the first open dialog that has one. Alert dialogs lack that view
     * and are passed over.
     */
    private void close()
    {
        for (Dialog dialog : openDialogs)
        {
            View button = dialog.findViewById(R.id.closeImageBtn);
            if (button != null)
            {
                button.performClick();
                return;
            }
        }
        throw new IllegalStateException("no web dialog is open");
    }

    private void answerResult(String answer)
    {
        if (lastForResult == null)
        {
            throw new IllegalStateException("no screen was started for a result");
        }
        boolean ok = answer.equals("OK");
        Intent data = new Intent();
        // Only an OK answer to an app-invite screen gets the two invitation ids; every other
        // answer comes back with an empty intent.
        if (ok && "com.google.android.gms.appinvite.ACTION_APP_INVITE".equals(lastForResult.getAction()))
        {
            data.putExtra(INVITATION_IDS, new String[] {"invitation-1", "invitation-2"});
        }
        shadowOf(activity).receiveResult(lastForResult, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        lastForResult = null;
    }

    /**
     * Runs everything due on the main looper without moving the clock. It then prints what came
     * out of the last line: started activities, the newest toast, dialogs shown or closed, and
     * notifications posted or cancelled.
     */
    private void settle()
    {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowActivity.IntentForResult> inOrder = new ArrayList<>();
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; )
        {
            // Each call hands back the most recent start left, so inserting at the front restores
            // the order in which they were started.
            inOrder.add(0, started);
        }
        for (ShadowActivity.IntentForResult started : inOrder)
        {
            // A request code of -1 marks a plain startActivity; 0 or more marks a start for a
            // result.
            System.out.println("started " + describe(started.intent) + (started.requestCode >= 0 ? " for result " + started.requestCode : ""));
            if (started.requestCode >= 0)
            {
                // Only the last screen started for a result in this batch stays answerable.
                lastForResult = started.intent;
            }
        }
        if (ShadowToast.shownToastCount() > toasts)
        {
            toasts = ShadowToast.shownToastCount();
            // Only the latest toast's text is printed, so if one line raises two toasts, just the
            // second is shown.
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // dialogs is an index into Robolectric's list of every dialog shown so far, so each dialog
        // is added and printed exactly once.
        for (; dialogs < shown.size(); dialogs++)
        {
            openDialogs.add(shown.get(dialogs));
            System.out.println("dialog: " + describe(shown.get(dialogs)));
        }
        // Iterates over a copy, because closed dialogs are removed from the list inside the loop.
        for (Dialog dialog : new ArrayList<>(openDialogs))
        {
            if (!dialog.isShowing())
            {
                openDialogs.remove(dialog);
                System.out.println("dialog closed: " + describe(dialog));
            }
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<Integer, Notification> now = new HashMap<>();
        for (StatusBarNotification posted : manager.getActiveNotifications())
        {
            now.put(posted.getId(), posted.getNotification());
            // Compared by reference, so a different Notification object posted under a known id is
            // printed again, as a replacement.
            if (notifications.get(posted.getId()) != posted.getNotification())
            {
                Bundle extras = posted.getNotification().extras;
                System.out.println("notification " + posted.getId() + ": " + extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        // Ids seen at the last settle but no longer active are reported as cancelled. The map then
        // becomes this settle's set.
        for (Integer id : notifications.keySet())
        {
            if (!now.containsKey(id))
            {
                System.out.println("notification " + id + " cancelled");
            }
        }
        notifications.clear();
        notifications.putAll(now);
    }

    /**
     * Prints the action, then any data, package and short component name, then each extra. An
     * extra holding an Intent is described in brackets, and an array extra is shown with
     * Arrays.toString. An intent with no action starts "intent null".
     */
    static String describe(Intent intent)
    {
        StringBuilder text = new StringBuilder("intent " + intent.getAction());
        if (intent.getData() != null) text.append(" data=").append(intent.getData());
        if (intent.getPackage() != null) text.append(" package=").append(intent.getPackage());
        if (intent.getComponent() != null) text.append(" component=").append(intent.getComponent().flattenToShortString());
        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            for (String key : extras.keySet())
            {
                Object value = extras.get(key);
                text.append(' ').append(key).append('=').append(value instanceof Intent ? "[" + describe((Intent) value) + "]"
                        : value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
            }
        }
        return text.toString();
    }

    /**
     * Alert dialogs show their title and message. Any other dialog shows the app's textView text
     * and the last URL loaded into webView1, and a view the dialog lacks adds nothing.
     */
    private static String describe(Dialog dialog)
    {
        if (dialog instanceof AlertDialog)
        {
            return shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage();
        }
        TextView title = dialog.findViewById(R.id.textView);
        WebView page = dialog.findViewById(R.id.webView1);
        return (title == null ? "" : title.getText()) + (page == null ? "" : " / " + shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Splits a line into words, where a quoted run counts as one word without its quotes. For
     * example, NotifikacijaStandardna "Feed me" 114 gives three words, and "" gives an empty word.
     * A quote left open is not special: "abc stays the single word "abc, quote included.
     */
    static List<String> words(String line)
    {
        List<String> words = new ArrayList<>();
        Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (matcher.find())
        {
            words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        }
        return words;
    }
}
