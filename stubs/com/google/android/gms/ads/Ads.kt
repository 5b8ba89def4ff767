// Stand-in for the ads SDK (com.google.android.gms.ads, play-services-ads), which the package
// registry does not serve. No ad network exists here: it holds only the members the app calls,
// and a banner shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

object MobileAds {
    /** There is nothing to start, so the listener is told at once. */
    fun initialize(context: Context, listener: () -> Unit) = listener()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** The banner's place in a layout; it stays empty. */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}

class LoadAdError(val message: String)
