/*
 * Stand-in for the in-app billing helper and the store's billing service behind it, which can't
 * be had here. It keeps the key it is given as it is. The store answers unpaid: a purchase flow
 * reports that the player did not pay, and the store holds no purchase, unless a test's own call to
 * recordPaidPurchase (which nothing in the app calls) has recorded one; prices come from
 * prices.properties beside this file.
 */
package com.obleza.talkingpet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class IabHelper
{
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    // The store's record of paid purchases that are not consumed yet; it outlives any helper.
    private static final Map<String, Purchase> storePurchases = new HashMap<>();

    private final String signatureBase64;
    private boolean disposed = false;
    private int purchaseRequestCode = -1;

    public interface OnIabSetupFinishedListener
    {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener
    {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener
    {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener
    {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey)
    {
        // The key is only kept; no purchase signature is ever checked against it.
        signatureBase64 = base64PublicKey;
    }

    /** Records a paid purchase in the store; for tests only. */
    public static synchronized void recordPaidPurchase(String sku)
    {
        storePurchases.put(sku, new Purchase(sku));
    }

    public void startSetup(OnIabSetupFinishedListener listener)
    {
        // Answers at once, before startSetup returns, and always with success; the sample helper
        // binds to the billing service and answers once it connects.
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener)
    {
        final Inventory inv = new Inventory();
        if (querySkuDetails)
        {
            Properties prices = new Properties();
            try (InputStream in = IabHelper.class.getResourceAsStream("prices.properties"))
            {
                prices.load(in);
            }
            catch (IOException e)
            {
                throw new IllegalStateException(e);
            }
            for (String sku : moreSkus)
            {
                if (prices.containsKey(sku))
                {
                    inv.addSkuDetails(new SkuDetails(sku, prices.getProperty(sku)));
                }
            }
        }
        synchronized (IabHelper.class)
        {
            for (Purchase purchase : storePurchases.values())
            {
                inv.addPurchase(purchase);
            }
        }
        post(new Runnable()
        {
            public void run()
            {
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, final String sku, int requestCode, final OnIabPurchaseFinishedListener listener, String extraData)
    {
        purchaseRequestCode = requestCode;
        // No store screen opens and act and extraData go unused; the answer comes from
        // storePurchases on the main thread.
        post(new Runnable()
        {
            public void run()
            {
                purchaseRequestCode = -1;
                Purchase purchase;
                synchronized (IabHelper.class)
                {
                    purchase = storePurchases.get(sku);
                }
                if (purchase == null)
                {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "The player did not pay for " + sku + "."), null);
                }
                else
                {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase of " + sku + " successful."), purchase);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
    {
        synchronized (IabHelper.class)
        {
            storePurchases.remove(purchase.getSku());
        }
        post(new Runnable()
        {
            public void run()
            {
                listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku() + "."));
            }
        });
    }

    /**
     * Only the request code is compared; the result code and data are ignored, where the sample
     * helper reads the purchase out of data.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        return requestCode == purchaseRequestCode;
    }

    public void dispose()
    {
        disposed = true;
    }

    private void post(final Runnable answer)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                if (!disposed) answer.run();
            }
        });
    }
}
