/*
 * Builds a key string by joining three literal pieces and swapping the case of each ASCII letter.
 * The constructor does all the work, and returnSecurekey returns the stored result.
 */
package com.obleza.talkingpet.util;

public class SecurePublicKeyHelper
{
    private String keySecure;
    private byte[] bytesS;

    public SecurePublicKeyHelper()
    {
        // Order matters: the first part, then the second, then ThirdPartSecureHelper's part.
        keySecure = returnFirstPart() + returnSecondPart() + ThirdPartSecureHelper.returnThirdPart();
        bytesS = keySecure.getBytes();

        // Only A–Z and a–z change, e.g. 'b' becomes 'B' and 'B' becomes 'b'; digits, '+' and '/'
        // are kept.
        for (int i = 0; i < bytesS.length; i++)
        {
            if (bytesS[i] >= (byte)65 && bytesS[i] <= (byte)90)
            {
                bytesS[i] = (byte)((bytesS[i] - (byte)65) +  (byte)97); // A to a    
            }
            else if(bytesS[i] >= (byte)97 && bytesS[i] <= (byte)122)
            {
                bytesS[i] = (byte)((bytesS[i] - (byte)97) + (byte)65); // a to A                        
            }
        }
    }

    public String returnFirstPart()
    {
        return "miibiJanbGKQHKIg9W0baqefaaocaq8amiibcGkcaqeaGgoHkZTwDCIYLfvGp5MV8zpkSoM6i/jdNLjColXAd3xWYzVtBRYGg+f0/JSxA6jMWoI4YoifZH/ATN6gX7d0WJ3l3aZJLyVaIHv5d98JSwIpe";
    }

    public String returnSecondPart()
    {
        return "+p1BqpwMIgol1aYsCA7F6Qq2xkmp2395nuCIt6I7ade0gX2MH5Nc5SDDbjfngrSFDp4v4iSim0QVOv4IoTjhcBH1KiKK6hvoXsbUPvLoYZkHdV+JIknCrbXjM0Hv0xuzSv3C3NR5u3uuiCCZtHksYO9eTv";
    }

    public String returnSecurekey()
    {
        // Builds a new String from the case-swapped bytes using the default charset.
        return new String(bytesS);
    }
}
