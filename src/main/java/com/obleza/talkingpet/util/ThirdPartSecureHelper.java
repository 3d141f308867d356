/*
 * Supplies the last literal piece, which SecurePublicKeyHelper appends after its own two parts.
 */
package com.obleza.talkingpet.util;

public class ThirdPartSecureHelper
{
    public static String returnThirdPart()
    {
        return "PEYCBl37S+lvZhj/y6iB7T86KEwAMlHDCpNCsilKL6OytvO+D2BBJMeq6e/LGXuOk7aze9+z/uqSOKWidaqab";
    }
}
