/*
 * Shows a native ad loaded with a default AdRequest before the main screen. skipad opens
 * MainActivity and finishes this screen, so Back does not return to the ad.
 */
package com.sydavel.www.saodisnap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class NativeAd_Before extends AppCompatActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad_before);

        NativeExpressAdView adView = (NativeExpressAdView)findViewById(R.id.native_ad);

        // The ad request has no extra targeting set.
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

    }

    public void skipad(View view){

        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }
}
