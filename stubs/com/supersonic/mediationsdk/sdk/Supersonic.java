/*
 * Stand-in for the Supersonic mediation agent, which no registry serves and whose service can't be
 * had here. The network has an ad for every request: init succeeds on the main thread; a video is
 * then available and a requested interstitial ready; a shown one reports that it opened and,
 * PLAYER_CLOSES_AFTER_MS later, the reward (for a video) and that it closed.
 */
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.supersonic.mediationsdk.model.Placement;

public class Supersonic
{
    private static final long PLAYER_CLOSES_AFTER_MS = 5000;
    private static final String TAG = "Supersonic";
    private RewardedVideoListener rewardedVideoListener;
    private InterstitialListener interstitialListener;
    private volatile boolean videoAvailable;
    private volatile boolean interstitialReady;

    public void setRewardedVideoListener(RewardedVideoListener listener)
    {
        rewardedVideoListener = listener;
    }

    public void setInterstitialListener(InterstitialListener listener)
    {
        interstitialListener = listener;
    }

    /**
     * The activity, app key and user id are ignored in this stub, while the real agent uses the
     * app key and user id to register with its ad network; initRewardedVideo ignores them in the
     * same way.
     */
    public void initInterstitial(Activity activity, String appKey, String userId)
    {
        interstitialReady = false;
        post(new Runnable()
        {
            public void run()
            {
                interstitialListener.onInterstitialInitSuccess();
            }
        }, 0);
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId)
    {
        videoAvailable = false;
        post(new Runnable()
        {
            public void run()
            {
                rewardedVideoListener.onRewardedVideoInitSuccess();
                setVideoAvailable(true);
            }
        }, 0);
    }

    public void onResume(Activity activity) {}

    public void onPause(Activity activity) {}

    public boolean isRewardedVideoAvailable()
    {
        return videoAvailable;
    }

    public void showRewardedVideo()
    {
        if (!videoAvailable)
        {
            return;
        }
        Log.i(TAG, "showing rewarded video");
        setVideoAvailable(false);
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onVideoStart();
        post(new Runnable()
        {
            public void run()
            {
                rewardedVideoListener.onVideoEnd();
                rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("Coins", 1));
                rewardedVideoListener.onRewardedVideoAdClosed();
                setVideoAvailable(true);
            }
        }, PLAYER_CLOSES_AFTER_MS);
    }

    public void loadInterstitial()
    {
        post(new Runnable()
        {
            public void run()
            {
                interstitialReady = true;
                interstitialListener.onInterstitialReady();
            }
        }, 0);
    }

    public boolean isInterstitialReady()
    {
        return interstitialReady;
    }

    public void showInterstitial(String placementName)
    {
        if (!interstitialReady)
        {
            return;
        }
        Log.i(TAG, "showing interstitial " + placementName);
        interstitialReady = false;
        interstitialListener.onInterstitialOpen();
        interstitialListener.onInterstitialShowSuccess();
        post(new Runnable()
        {
            public void run()
            {
                interstitialListener.onInterstitialClose();
            }
        }, PLAYER_CLOSES_AFTER_MS);
    }

    private void setVideoAvailable(boolean available)
    {
        videoAvailable = available;
        rewardedVideoListener.onVideoAvailabilityChanged(available);
    }

    private static void post(Runnable runnable, long delayMs)
    {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }
}
