/*
 * Stand-in for AdMob's house-ad purchase request, which the AdMob SDK hands to the app's
 * InAppPurchaseListener when the player buys from a house ad.
 */
package com.google.android.gms.ads.purchase;

public interface InAppPurchase
{
    String getProductId();

    void recordPlayBillingResolution(int billingResponseCode);
}
