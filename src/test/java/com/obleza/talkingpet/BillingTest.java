/*
 * Checks the in-app purchase path from Unity calls to what the app sends back. startBilling()
 * starts the activity and calls PokrenutUnity, after which prices arrive as one message per pack.
 * IabHelper.recordPaidPurchase marks a product as paid before or after start. In these tests,
 * buying a product that is not marked ends in a "Problem purchasing" alert. Shown dialogs
 * accumulate over the test, so alert counts are running totals.
 */
package com.obleza.talkingpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.ads.purchase.InAppPurchase;
import com.obleza.talkingpet.util.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingTest extends AppTestBase
{
    /**
     * Twelve Unity message names, one for each price the billing start must send.
     */
    static final List<String> PACK_MESSAGES = Arrays.asList("PaketKoini1", "PaketKoini2", "PaketKoini3", "PaketKoini4",
            "PaketKoini5", "CenaSpecialOfferCoini", "PaketDijamtni1", "PaketDijamtni2", "PaketDijamtni3", "PaketDijamtni4",
            "PaketDijamtni5", "CenaSpecialOfferDijmanti");

    private void startBilling()
    {
        start();
        // PokrenutUnity starts billing; without it a purchase finds billing not ready.
        activity.PokrenutUnity("x");
        idle();
    }

    private static List<String> problemAlerts()
    {
        List<String> alerts = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs())
        {
            // Only AlertDialogs with exactly this title are counted; other dialogs are ignored.
            if (dialog instanceof AlertDialog && "Problem purchasing".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
            {
                alerts.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
            }
        }
        return alerts;
    }

    @Test
    public void billingStartSendsTwelvePricesRegistersAndConsumesOwnedPacks()
    {
        // Marked before start, so the owned pack is found by the start query, consumed and
        // reported once as PaketDijamtni2.
        IabHelper.recordPaidPurchase("pack_diamonds_2");
        startBilling();
        for (String message : PACK_MESSAGES)
        {
            assertEquals(message, 1, sent(message).size());
        }
        assertEquals("$0.99", sent("PaketKoini1").get(0));
        assertEquals("$3.99", sent("CenaSpecialOfferDijmanti").get(0));
        assertEquals(Collections.singletonList("PaketDijamtni2"), sent("KupioInApp"));

        // The broadcast reruns the query, so prices are sent again, but KupioInApp stays at one
        // entry: the consumed pack is not reported twice.
        activity.sendBroadcast(new Intent(StartTest.PURCHASES_UPDATED));
        idle();
        assertEquals(2, sent("PaketKoini1").size());
        assertEquals(1, sent("KupioInApp").size());
    }

    @Test
    public void unpaidPurchaseShowsProblemAlertAndAllowsTheNext()
    {
        startBilling();
        // pack_coins_1 is not marked paid, so the purchase ends in the alert, and the Flurry event
        // names the product.
        activity.KupiConsumableInApp("PaketKoini1");
        idle();
        assertEquals(Collections.singletonList("Please try again later."), problemAlerts());
        assertTrue(sent("KupioInApp").isEmpty());
        assertTrue(events().get(events().size() - 1).startsWith("pozvao_consumable_innApp_: pack_coins_1 "));
        // A second purchase still starts and adds an alert, which shows the failed one released
        // the busy state.
        activity.KupiConsumableInApp("SpecialOfferDijamanti");
        idle();
        assertEquals(2, problemAlerts().size());
    }

    @Test
    public void paidPurchaseIsConsumedAndReported()
    {
        // With this preference set, the success event in Flurry carries "TestA" before the product
        // name.
        prefer("NOTIFICATION_VERSION", "VERSION_A");
        startBilling();
        IabHelper.recordPaidPurchase("pack_coins_3");
        activity.KupiConsumableInApp("PaketKoini3");
        idle();
        assertEquals(Collections.singletonList("PaketKoini3"), sent("KupioInApp"));
        assertTrue(events().get(events().size() - 1).startsWith("kupio_consumable_innApp: TestApack_coins_3 "));
        assertTrue(problemAlerts().isEmpty());
    }

    @Test
    public void unknownPackSecondCallAndBillingNotReady()
    {
        start();
        activity.KupiConsumableInApp("PaketKoini1");
        idle();
        assertEquals("billing not ready", Collections.singletonList("Please try again later."), problemAlerts());

        activity.PokrenutUnity("x");
        idle();
        // No idle() between the two calls, so the second arrives while the first runs and is
        // dropped; only one alert is added.
        activity.KupiConsumableInApp("PaketDijamtni4");
        activity.KupiConsumableInApp("PaketDijamtni5");
        idle();
        assertEquals("a second call while one runs is ignored", 2, problemAlerts().size());
        assertTrue(logged("Kupovina", "pozvao za PaketDijamtni4"));
        assertFalse(logged("Kupovina", "pozvao za PaketDijamtni5"));

        // An unknown name only logs; it shows no alert and does not block the next purchase.
        activity.KupiConsumableInApp("PaketZlata");
        idle();
        assertEquals("an unknown pack starts no purchase", 2, problemAlerts().size());
        assertTrue(logged("Kupovina", "Sku for consumable inApp not defined properly"));
        activity.KupiConsumableInApp("SpecialOfferDijamanti");
        idle();
        assertTrue("a good pack after an unknown one starts its purchase", logged("Kupovina", "pozvao za SpecialOfferDijamanti"));
        assertEquals(3, problemAlerts().size());
    }

    @Test
    public void houseAdPurchaseRequestGoesTheSameWay()
    {
        startBilling();
        final List<Integer> resolutions = new ArrayList<>();
        // A purchase from the ad's in-app request goes through the same flow; unpaid pack_coins_2
        // records one resolution of 0 and shows one alert.
        ads().onInAppPurchaseRequested(new InAppPurchase()
        {
            public String getProductId()
            {
                return "pack_coins_2";
            }

            public void recordPlayBillingResolution(int billingResponseCode)
            {
                resolutions.add(billingResponseCode);
            }
        });
        idle();
        assertEquals(Collections.singletonList(0), resolutions);
        assertEquals(1, problemAlerts().size());
    }
}
