/*
 * Displays one picture: onCreate inflates the layout, then Picasso loads the location passed as
 * the "img" extra into the full_image view asynchronously.
 */
package com.sydavel.www.saodisnap;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows the image at the "img" extra full screen.
 */
public class FullImageView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_view);

        Picasso.with(this).load(getIntent().getStringExtra("img")).into((ImageView) findViewById(R.id.full_image));
    }
}
