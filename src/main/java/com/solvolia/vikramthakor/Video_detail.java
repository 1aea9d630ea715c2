/*
 * Shows one video's thumbnail, title and description from intent extras, plays it through
 * youtube_play, and toggles whether it is a favourite. onCreate copies the extras into static
 * fields that the menu and click handlers read later. The favourite icon reflects
 * AddtoFavourit.isFavourite when the menu is built, and it is switched each time the menu item
 * adds or removes the stored row. Leaving by the up button or by back requests an interstitial
 * through InterAdView.
 */
package com.solvolia.vikramthakor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solvolia.vikramthakor.Classes.AddtoFavourit;
import com.solvolia.vikramthakor.Classes.InterAdView;
import com.squareup.picasso.Picasso;

public class Video_detail extends AppCompatActivity {

    /**
     * These fields are static, so they hold the values from the most recently created detail
     * screen and are shared by every instance of this activity.
     */
    private static String title;
    private static String duration;
    private static String desc;
    private static String url;
    private static String vtype;
    private static String yid;
    Toolbar toolbar;
    ImageView image;
    Button btnplay;
    Intent intent;
    InterAdView interAdView;
    AddtoFavourit addtoFavourit;
    private Menu mOptionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        // If the layout has no toolbar, no action bar title or up arrow is set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Vikram Thakor");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        addtoFavourit = new AddtoFavourit(this);
        interAdView = new InterAdView();
        AdView mAdView = (AdView) findViewById(R.id.adViewdetail);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        btnplay = (Button) findViewById(R.id.btnplay);
        Intent myIntent = getIntent();
        title = myIntent.getStringExtra("title");
        duration = myIntent.getStringExtra("duration");
        desc = myIntent.getStringExtra("desc");
        url = myIntent.getStringExtra("url");
        vtype = myIntent.getStringExtra("vtype");
        // A missing extra gives null. yid then feeds the thumbnail address, the favourite lookup
        // and the play intent.
        yid = myIntent.getStringExtra("yid");

        image = (ImageView) findViewById(R.id.imagedetail);
        // This uses the same address pattern as the list rows, so the detail image matches the row
        // thumbnail.
        Picasso.with(this).load("http://img.youtube.com/vi/" + yid + "/0.jpg").into(image);

        TextView txttitle = (TextView) findViewById(R.id.txttTitle);
        TextView txtdisc = (TextView) findViewById(R.id.txttDisc);
        txttitle.setText(title);
        txtdisc.setText(desc);
        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getApplicationContext(), youtube_play.class);
                // Only the id is forwarded, so youtube_play gets no title or description.
                intent.putExtra("yid", yid);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.mOptionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_favourite, menu);
        // The menu starts with the default icon from menu_favourite and switches to the filled
        // icon only when a row for yid exists.
        if (addtoFavourit.isFavourite(yid)) {
            mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.favorite_full);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                InterAdView.showInterstitial();
                finish();
                break;
            case R.id.favourite:
                // The check queries the database on every tap, so the toggle follows the stored
                // state. With no row, a tap inserts one and fills the icon; a second tap deletes
                // it and restores the default icon.
                if (!addtoFavourit.isFavourite(yid)) {
                    addtoFavourit.addToFav(title, yid, duration, desc);
                    mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.favorite_full);
                    Toast.makeText(this, "Added To Favourite", Toast.LENGTH_SHORT).show();
                } else {
                    addtoFavourit.removeToFav(yid);
                    mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.favourite);
                    Toast.makeText(this, "Remove From Favourite", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // True is returned for every item, including ones the switch does not match, so each is
        // reported as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Here the interstitial is requested after the superclass has started finishing the
        // activity, which is the reverse of the up-button order.
        InterAdView.showInterstitial();
    }
}
