/*
 * Stand-in for AdMob's native content ad, whose service can't be had here: its texts come from
 * native_ad.properties and its image and logo from the two PNG files beside it.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class NativeContentAd extends NativeAd
{
    private final Properties data;
    private final Image image;
    private final Image logo;

    public interface OnContentAdLoadedListener
    {
        void onContentAdLoaded(NativeContentAd ad);
    }

    private NativeContentAd(Properties data, Image image, Image logo)
    {
        this.data = data;
        this.image = image;
        this.logo = logo;
    }

    /**
     * A static factory with no public counterpart in AdMob; AdLoader calls it to build each
     * answer.
     */
    public static NativeContentAd load(Context context)
    {
        Properties data = new Properties();
        try (InputStream in = NativeContentAd.class.getResourceAsStream("native_ad.properties"))
        {
            data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return new NativeContentAd(data, image(context, data.getProperty("image")), image(context, data.getProperty("logo")));
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static Image image(Context context, String name) throws IOException
    {
        URL url = NativeContentAd.class.getResource(name);
        try (InputStream in = url.openStream())
        {
            return new Image(new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in)), Uri.parse(url.toString()));
        }
    }

    public CharSequence getHeadline()
    {
        return data.getProperty("headline");
    }

    public CharSequence getBody()
    {
        return data.getProperty("body");
    }

    public CharSequence getCallToAction()
    {
        return data.getProperty("call_to_action");
    }

    public CharSequence getAdvertiser()
    {
        return data.getProperty("advertiser");
    }

    /**
     * Always exactly one image here; an AdMob ad may carry any number.
     */
    public List<Image> getImages()
    {
        return Collections.singletonList(image);
    }

    public Image getLogo()
    {
        return logo;
    }
}
