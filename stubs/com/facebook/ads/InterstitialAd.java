/*
 * Stand-in for Facebook Audience Network's interstitial, whose service can't be had here. The
 * network has an ad for every request: a load reports loaded on the main thread; a shown ad reports
 * that it was displayed and, PLAYER_CLOSES_AFTER_MS later, that the player dismissed it.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad
{
    private static final long PLAYER_CLOSES_AFTER_MS = 5000;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId)
    {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                loaded = true;
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded()
    {
        return loaded;
    }

    public boolean show()
    {
        if (!loaded)
        {
            return false;
        }
        loaded = false;
        Log.i("FacebookAds", "showing interstitial " + placementId);
        if (listener != null)
        {
            listener.onInterstitialDisplayed(this);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
            {
                public void run()
                {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }, PLAYER_CLOSES_AFTER_MS);
        }
        return true;
    }

    public void destroy()
    {
        loaded = false;
    }
}
