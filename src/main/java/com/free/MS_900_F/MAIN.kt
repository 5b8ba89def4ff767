package com.free.MS_900_F

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

/**
 * True when the device's active network is up and offers internet access. Every page checks it
 * once in onCreate to choose between loading its URL and the offline message.
 */
fun isInternetAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Start screen: opens the TRAINING and RANDOM menus and the six practice pages. It stays in the
 * back stack, so QUIT on a practice page returns here.
 */
class MAIN : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)

        val pages = mapOf(
            R.id.btnTraining to TRAINING::class.java,
            R.id.btnRandom to RANDOM::class.java,
            R.id.btnP1 to PRACTICE_P1::class.java,
            R.id.btnP2 to PRACTICE_P2::class.java,
            R.id.btnP3 to PRACTICE_P3::class.java,
            R.id.btnP4 to PRACTICE_P4::class.java,
            R.id.btnP5 to PRACTICE_P5::class.java,
            R.id.btnP6 to PRACTICE_P6::class.java
        )
        for ((id, page) in pages) {
            findViewById<Button>(id).setOnClickListener {
                val intent = Intent(this, page)
                startActivity(intent)
            }
        }
    }
}
