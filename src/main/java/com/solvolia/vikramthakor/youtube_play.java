/*
 * Fills the screen with a WebView that loads one embed page and keeps no other state.
 */
package com.solvolia.vikramthakor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the video of the extra "yid" on its YouTube embed page, in a WebView.
 */
public class youtube_play extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // The embed page runs its player through JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // If the extra is missing, getStringExtra gives null and the URL ends in "null".
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("yid"));
    }
}
