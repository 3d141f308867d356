/*
 * Stand-in for AdMob's interstitial, whose service can't be had here. The network has an ad for
 * every request: a load reports loaded on the main thread; a shown ad reports that it opened and,
 * PLAYER_CLOSES_AFTER_MS later, that the player closed it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.purchase.InAppPurchaseListener;

public class InterstitialAd
{
    private static final long PLAYER_CLOSES_AFTER_MS = 5000;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setInAppPurchaseListener(InAppPurchaseListener inAppPurchaseListener) {}

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                loaded = true;
                if (listener != null) listener.onAdLoaded();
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
        Log.i("AdMob", "showing interstitial " + adUnitId);
        if (listener != null)
        {
            listener.onAdOpened();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
            {
                public void run()
                {
                    listener.onAdClosed();
                }
            }, PLAYER_CLOSES_AFTER_MS);
        }
    }
}
