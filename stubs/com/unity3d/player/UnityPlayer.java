/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which can't be had
 * here. It shows a plain view, and it writes each message for the game to the log under the tag
 * UnitySendMessage, where the start prints it and the tests read it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
    private static final String MESSAGE_TAG = "UnitySendMessage";
    private static final String TAG = "UnityPlayer";
    public static Activity currentActivity;

    public UnityPlayer(Activity activity)
    {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.rgb(30, 90, 60));
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String argument)
    {
        Log.i(MESSAGE_TAG, gameObject + " " + method + " " + argument);
    }

    public void pause()
    {
        Log.i(TAG, "pause");
    }

    public void resume()
    {
        Log.i(TAG, "resume");
    }

    public void quit()
    {
        Log.i(TAG, "quit");
    }

    public void configurationChanged(Configuration newConfig)
    {
        Log.i(TAG, "configurationChanged " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus)
    {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event)
    {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
