/*
 * Fixed ad flags and home page, plus PUSH_URL, a mutable slot MainActivity clears after loading.
 */
package com.galrinia.webviewdemo;

public class MyConstants {
    public static final boolean SHOW_BANNER = true;
    public static final boolean SHOW_INTERSTITIAL = true;
    public static final String HOME_URL = "https://www.example.com/";
    public static String PUSH_URL = "";
}
