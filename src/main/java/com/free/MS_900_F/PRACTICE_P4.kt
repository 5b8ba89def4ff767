/*
 * Shows one practice web page in a WebView and guards leaving it with a confirmation dialog that
 * may show an interstitial ad. onCreate sets up the WebView, then either loads the page or, when
 * isInternetAvailable returns false, shows a persistent Snackbar whose action ends the task. An
 * interstitial load starts at the same time, and its callback stores the ad in mInterstitialAd.
 * That field is the only state the QUIT handler reads.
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

class PRACTICE_P4 : AppCompatActivity() {
    /**
     * Null until onAdLoaded runs, and set back to null when a load fails.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private val TAG = "Log.d"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.practice_p4)

        /* Create an ad request */
        val adRequest = AdRequest.Builder().build()
        /* Interstitial Ad Unit */
        val adPracP4 = "ca-app-pub-0000000000000000/0000000000"
        /* Declare and Get views */
        val webP4: WebView = findViewById(R.id.webP4)
        /* Back Button */
        val btnBack: ImageButton = findViewById(R.id.btnBack)
        /* Pratice P4 Webpage link URL */
        val url4 = "https://exams.example/root/XXXXX/01_new/02_MICROSOFT/04_Modern/MS-900/02_practice/practice4/"
        /* No internet connection */
        val message4 = "No internet connnection, please close the apps."
        /* Snackbar close actions */
        val action = "CLOSE"

        // An empty WebViewClient keeps link clicks loading inside this WebView instead of opening
        // another app.
        webP4.webViewClient = object : WebViewClient() {}
        webP4.settings.javaScriptEnabled = true
        webP4.settings.allowFileAccess = true
        // The page is loaded only here, so without a connection nothing in this activity loads it
        // later.
        if (isInternetAvailable(this)) {
            Log.d(TAG, "Internet connection: PRACTICE P4.")
            webP4.loadUrl(url4)
        } else {
            Log.d(TAG, "No internet connection: PRACTICE P4.")
            // LENGTH_INDEFINITE keeps the message up until CLOSE is tapped, and finishAffinity
            // then finishes this activity and those below it in the task.
            Snackbar.make(webP4, message4, Snackbar.LENGTH_INDEFINITE)
                .setAction(action) {
                    Log.d(TAG, "CLOSE the APPS")
                    /* Finish affinity */
                    finishAffinity()
                }
                .show()
        }
        /****************** ADMOB  ********************************************************/
        InterstitialAd.load(
            this,
            adPracP4,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    /* Handle the error */
                    Log.d(TAG, "Interstitial Ad was Failed.")
                    mInterstitialAd = null
                }

                // Runs asynchronously, so the ad may arrive before or after the user taps QUIT.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    /* The mInterstitialAd reference will be null until an ad is loaded */
                    Log.d(TAG, "Interstitial Ad was Loaded.")
                    mInterstitialAd = interstitialAd
                }
            })
        /*********************************************************************************/
        /* Back Button and its actions */
        btnBack.setOnClickListener {
            /* Alert Dialog */
            val dialog = AlertDialog.Builder(this)
            dialog.setTitle("EXIT")
                .setMessage("Are you sure you want to quit?")
            /* Button Alert Dialog */
            dialog.setPositiveButton("QUIT") { _, _ ->
                /* Destroy the current activity */
                finish()
                // Checked at tap time, so if the load has not completed, or has failed, the
                // activity still closes with no ad.
                if (mInterstitialAd != null) {
                    mInterstitialAd?.show(this)
                    Log.d(TAG, "Interstitial Ad was showing.")
                } else {
                    Log.d(TAG, "Interstitial Ad wasn't loaded yet.")
                }
            }
            dialog.setNegativeButton("CANCEL") { _, _ -> }
            val alertDialog = dialog.create()
            alertDialog.show()
        }
    }

    /**
     * Empty and never calls super, so the system back action does nothing and btnBack is the way
     * out.
     */
    override fun onBackPressed() {
    }
}
