/*
 * showInterstitial has an empty body, so it returns at once and displays nothing.
 */
package com.solvolia.vikramthakor.Classes;

/**
 * Stand-in for the interstitial ad, an ad service that is not rebuilt here. It shows nothing, so
 * that Up and Back in Video_detail run on to finish the screen.
 */
public class InterAdView {

    public static void showInterstitial() {
    }
}
