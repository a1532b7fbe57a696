package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdSize (no ad server). */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
