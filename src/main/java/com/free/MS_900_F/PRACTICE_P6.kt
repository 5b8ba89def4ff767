/*
 * Shows one hosted practice page in a JavaScript-enabled WebView and preloads an interstitial ad
 * for the way out. With a connection the page loads; without one, a lasting Snackbar offers to
 * close the app. The load callback stores the ad in mInterstitialAd, and the EXIT dialog's QUIT
 * reads it, so the ad shows only if loading finished before QUIT was pressed. Back does nothing,
 * which leaves the dialog as the only exit.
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

class PRACTICE_P6: AppCompatActivity() {
    private val TAG = "Log.d"
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.practice_p6)

        val adRequest = AdRequest.Builder().build()

        val webView = findViewById<WebView>(R.id.webP6)
        val btn_back = findViewById<ImageButton>(R.id.btnBack)

        // Setting any WebViewClient, even an empty one, keeps link navigation inside this WebView
        // instead of handing URLs to an external browser app.
        webView.webViewClient = object : WebViewClient(){}
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true

        // Connectivity is checked only here, at creation, so losing the connection later does not
        // bring up the Snackbar.
        if(isInternetAvailable(this)) { // defined in MAIN.kt
            Log.d(TAG, "Internet connection: PRACTICE P6.")
            webView.loadUrl("https://content.example/root/XXXXX/01_new/02_MICROSOFT/04_Modern/MS-900/02_practice/practice6/")
        } else {
            Log.d(TAG, "No internet connection: PRACTICE P6.")
            // LENGTH_INDEFINITE keeps the message on screen until its action is tapped;
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity.
            Snackbar.make(webView, "No internet connnection, please close the apps.", Snackbar.LENGTH_INDEFINITE).setAction("CLOSE") {
                Log.d(TAG, "CLOSE the APPS")
                this.finishAffinity(); // for closing application
            }.show();
        }
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, object  : InterstitialAdLoadCallback(){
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
                // finish() runs first; the ad is then shown over this activity if one loaded,
                // otherwise the quit goes ahead with no ad.
                setPositiveButton("QUIT") { _, _ ->
                    finish()

                    if (mInterstitialAd != null) {
                        mInterstitialAd?.show(this@PRACTICE_P6)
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
     * Stays null until onAdLoaded fires and is set back to null on a failed load, so the QUIT
     * check sees null both before loading ends and after a failure.
     */
    private var mInterstitialAd: InterstitialAd? = null
}
