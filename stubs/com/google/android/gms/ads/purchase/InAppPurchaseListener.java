/*
 * Stand-in for AdMob's house-ad purchase listener (see InAppPurchase).
 */
package com.google.android.gms.ads.purchase;

public interface InAppPurchaseListener
{
    void onInAppPurchaseRequested(InAppPurchase inAppPurchase);
}
