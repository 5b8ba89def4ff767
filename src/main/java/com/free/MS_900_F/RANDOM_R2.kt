/*
 * Loads the hosted random2 page into a JavaScript-enabled WebView and preloads an interstitial ad
 * for when the user leaves. At creation, a connection means the page loads; no connection means a
 * Snackbar that stays until its CLOSE action closes the app's task. The ad callback writes
 * mInterstitialAd, and only the EXIT dialog's QUIT reads it, so an ad appears only if loading
 * completed first. Back is ignored, leaving the dialog as the sole exit.
 */
package com.free.MS_900_F

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar

class RANDOM_R2: AppCompatActivity() {
    private val TAG = "Log.d"
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.random_r2)

        val adRequest = AdRequest.Builder().build()

        val webView = findViewById<WebView>(R.id.webR2)
        val btn_back = findViewById<ImageButton>(R.id.btnBack)

        // An empty client is enough to keep navigation to linked pages inside this WebView rather
        // than in a separate browser app.
        webView.webViewClient = object : WebViewClient(){}
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true

        // This is the only connectivity check, so a connection lost after this point is not
        // reported.
        if(isInternetAvailable(this)) { // defined in MAIN.kt
            Log.d(TAG, "Internet connection: RANDOM P2.")
            webView.loadUrl("https://content.example/root/XXXXX/01_new/02_MICROSOFT/04_Modern/MS-900/03_random/random2/")
        } else {
            Log.d(TAG, "No internet connection: RANDOM P2.")
            // The Snackbar is indefinite, so it remains until CLOSE is tapped; finishAffinity then
            // ends this activity along with the activities under it in the task that share its
            // affinity.
            Snackbar.make(webView, "No internet connnection, please close the apps.", Snackbar.LENGTH_INDEFINITE).setAction("CLOSE") {
                Log.d(TAG, "CLOSE the APPS")
                this.finishAffinity(); // for closing application
            }.show();
        }
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,object  : InterstitialAdLoadCallback(){
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, "Interstitial Ad was Failed.")
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Interstitial Ad was Loaded.")
                mInterstitialAd = interstitialAd
            }
        })

        btn_back.setOnClickListener { // finish() & showing Ads
            AlertDialog.Builder(this).apply {
                setTitle("EXIT")
                setMessage("Are you sure you want to quit?")
                // finish() comes before the ad check; a null field, whether from a failed load or
                // one still pending, means the quit happens without an ad.
                setPositiveButton("QUIT") { _, _ ->
                    finish()

                    if (mInterstitialAd != null) {
                        mInterstitialAd?.show(this@RANDOM_R2)
                        Log.d(TAG,"Interstitial Ad was showing.")
                    } else {
                        Log.d(TAG,"Interstitial Ad wasn't loaded yet.")
                    }
                }
                setNegativeButton("CANCEL") { _, _ ->

                }
            }.create().show()
        }
    }

    // back navigation is disabled; leaving goes through the EXIT dialog
    override fun onBackPressed() {
    }
    /**
     * Written only by the two load callbacks; a failed load resets it to null.
     */
    private var mInterstitialAd: InterstitialAd? = null
}
