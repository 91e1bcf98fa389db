/*
 * Shows a native ad, loaded with a default AdRequest, once the main screen has been closed.
 * closeAd ends the screen.
 */
package com.sydavel.www.saodisnap;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class NativeAd_Close extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad__close);

        NativeExpressAdView adView = (NativeExpressAdView)findViewById(R.id.native_ad);

        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    public void closeAd(View view){
        // Finishing this screen leaves nothing of the app open, since MainActivity finished when
        // this screen was started.
        finish();
    }
}
