/*
 * Stand-in for AdMob's reward (see RewardedVideoAd).
 */
package com.google.android.gms.ads.reward;

public interface RewardItem
{
}
