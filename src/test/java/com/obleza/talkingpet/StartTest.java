/*
 * Checks what UnityPlayerActivity does when Robolectric starts it and over its life. This covers
 * choosing and storing the A/B group and the Flurry key that follows from it, the UnityPlayer
 * view, ad setup, the handshake messages sent to Unity, event logging, and what is released on
 * destroy. Preferences are set through prefer before start(), so startup already sees them. The
 * tests then assert on log lines, sent Unity messages, and static fields of UnityPlayerActivity.
 */
package com.obleza.talkingpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

public class StartTest extends AppTestBase
{
    /**
     * Google Play's billing broadcast. The tests use it to ask Robolectric whether any receiver is
     * registered for purchase updates.
     */
    static final String PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    @Test
    public void appStartPicksAndKeepsGroupAndStartsFlurryAndAds()
    {
        start();
        String group = PreferenceManager.getDefaultSharedPreferences(activity).getString("NOTIFICATION_VERSION", null);
        // No group is stored here, so the test does not know which group will be picked. It
        // derives the expected group from testA.
        assertEquals(UnityPlayerActivity.testA ? "VERSION_A" : "VERSION_B", group);
        String key = UnityPlayerActivity.testA ? UnityPlayerActivity.MY_FLURRY_APIKEY_A : UnityPlayerActivity.MY_FLURRY_APIKEY_B;
        assertEquals(key, UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL);
        assertSame(activity.getApplication(), UnityPlayerActivity.instancaGameAppClass);
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertTrue(logged("FlurryAgent", "init " + key));
        String id = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        // The Flurry user id is expected to be the md5 of the advertising id, not the raw id.
        assertTrue(logged("FlurryAgent", "user id " + GameAppClass.md5(id)));
        assertTrue(ads().inicijalizovaneReklame);
    }

    @Test
    public void storedGroupIsKeptAndPicksItsFlurryKey()
    {
        prefer("NOTIFICATION_VERSION", "VERSION_B");
        start();
        // A stored VERSION_B must win over any fresh pick. testA is false, and the handshake
        // reports btest.
        assertFalse(UnityPlayerActivity.testA);
        assertEquals(UnityPlayerActivity.MY_FLURRY_APIKEY_B, UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL);
        assertEquals("VERSION_B", PreferenceManager.getDefaultSharedPreferences(activity).getString("NOTIFICATION_VERSION", null));
        activity.PokrenutUnityZaPaljenjeIgre("x");
        assertEquals(Collections.singletonList("btest"), sent("PodesavamABTest"));
    }

    @Test
    public void premiumAppLoadsNoAds()
    {
        prefer("PREMIUM_APP_PREFS_KEY", true);
        start();
        // With the premium flag stored, neither the ad setup nor the Chartboost start may happen.
        // A later banner request must also leave no banner wrapper.
        assertFalse(ads().inicijalizovaneReklame);
        assertFalse(logged("Chartboost", "started"));
        activity.RazneFunkcije("PrikaziBaner", "Engleski");
        idle();
        assertNull(ads().banerWraper);
    }

    @Test
    public void md5GivesPaddedLowercaseHexAndEmptyOnNull()
    {
        // These are the MD5 digests of "a" and of the empty string, as 32 lowercase hex digits. A
        // null input gives the empty string instead of throwing.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", GameAppClass.md5("a"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", GameAppClass.md5(""));
        assertEquals("", GameAppClass.md5(null));
    }

    @Test
    public void handshakeSendsLanguageMusicAndGroup()
    {
        prefer("NOTIFICATION_VERSION", "VERSION_A");
        start();
        activity.PokrenutUnityZaPaljenjeIgre("x");
        assertEquals(Arrays.asList("Engleski"), sent("PodesiJezik"));
        assertEquals(Arrays.asList("pali"), sent("UpaliIgru"));
        assertEquals(Arrays.asList("atest"), sent("PodesavamABTest"));

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Raising the music volume to 3 makes the second handshake send nepali where the first
        // sent pali. sent keeps both messages in order.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        activity.PokrenutUnityZaPaljenjeIgre("x");
        assertEquals(Arrays.asList("pali", "nepali"), sent("UpaliIgru"));
    }

    @Test
    public void eventGoesToFlurryAndFirebaseWithCleanedName()
    {
        start();
        activity.LogujFlurryDogadjaj("Otvara FAQ: de");
        // Flurry gets the name unchanged. The Unity log line shows the Firebase form, where the
        // colon and the space each became an underscore: "Otvara FAQ: de" becomes
        // "Otvara_FAQ__de".
        assertTrue(events().contains("Otvara FAQ: de key " + UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL));
        assertTrue(logged("Unity", "Loguj Flurry Dogadjaj android studio : Otvara_FAQ__de"));
    }

    @Test
    public void lifecycleReachesUnityAndDestroyReleasesBillingReceiverAndIdLookup()
    {
        start();
        // The purchase-update receiver is expected only after PokrenutUnity and the idle that
        // follows it.
        activity.PokrenutUnity("x");
        idle();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(PURCHASES_UPDATED)).isEmpty());
        controller.pause();
        assertTrue(logged("UnityPlayer", "pause"));
        assertTrue(logged("AdColony", "pause"));
        controller.resume();
        activity.onWindowFocusChanged(true);
        assertTrue(logged("UnityPlayer", "windowFocusChanged true"));
        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(portrait);
        assertTrue(logged("UnityPlayer", "configurationChanged " + Configuration.ORIENTATION_PORTRAIT));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Only the start of the KeyEvent's text is matched, because its toString goes on with
        // fields that vary.
        assertTrue(logged("UnityPlayer", "injectEvent KeyEvent { action=ACTION_DOWN, keyCode=" + KeyEvent.KEYCODE_BACK));
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(logged("UnityPlayer", "injectEvent MotionEvent"));

        // Taken before destroy, because the test reads the field on this object after the activity
        // has let go of its static reference.
        GameAppClass app = (GameAppClass) activity.getApplication();
        controller.pause().stop().destroy();
        // mHelper is private, so it is read by reflection; destroy must have set it to null.
        assertNull(ReflectionHelpers.getField(activity, "mHelper"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(PURCHASES_UPDATED)).isEmpty());
        assertNull(UnityPlayerActivity.instancaGameAppClass);
        assertNull(app.actForAdvertisingId);
        assertTrue(logged("UnityPlayer", "quit"));
    }
}
