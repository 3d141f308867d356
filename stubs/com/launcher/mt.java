/*
 * Stand-in for the launch-tracking library com.launcher.mt, which no registry serves: it notes
 * each launch in the log.
 */
package com.launcher;

import android.app.Activity;
import android.util.Log;

public class mt
{
    public static void event(Activity activity)
    {
        Log.i("mt", "launch " + activity.getClass().getName());
    }
}
