/*
 * Stand-in for AdMob's banner view, whose service can't be had here: a plain placeholder that
 * shows, and whose load reports loaded to its listener on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView
{
    private AdListener listener;

    public AdView(Context context)
    {
        super(context);
        setText("AdMob banner");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(251, 188, 5));
        setPadding(40, 20, 40, 20);
    }

    public void setAdSize(AdSize adSize) {}

    public void setAdUnitId(String adUnitId) {}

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
                if (listener != null) listener.onAdLoaded();
            }
        });
    }
}
