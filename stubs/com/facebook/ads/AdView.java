/*
 * Stand-in for Facebook Audience Network's banner view, whose service can't be had here: a plain
 * placeholder that shows, and whose load reports loaded on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView implements Ad
{
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize)
    {
        super(context);
        setText("Facebook banner");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(59, 89, 152));
        setPadding(40, 20, 40, 20);
    }

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                if (listener != null) listener.onAdLoaded(AdView.this);
            }
        });
    }
}
