/*
 * Displays the sixth random practice page in a WebView, with JavaScript and file access enabled,
 * if isInternetAvailable returns true. Without a connection, it shows a persistent snackbar whose
 * action closes the app. Meanwhile an interstitial ad loads asynchronously into a field. The back
 * button opens an EXIT dialog that, on QUIT, finishes the activity and shows the ad when one is
 * held. The system back key does nothing.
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

class RANDOM_R6 : AppCompatActivity() {

    private val TAG = "Log.d"
    /**
     * Null until onAdLoaded runs and again after onAdFailedToLoad. The QUIT handler tests it, so
     * quitting early logs that the ad was not loaded instead of showing it.
     */
    private var mInterstitialAd: InterstitialAd? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.random_r6)

        val adRequest = AdRequest.Builder().build()
        val webView = findViewById<WebView>(R.id.webR6)
        val btnBack = findViewById<ImageButton>(R.id.btnBack)

        webView.apply {
            // The empty WebViewClient makes navigation from the loaded page stay in this WebView
            // rather than open an external browser.
            webViewClient = object : WebViewClient() {}
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
        }

        when {
            isInternetAvailable(this) -> {
                Log.d(TAG, "Internet connection: RANDOM P6.")
                webView.loadUrl("https://content.example/root/XXXXX/01_new/02_MICROSOFT/04_Modern/MS-900/03_random/random6/")
            }

            else -> {
                Log.d(TAG, "No internet connection: RANDOM P6.")

                // With LENGTH_INDEFINITE, the message does not time out. Its CLOSE action calls
                // finishAffinity, which closes this activity and the ones below it in the same
                // task.
                val snackBar = Snackbar.make(
                    webView,
                    "No internet connnection, please close the apps.",
                    Snackbar.LENGTH_INDEFINITE
                )
                snackBar.setAction("CLOSE") {
                    Log.d(TAG, "CLOSE the APPS")
                    finishAffinity()
                }
                snackBar.show()
            }
        }

        val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        // The ad load is asynchronous and does not block the page. Its outcome reaches
        // mInterstitialAd only through these callbacks, possibly after the user has already tapped
        // QUIT.
        InterstitialAd.load(this, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, "Interstitial Ad was Failed.")
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Interstitial Ad was Loaded.")
                mInterstitialAd = interstitialAd
            }
        })

        btnBack.setOnClickListener {

            val builder = AlertDialog.Builder(this)
            builder.setTitle("EXIT")
            builder.setMessage("Are you sure you want to quit?")
            builder.setPositiveButton("QUIT") { _, _ ->
                finish()
                if (mInterstitialAd != null) {
                    mInterstitialAd?.show(this)
                    Log.d(TAG, "Interstitial Ad was showing.")
                } else {
                    Log.d(TAG, "Interstitial Ad wasn't loaded yet.")
                }
            }
            builder.setNegativeButton("CANCEL") { _, _ ->
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    // Back is disabled; leaving goes through the exit dialog.
    override fun onBackPressed() {
    }
}
