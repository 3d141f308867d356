/*
 * Starts a Flurry analytics session when an activity reports itself created, then reads the Google
 * Play advertising id on a background AsyncTask and sets its MD5 hex hash as the Flurry user id.
 * FlurryActCreated stores the activity and then starts the task. FlurryActDestroyed clears the
 * activity and cancels the task, so a lookup that has not yet read the activity finds null and
 * only logs. gPlayServicesUserId is shared state: the background task writes it and
 * TryToSetFlurryUserID reads it on the same thread. onCreate registers the first instance in
 * UnityPlayerActivity.instancaGameAppClass.
 */
package com.obleza.talkingpet;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GameAppClass extends Application
{
    /**
     * Activity handed to the advertising id lookup; null before FlurryActCreated and after
     * FlurryActDestroyed.
     */
    Activity actForAdvertisingId = null;
    /**
     * Advertising id from the latest lookup; emptied at the start of each run and left empty when
     * the lookup throws.
     */
    String gPlayServicesUserId = "";
    /**
     * Kept so that a later start or FlurryActDestroyed can cancel the running lookup.
     */
    AsyncTask flurryIdTask;
    private void StopFlurryIdTask()
    {
        try
        {
            if (flurryIdTask != null)
            {
                // cancel(true) also asks to interrupt the worker thread; any exception from
                // cancelling is swallowed.
                flurryIdTask.cancel(true);
            }

        }catch (Exception e){}
    }

    /**
     * Hashes the default-charset bytes of s and returns 32 lowercase hex characters, two per byte;
     * if anything throws, including a null s, it returns "", which TryToSetFlurryUserID treats as
     * no id.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF maps a negative byte into 0–255, so (byte)-1 gives "ff"
                // instead of "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Pads single-digit values, e.g. 10 gives "a" and becomes "0a", keeping every byte
                // at two characters.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch(NoSuchAlgorithmException e) {

        }catch(Exception e){}
        return "";
    }

    private void StartFlurryIdTask()
    {
        // An earlier lookup is asked to stop before the field is pointed at a new task.
        StopFlurryIdTask();
        flurryIdTask = new AsyncTask()
        {
            @Override
            protected Object doInBackground(Object[] objects)
            {
                // Cleared first so a failed or skipped lookup never leaves an earlier id in place.
                gPlayServicesUserId = "";

                try
                {
                    if (actForAdvertisingId == null)
                    {
                        Log.i("FLURRY_LOG_TAG"," ----> UnityPlayerActivity.actInstance je null" );
                        return true;
                    }

                    // This call blocks, which is why it runs in doInBackground; if it throws, the
                    // id stays empty and TryToSetFlurryUserID logs that no user id was found.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(actForAdvertisingId);
                    gPlayServicesUserId = adInfo.getId();
                }
                catch (Exception e)
                {
                }


                TryToSetFlurryUserID();
                return true;
            }
        };
        flurryIdTask.execute("start");
        Log.i("FLURRY_LOG_TAG"," ----> Pokrenut flurryIdTask");
    }

    public void FlurryActCreated(Activity act)
    {
        // The API key comes from UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL, the field MyReceiver
        // sets from the A/B preference.
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withListener(new FlurryAgentListener() {
                    @Override
                    public void onSessionStarted() {
                        Log.i("FLURRY_LOG_TAG"," ----> GameAppClass FlurryAgentListener onSessionStarted" );
                    }
                }).build(this, UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL);

        // Must be stored before StartFlurryIdTask, because the background task reads it.
        actForAdvertisingId = act;
        StartFlurryIdTask();
    }

    public void FlurryActDestroyed()
    {
        actForAdvertisingId = null;
        StopFlurryIdTask();

    }
    /**
     * Runs on the task's background thread right after the lookup; the user id is set only when
     * both the advertising id and its hash are non-empty.
     */
    public void TryToSetFlurryUserID()
    {
        if (!gPlayServicesUserId.equals(""))
        {
            Log.i("FLURRY_LOG_TAG", " ---->  User id found: " + gPlayServicesUserId);
            String hashedID = md5(gPlayServicesUserId);
            if(!hashedID.equals(""))
            {
                FlurryAgent.setUserId(hashedID);
                Log.i("FLURRY_LOG_TAG", " ----> Flurryid found: " + hashedID + " and set");
            }
            else {
                Log.i("FLURRY_LOG_TAG", " ----> Flurryid not found");
            }
        }
        else
        {
            Log.i("FLURRY_LOG_TAG", " ----> User id not found");
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Only the first instance is registered, so a later onCreate leaves the stored reference
        // unchanged.
        if(UnityPlayerActivity.instancaGameAppClass == null)
        {
            UnityPlayerActivity.instancaGameAppClass = this;
            Log.i("FLURRY_LOG_TAG"," ----> GameAppClass onCreate() called: " );
        }
    }
}
