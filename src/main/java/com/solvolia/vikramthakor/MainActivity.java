/*
 * Puts the favourites fragment into the content view when the activity starts.
 */
package com.solvolia.vikramthakor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher: shows the favourites tab.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new Tab3Favourite()).commit();
        }
    }
}
