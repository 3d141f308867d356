/*
 * Stand-in for the billing helper's purchase (see IabHelper).
 */
package com.obleza.talkingpet.util;

public class Purchase
{
    private final String sku;

    Purchase(String sku)
    {
        this.sku = sku;
    }

    public String getSku()
    {
        return sku;
    }
}
