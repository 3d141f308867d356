/*
 * Covers three activity services: the app invite, started for result, and its outcome; the screen
 * orientation, applied after a delay; and the microphone permission flow through
 * UserPermisionsHelper, which tells Unity which explanation dialog to show. Replies come from the
 * shadow activity and the shadow package manager, not from system screens.
 */
package com.obleza.talkingpet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import com.unity3d.player.UserPermisionsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class InviteOrientationPermissionTest extends AppTestBase
{
    /**
     * Serves both as the request code and as the helper's selector for the microphone.
     */
    private static final int MICROPHONE = UserPermisionsHelper.sPERMISSIONS_MICROPHONE_REQUEST_CONST;

    @Test
    public void inviteSentGivesUspesanGoogleInviteAndFailedGivesAToast()
    {
        start();
        activity.PokrenutUnity("x");
        activity.RazneFunkcije("CallGoogleInvite", "Engleski");
        // The invite intent is kept so the replies below are matched to it.
        Intent invite = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", invite.getAction());
        // Two invitation ids give one UspesanGoogleInvite and the log "Sent 2 invitations".
        shadowOf(activity).receiveResult(invite, Activity.RESULT_OK,
                new Intent().putExtra("com.google.android.gms.appinvite.RESULT_INVITATION_IDS", new String[] {"a", "b"}));
        assertEquals(Collections.singletonList("nebitno"), sent("UspesanGoogleInvite"));
        assertTrue(logged("Unity", "Sent 2 invitations"));

        // A cancelled reply gives the toast and no second UspesanGoogleInvite.
        shadowOf(activity).receiveResult(invite, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Failed to send the invitation", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sent("UspesanGoogleInvite").size());
    }

    @Test
    public void orientationTurnsTheScreenHalfASecondAfterZaKaziOkretanje()
    {
        start();
        activity.PodesiOrjenaticiju("portret");
        activity.ZaKaziOkretanje();
        // 0.6 s passes the half-second delay after ZaKaziOkretanje; checking earlier would see the
        // old orientation.
        waitSeconds(0.6);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.PodesiOrjenaticiju("landscape");
        activity.ZaKaziOkretanje();
        waitSeconds(0.6);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void microphoneIsExplainedRequestedAndGranted()
    {
        start();
        UserPermisionsHelper permissions = new UserPermisionsHelper(activity);
        assertFalse(permissions.CheckIfUserPermmisionGranted(MICROPHONE));
        // Before any request, asking gives the first explanation dialog.
        permissions.RequestUserPermission(MICROPHONE);
        assertEquals(Collections.singletonList("microphone"), sent("PrikaziPrviDijalog"));
        // This makes the system request for RECORD_AUDIO with the microphone code.
        permissions.PozoviPermisijuMicrophone("x");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MICROPHONE, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Granting through the shadow application makes the helper's check pass.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(permissions.CheckIfUserPermmisionGranted(MICROPHONE));
    }

    @Test
    public void refusedOnceAsksAgainRefusedForGoodSendsToSettingsUnknownCodeIsIgnored()
    {
        start();
        UserPermisionsHelper permissions = new UserPermisionsHelper(activity);
        // With the rationale flag set, the first dialog is asked for; after the flag is cleared,
        // the same request asks for the second dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        permissions.RequestUserPermission(MICROPHONE);
        assertEquals(Collections.singletonList("microphone"), sent("PrikaziPrviDijalog"));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        permissions.RequestUserPermission(MICROPHONE);
        assertEquals(Collections.singletonList("microphone"), sent("PrikaziDrugiDijalog"));

        permissions.GoToSettingsMicrophone("x");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets the app's own details page through a package: URI.
        assertEquals("package:com.obleza.talkingpet", settings.getDataString());

        // An unknown code sends nothing to Unity and never reads as granted, so both dialog counts
        // stay at one.
        permissions.RequestUserPermission(2002);
        assertFalse(permissions.CheckIfUserPermmisionGranted(2002));
        assertEquals(Arrays.asList(1, 1), Arrays.asList(sent("PrikaziPrviDijalog").size(), sent("PrikaziDrugiDijalog").size()));
    }
}
