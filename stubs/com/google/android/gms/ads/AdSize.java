/*
 * Stand-in for AdMob's banner sizes (see AdView).
 */
package com.google.android.gms.ads;

public enum AdSize
{
    BANNER
}
