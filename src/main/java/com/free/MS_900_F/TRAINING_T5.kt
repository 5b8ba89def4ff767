/*
 * Displays the fifth training page in a WebView and manages leaving the screen, where an
 * interstitial ad may be shown. During onCreate the WebView is configured, and the page URL is
 * loaded only if connectivity is reported. Otherwise an indefinite snackbar offers to close the
 * app. An asynchronous ad request runs alongside, and its callback keeps the outcome in
 * mInterstitialAd for the exit dialog's QUIT handler. The system back press is disabled, so the
 * dialog behind btnBack and the offline CLOSE action are the ways out.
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

class TRAINING_T5 : AppCompatActivity() {

    // タグ
    private val TAG = "Log.d"

    // ins. video
    private var mInterstitialAd: InterstitialAd? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.training_t5)

            // AdBuildRequest
            val adRequest = AdRequest.Builder().build()

            // webView
            val webT5: WebView = findViewById(R.id.webT5)
            // btn_back
            val btnBack : ImageButton = findViewById(R.id.btnBack)

            // A bare WebViewClient is set so navigation stays in webT5 rather than launching a
            // separate browser app.
            webT5.webViewClient = object : WebViewClient() {}
            webT5.settings.javaScriptEnabled = true
            webT5.settings.allowFileAccess = true
             // Evaluated only at creation, so a later reconnection does not trigger a load.
             if (isInternetAvailable(this)) {
                Log.d(TAG, "Internet connection: TRAINING P5.")
                webT5.loadUrl("https://content.example/root/XXXXX/01_new/02_MICROSOFT/04_Modern/MS-900/01_training/training5/")
            }
            else {
                 Log.d(TAG, "No internet connection: TRAINING P5.")
                 // LENGTH_INDEFINITE keeps the prompt visible, and finishAffinity then closes
                 // every activity in this task from here downward.
                 Snackbar.make(webT5, "No internet connnection, please close the apps.", Snackbar.LENGTH_INDEFINITE)
                     .setAction("CLOSE") {
                         Log.d(TAG, "CLOSE the APPS")
                         finishAffinity()}.show()
            }


            // Load the InterstitialAd
            InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, object : InterstitialAdLoadCallback(){
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "Interstitial Ad was Failed.")
                    // After a failed load, the exit path always takes the branch that logs that no
                    // ad was loaded.
                    mInterstitialAd = null
                }
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Interstitial Ad was Loaded.")
                    mInterstitialAd = interstitialAd}})

            // btn_back
            btnBack.setOnClickListener {
                AlertDialog.Builder(this)
                    .setTitle("EXIT")
                    .setMessage("Are you sure you want to quit?")
                    .setPositiveButton("QUIT") { dialog, which ->
                        finish()
                        // The ad is shown only when the load has succeeded before QUIT is tapped,
                        // so a slow load means the user leaves with no ad.
                        if(mInterstitialAd != null){
                            mInterstitialAd?.show(this)
                            Log.d(TAG, "Interstitial Ad was showing.")
                        }else{
                            Log.d(TAG, "Interstitial Ad wasn't loaded yet.")
                        }
                    }.setNegativeButton("CANCEL") { dialog, which ->}.create().show()}

    }

    /**
     * An empty body without super disables system back, so the user must use btnBack's
     * confirmation dialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() { /* OVERRIDE BACK PRESS */  }

}
