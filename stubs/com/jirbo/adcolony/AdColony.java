/*
 * Stand-in for the AdColony SDK, which no registry serves; it notes the lifecycle calls.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

public class AdColony
{
    public static void resume(Activity activity)
    {
        Log.i("AdColony", "resume");
    }

    public static void pause()
    {
        Log.i("AdColony", "pause");
    }
}
