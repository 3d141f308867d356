/*
 * Stand-in for AdMob's entry point (see InterstitialAd).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
    public static void initialize(Context context, String applicationId)
    {
        // Only logs, where AdMob starts its SDK.
        Log.i("AdMob", "initialized " + applicationId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
    {
        return new RewardedVideoAd();
    }
}
