/*
 * Stand-in for AdMob's native ad loader, whose service can't be had here: a load answers, on the
 * main thread, with the content ad in formats/native_ad.properties and its two images.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader
{
    private final Context context;
    private final NativeContentAd.OnContentAdLoadedListener contentAdListener;

    private AdLoader(Context context, NativeContentAd.OnContentAdLoadedListener contentAdListener)
    {
        this.context = context;
        this.contentAdListener = contentAdListener;
    }

    public static class Builder
    {
        private final Context context;
        private NativeContentAd.OnContentAdLoadedListener contentAdListener;

        /**
         * The ad unit id is ignored, so every ad unit gets the same canned ad.
         */
        public Builder(Context context, String adUnitId)
        {
            this.context = context;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener)
        {
            contentAdListener = listener;
            return this;
        }

        /**
         * The listener is dropped, so unlike AdMob no failure or click ever reaches it.
         */
        public Builder withAdListener(AdListener listener)
        {
            return this;
        }

        public AdLoader build()
        {
            return new AdLoader(context, contentAdListener);
        }
    }

    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                contentAdListener.onContentAdLoaded(NativeContentAd.load(context));
            }
        });
    }
}
