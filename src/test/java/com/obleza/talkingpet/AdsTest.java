/*
 * Drives the activity's ad entry points and checks what reaches Unity, the log and Flurry. Each
 * test starts the activity, calls a method such as Reklame or PustiVideoReklame, drains the main
 * looper with idle() and moves the fake clock with waitSeconds() so timed closes and gates run.
 * Results are read back from ShadowLog by tag. The interstitial tests depend on the order in which
 * networks are tried and on the time gates between shows, so the waits between calls are part of
 * what is checked. Banner and native-ad tests read the InterstitialHelper's fields through ads().
 */
package com.obleza.talkingpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends AppTestBase
{
    /**
     * Gives the native-ad test fresh paths for the two pictures; the rule deletes the folder after
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Shows an ad for the location; a shown ad is closed by the player after five seconds. */
    private void showAndClose(String location)
    {
        activity.Reklame(location);
        idle();
        // Six seconds covers the five-second close with one second to spare; without it the next
        // request would find an ad still on screen and be refused for that reason instead of the
        // time gate.
        waitSeconds(6);
    }

    /**
     * ShadowLog keeps every entry for the whole test, so this is a running total and assertions
     * compare against cumulative counts.
     */
    private int shown(String tag)
    {
        int count = 0;
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag(tag))
        {
            count += item.msg.startsWith("showing interstitial") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void interstitialShowsChartboostForTheLocationAndReportsItsClose()
    {
        start();
        activity.Reklame("Sleep");
        idle();
        assertTrue(logged("Chartboost", "showing interstitial Sleep"));
        assertEquals(Collections.singletonList("prikazan"), sent("Prikazan_Chartboost"));
        assertTrue(ads().interstitialShown);
        waitSeconds(6);
        // The close is reported twice, so the list grows from one entry to three, and
        // interstitialShown drops back to false.
        assertEquals(Arrays.asList("prikazan", "nije", "nije"), sent("Prikazan_Chartboost"));
        assertFalse(ads().interstitialShown);
    }

    @Test
    public void gatesRefuseWhileShownWithin60sAndWithin150sForMenjanjeSoba()
    {
        start();
        activity.Reklame("Sleep");
        idle();
        // A second request while the first ad is still on screen is refused, so the count stays at
        // 1.
        activity.Reklame("LevelUp");
        idle();
        assertEquals("already shown", 1, shown("Chartboost"));
        waitSeconds(6);
        // About six seconds after the first show the ad has closed, but less than 60 s have
        // passed, so LevelUp is refused.
        showAndClose("LevelUp");
        assertEquals("under 60 s", 1, shown("Chartboost"));
        waitSeconds(60);
        // About 72 s after the first show an ordinary location would pass, but MenjanjeSobaTus
        // needs 150 s, so it is refused while the LevelUp after it becomes the second show.
        showAndClose("MenjanjeSobaTus");
        assertEquals("under 150 s for MenjanjeSoba", 1, shown("Chartboost"));
        showAndClose("LevelUp");
        assertEquals(2, shown("Chartboost"));
        // Waiting 150 s past the second show clears the longer gate, so MenjanjeSobaTus becomes
        // the third show.
        waitSeconds(150);
        showAndClose("MenjanjeSobaTus");
        assertEquals(3, shown("Chartboost"));
    }

    @Test
    public void skippedNetworksFallToFacebookThenTheLocationsAdMobThenSupersonic()
    {
        start();
        ads().skipChartboost = true;
        showAndClose("Tus");
        assertEquals(1, shown("FacebookAds"));
        assertEquals(0, shown("Chartboost"));

        ads().skipFaceBook = true;
        // The 60 s wait clears the gate from the previous show, so only the skip flags decide
        // which network answers.
        waitSeconds(60);
        showAndClose("PranjeZuba");
        // The AdMob unit used is the one for PranjeZuba, and the last Flurry event names the
        // location.
        assertTrue(logged("AdMob", "showing interstitial YOUR_ADMOB_INTERSTITIAL_PRANJEZUBA_"));
        assertTrue(events().get(events().size() - 1).startsWith("PrikazanaReklama_PranjeZuba "));

        ads().skipAdMob = true;
        waitSeconds(60);
        showAndClose("LevelUp");
        assertEquals(1, shown("Supersonic"));
        // Facebook's count is still 1, so the skipped network was not tried for LevelUp.
        assertEquals(1, shown("FacebookAds"));
    }

    @Test
    public void extraInterstitialsForColoringAndMiniGamesAreLoadedOnRequest()
    {
        start();
        ads().skipChartboost = true;
        ads().skipFaceBook = true;
        // Bojanka and KrajMiniIgrice use extra AdMob units loaded by these calls; Chartboost and
        // Facebook are skipped so AdMob is reached.
        activity.RazneFunkcije("UcitajReklameBojanka", "Engleski");
        idle();
        showAndClose("Bojanka");
        assertTrue(logged("AdMob", "showing interstitial YOUR_ADMOB_INTERSTITIAL_BOJANKE_"));
        activity.RazneFunkcije("UcitajReklameMiniIgre", "Engleski");
        idle();
        waitSeconds(60);
        showAndClose("KrajMiniIgrice");
        assertTrue(logged("AdMob", "showing interstitial YOUR_ADMOB_INTERSTITIAL_MINIGAMES_"));
    }

    @Test
    public void rewardedVideoPlaysOneVideoAndRewardsOnce()
    {
        start();
        activity.ProveraVideoReklama("x");
        idle();
        assertEquals(Collections.singletonList("ima"), sent("ProverioVideoReklame"));
        activity.PustiVideoReklame("x");
        idle();
        // Playing mutes the game through UgasiZvukZaVideoReklame before the video runs.
        assertEquals(Collections.singletonList("sss"), sent("UgasiZvukZaVideoReklame"));
        waitSeconds(6);
        // After the simulated six seconds the reward names the network and sound is turned back
        // on; one entry in each list means one reward.
        assertEquals(Collections.singletonList("SuperSonicVideo"), sent("OdgledaoVideoReklame"));
        assertEquals(Collections.singletonList("sss"), sent("UpaliZvukZaVideoReklame"));
    }

    @Test
    public void rewardedVideoFallsToAdMobThenHasNone()
    {
        start();
        activity.PustiVideoReklame("x");
        idle();
        // The first call takes Supersonic; the second, made while that video plays, falls to
        // AdMob.
        activity.PustiVideoReklame("x");
        idle();
        activity.ProveraVideoReklama("x");
        idle();
        assertEquals("Supersonic and AdMob are both playing", Collections.singletonList("nema"), sent("ProverioVideoReklame"));
        waitSeconds(6);
        // Both videos finish and both rewards arrive, in the order they were started.
        assertEquals(Arrays.asList("SuperSonicVideo", "AdMobVideo"), sent("OdgledaoVideoReklame"));
    }

    @Test
    public void bannersShowAndHideFacebookInDailyAndAdMobInColoring()
    {
        start();
        InterstitialHelper ads = ads();
        // No idle() between these calls, so showing and hiding take effect synchronously.
        activity.RazneFunkcije("PrikaziBaner", "Engleski");
        activity.RazneFunkcije("PrikaziBanerBojanka", "Engleski");
        assertEquals(View.VISIBLE, ads.banerWraper.getVisibility());
        assertEquals(View.VISIBLE, ads.banerWraperBojanka.getVisibility());
        assertTrue(ads.banerWraper.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(ads.banerWraperBojanka.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        activity.RazneFunkcije("SkloniBaner", "Engleski");
        activity.RazneFunkcije("SkloniBanerBojanka", "Engleski");
        // Hiding uses INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, ads.banerWraper.getVisibility());
        assertEquals(View.INVISIBLE, ads.banerWraperBojanka.getVisibility());
    }

    @Test
    public void facebookBannerErrorFallsBackToAdMobInBoth()
    {
        start();
        InterstitialHelper ads = ads();
        // The banner view and its listener are read by field name so the test can fire onError
        // itself.
        com.facebook.ads.AdView facebook = ReflectionHelpers.getField(ads, "fbBannerAdView");
        com.facebook.ads.AdListener listener = ReflectionHelpers.getField(facebook, "listener");
        // The wrapper is emptied first, so any child found afterwards can only have been added by
        // the fallback.
        ads.banerWraper.removeAllViews();
        listener.onError(facebook, new com.facebook.ads.AdError("no fill"));
        idle();
        assertTrue(ads.banerWraper.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(ads.banerWraperBojanka.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void nativeAdReachesUnityWithItsPicturesAndClicks() throws Exception
    {
        start();
        File image = new File(folder.getRoot(), "native.png");
        File logo = new File(folder.getRoot(), "logo.png");
        // The native ad's pictures are written to these paths; the decoded widths, 120 and 32,
        // show which picture went to which path.
        activity.Putanja1(image.getPath());
        activity.Putanja2(logo.getPath());
        idle();
        assertEquals(Collections.singletonList("ima"), sent("UcitanNativeAd"));
        assertEquals(Collections.singletonList("Bobbie's Garden"), sent("PodesiHeadLine"));
        assertEquals(Collections.singletonList("Grow flowers with your pet."), sent("PodesiBodyLine"));
        assertEquals(Collections.singletonList("Install"), sent("PodesiClickTxt"));
        assertEquals(120, BitmapFactory.decodeFile(image.getPath()).getWidth());
        assertEquals(32, BitmapFactory.decodeFile(logo.getPath()).getWidth());

        // The click is handled synchronously, so no idle() is needed before the log check.
        activity.RazneFunkcije("nativeAd", "Engleski");
        assertTrue(logged("AdMob", "native ad clicked: Bobbie's Garden"));

        activity.Reklame("Sleep");
        idle();
        // SkloniChartboost closes the interstitial before its timer and gives the same three-entry
        // report as a timed close.
        activity.SkloniChartboost("x");
        idle();
        assertEquals(Arrays.asList("prikazan", "nije", "nije"), sent("Prikazan_Chartboost"));
    }
}
