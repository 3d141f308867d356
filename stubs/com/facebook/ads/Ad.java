/*
 * Stand-in for Facebook Audience Network's ad type; the network's service can't be had here.
 */
package com.facebook.ads;

public interface Ad
{
}
