/*
 * Stand-in for AdMob's native content ad view: it holds the views the ad fills in, and a click on
 * its call to action reaches the stand-in, which notes it in the log.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout
{
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View logoView;
    private View advertiserView;

    public NativeContentAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getHeadlineView() { return headlineView; }

    public void setImageView(View view) {}

    public void setBodyView(View view) { bodyView = view; }

    public View getBodyView() { return bodyView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setLogoView(View view) { logoView = view; }

    public View getLogoView() { return logoView; }

    public void setAdvertiserView(View view) { advertiserView = view; }

    public View getAdvertiserView() { return advertiserView; }

    public void setNativeAd(final NativeAd ad)
    {
        callToActionView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                Log.i("AdMob", "native ad clicked: " + ((NativeContentAd) ad).getHeadline());
            }
        });
    }
}
