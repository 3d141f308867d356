/*
 * Stand-in for the Flurry analytics agent: the served versions lack init(Context, String), which
 * MyReceiver calls, and Flurry's service can't be had here. It keeps the API key, how many
 * sessions are open (each context opens and ends its own) and the user id, and writes each event
 * to the log under the tag FlurryAgent with the key it went under.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent
{
    private static final String TAG = "FlurryAgent";
    private static String apiKey;
    private static int openSessions;
    private static String userId;

    public static class Builder
    {
        private FlurryAgentListener listener;

        public Builder withLogEnabled(boolean logEnabled)
        {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener)
        {
            this.listener = listener;
            return this;
        }

        public void build(Context context, String key)
        {
            init(context, key);
            onStartSession(context);
            if (listener != null)
            {
                listener.onSessionStarted();
            }
        }
    }

    public static void init(Context context, String key)
    {
        apiKey = key;
        Log.i(TAG, "init " + key);
    }

    public static void onStartSession(Context context)
    {
        openSessions++;
        Log.i(TAG, "session started " + apiKey);
    }

    public static void onEndSession(Context context)
    {
        openSessions = Math.max(0, openSessions - 1);
        Log.i(TAG, "session ended " + apiKey);
    }

    public static void logEvent(String event)
    {
        Log.i(TAG, "event " + event + " key " + apiKey + (openSessions > 0 ? "" : " (no session)"));
    }

    public static void setUserId(String id)
    {
        userId = id;
        Log.i(TAG, "user id " + userId);
    }
}
