/*
 * Stand-in for Supersonic's integration check (see com.supersonic.mediationsdk.sdk.Supersonic).
 */
package com.supersonic.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper
{
    public static void validateIntegration(Activity activity)
    {
        Log.i("Supersonic", "integration valid");
    }
}
