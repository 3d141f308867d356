/*
 * Stand-in for AdMob's rewarded video, whose service can't be had here. The network has a video
 * for every request: a load reports loaded on the main thread; a shown video reports that it
 * opened and started and, PLAYER_WATCHES_MS later, the reward and that it closed.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
    private static final long PLAYER_WATCHES_MS = 5000;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        if (!loaded)
        {
            return;
        }
        loaded = false;
        Log.i("AdMob", "showing rewarded video");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            public void run()
            {
                listener.onRewarded(new RewardItem() {});
                listener.onRewardedVideoAdClosed();
            }
        }, PLAYER_WATCHES_MS);
    }
}
