/*
 * Stand-in for the AppLovin SDK, whose service can't be had here.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk
{
    public static void initializeSdk(Context context)
    {
        Log.i("AppLovin", "initialized");
    }
}
