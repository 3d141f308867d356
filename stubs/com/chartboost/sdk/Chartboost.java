/*
 * Stand-in for the Chartboost ad SDK, whose service can't be had here. It stands for a network
 * that has an ad for every request: a cached location has an interstitial; a shown one reports
 * that it opened and, PLAYER_CLOSES_AFTER_MS later or on a back press, that the player closed it.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost
{
    private static final long PLAYER_CLOSES_AFTER_MS = 5000;
    private static final String TAG = "Chartboost";
    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static String shownLocation;
    private static int impression;

    /**
     * Only logs the app id. The activity and signature are ignored, and no ad service starts,
     * unlike the Chartboost SDK.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature)
    {
        Log.i(TAG, "started " + appId);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate)
    {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {}

    public static void onStart(Activity activity) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void onStop(Activity activity) {}

    public static void onDestroy(Activity activity)
    {
        shownLocation = null;
    }

    /**
     * Caches at once, with no network request and no failure path, so didFailToLoadInterstitial is
     * never called here. The real SDK loads over the network and can fail.
     */
    public static void cacheInterstitial(final String location)
    {
        if (delegate != null && !delegate.shouldRequestInterstitial(location))
        {
            return;
        }
        cached.add(location);
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                if (delegate != null) delegate.didCacheInterstitial(location);
            }
        });
    }

    public static boolean hasInterstitial(String location)
    {
        return cached.contains(location);
    }

    public static void showInterstitial(String location)
    {
        if (!cached.remove(location) || delegate == null || !delegate.shouldDisplayInterstitial(location))
        {
            return;
        }
        Log.i(TAG, "showing interstitial " + location);
        shownLocation = location;
        final int shown = ++impression;
        delegate.didDisplayInterstitial(location);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            public void run()
            {
                if (shown == impression) closeShown();
            }
        }, PLAYER_CLOSES_AFTER_MS);
    }

    public static boolean onBackPressed()
    {
        Log.i(TAG, "back pressed");
        if (shownLocation == null)
        {
            return false;
        }
        closeShown();
        return true;
    }

    private static void closeShown()
    {
        String location = shownLocation;
        shownLocation = null;
        if (location != null && delegate != null)
        {
            delegate.didCloseInterstitial(location);
            delegate.didDismissInterstitial(location);
        }
    }
}
