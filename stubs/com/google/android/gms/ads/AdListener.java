/*
 * Stand-in for AdMob's ad listener; AdMob's service can't be had here (see InterstitialAd).
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdLeftApplication() {}
}
