/*
 * Menu screen that loads a banner ad and has six buttons, each opening its own activity. A click
 * starts the target without finishing this screen, so this screen stays beneath it on the back
 * stack and reappears when the launched screen calls finish().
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

class RANDOM: AppCompatActivity() {
    private val TAG = "Log.d"
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        setContentView(R.layout.random)

        // Initialization starts with an empty completion listener, and the banner request goes out
        // right after it without waiting for initialization to complete.
        MobileAds.initialize(this) { }
        val adView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        Log.d(TAG,"Banner is starting.")

        val btnR1 = findViewById<Button>(R.id.btnR1)
        val btnR2 = findViewById<Button>(R.id.btnR2)
        val btnR3 = findViewById<Button>(R.id.btnR3)
        val btnR4 = findViewById<Button>(R.id.btnR4)
        val btnR5 = findViewById<Button>(R.id.btnR5)
        val btnR6 = findViewById<Button>(R.id.btnR6)

        // These are plain explicit intents with no flags, so every tap pushes a new instance of
        // the target activity.
        btnR1.setOnClickListener {
            val intent = Intent(this, RANDOM_R1::class.java)
            startActivity(intent)
        }
        btnR2.setOnClickListener {
            val intent = Intent(this, RANDOM_R2::class.java)
            startActivity(intent)
        }
        btnR3.setOnClickListener {
            val intent = Intent(this, RANDOM_R3::class.java)
            startActivity(intent)
        }
        btnR4.setOnClickListener {
            val intent = Intent(this, RANDOM_R4::class.java)
            startActivity(intent)
        }
        btnR5.setOnClickListener {
            val intent = Intent(this, RANDOM_R5::class.java)
            startActivity(intent)
        }
        btnR6.setOnClickListener {
            val intent = Intent(this, RANDOM_R6::class.java)
            startActivity(intent)
        }

    }
}
