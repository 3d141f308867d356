/*
 * Stand-in for the billing helper's inventory (see IabHelper).
 */
package com.obleza.talkingpet.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Lacks the sample's hasPurchase and hasDetails; an absent sku gives null.
 */
public class Inventory
{
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final Map<String, Purchase> purchases = new HashMap<>();

    public SkuDetails getSkuDetails(String sku)
    {
        return skuDetails.get(sku);
    }

    public Purchase getPurchase(String sku)
    {
        return purchases.get(sku);
    }

    void addSkuDetails(SkuDetails details)
    {
        skuDetails.put(details.getSku(), details);
    }

    void addPurchase(Purchase purchase)
    {
        purchases.put(purchase.getSku(), purchase);
    }
}
