/*
 * Stand-in for AdMob's native ad type (see NativeContentAd).
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd
{
    /**
     * Concrete here; AdMob's Image is abstract.
     */
    public static class Image
    {
        private final Drawable drawable;
        private final Uri uri;

        Image(Drawable drawable, Uri uri)
        {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable()
        {
            return drawable;
        }

        public Uri getUri()
        {
            return uri;
        }
    }
}
