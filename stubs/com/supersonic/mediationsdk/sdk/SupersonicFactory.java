/*
 * Stand-in for Supersonic's factory (see Supersonic): one agent for the app.
 */
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory
{
    private static Supersonic instance;

    public static synchronized Supersonic getInstance()
    {
        if (instance == null)
        {
            instance = new Supersonic();
        }
        return instance;
    }
}
