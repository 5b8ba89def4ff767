/*
 * Menu screen that starts the Mobile Ads SDK and loads a banner into the adView slot. It wires six
 * buttons so that each one opens its own training activity, TRAINING_T1 through TRAINING_T6.
 */
package com.free.MS_900_F

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class TRAINING : AppCompatActivity() {

    private val TAG = "Log.d"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.training)

        // The completion callback is empty, so nothing waits for initialization to finish before
        // the banner request below is made.
        MobileAds.initialize(this) {}

        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        Log.d(TAG, "Banner is starting.")

        val btnT1 = findViewById<Button>(R.id.btnT1)
        val btnT2 = findViewById<Button>(R.id.btnT2)
        val btnT3 = findViewById<Button>(R.id.btnT3)
        val btnT4 = findViewById<Button>(R.id.btnT4)
        val btnT5 = findViewById<Button>(R.id.btnT5)
        val btnT6 = findViewById<Button>(R.id.btnT6)

        // Each listener starts a new activity without finishing this one. The menu therefore stays
        // beneath the opened page in the back stack, and finishing that page returns here.
        btnT1.setOnClickListener {
            val intent = Intent(this, TRAINING_T1::class.java)
            startActivity(intent)
        }

        btnT2.setOnClickListener {
            val intent = Intent(this, TRAINING_T2::class.java)
            startActivity(intent)
        }

        btnT3.setOnClickListener {
            val intent = Intent(this, TRAINING_T3::class.java)
            startActivity(intent)
        }

        btnT4.setOnClickListener {
            val intent = Intent(this, TRAINING_T4::class.java)
            startActivity(intent)
        }

        btnT5.setOnClickListener {
            val intent = Intent(this, TRAINING_T5::class.java)
            startActivity(intent)
        }

        btnT6.setOnClickListener {
            val intent = Intent(this, TRAINING_T6::class.java)
            startActivity(intent)
        }
    }
}
