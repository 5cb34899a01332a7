/*
 * Keeps one Google Mobile Ads interstitial ready to show: the constructor sets its ad unit and
 * starts a load, and showAd shows a loaded ad before requesting the next one.
 */
package com.belbera.hoarding.photo.frame.utils;

import android.content.Context;

import com.belbera.hoarding.photo.frame.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdManager {

    private InterstitialAd interstitialAd;
    /**
     * Field initializers run before the constructor body, so this request already exists when the
     * constructor's first load uses it.
     */
    AdRequest adRequest = new AdRequest.Builder().build();

    public InterstitialAdManager(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));
        interstitialAd.loadAd(adRequest);
    }

    public final void loadAd() {

        this.interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the ad if it is loaded, then requests a new one.
     */
    public final void showAd() {
        // If no ad has loaded yet, nothing is shown, but the load below still runs.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
        loadAd();
    }

}
