/*
 * Robolectric tests that build the MAIN, TRAINING and RANDOM menus, scroll each button into view,
 * click it and match the started activity's class name against an expected map. The TRAINING test
 * also checks its ad banner. The last test covers isInternetAvailable through setOnline, a
 * top-level helper that PagesTest also calls before building a page, because pages read
 * connectivity only once, in onCreate.
 */
package com.free.MS_900_F

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Sets the device online (an active network with internet) or offline (no active network). */
fun setOnline(online: Boolean, vararg capabilities: Int = intArrayOf(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
    // The application context here is the same one the code under test asks for
    // ConnectivityManager, so the shadow state set below is what isInternetAvailable reads.
    val connectivity = RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (!online) {
        // Offline means no active network info at all, not a network that lacks internet, and
        // isInternetAvailable must report false for it.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        return
    }
    // A fresh capabilities object holds only the given values: setOnline(true) adds INTERNET,
    // while setOnline(true, NET_CAPABILITY_MMS) adds only MMS, so hasCapability(INTERNET) is
    // false.
    val caps = ShadowNetworkCapabilities.newInstance()
    capabilities.forEach { shadowOf(caps).addCapability(it) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
}

@RunWith(RobolectricTestRunner::class)
class MenusTest {

    /** Scrolls [view] on screen as a user would and checks that all of it shows there. */
    private fun assertReachable(view: View) {
        // With immediate set to true, any scrolling parent jumps without animation, so the
        // visibility check on the next line sees the final position.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        val shown = Rect()
        // The height > 0 term stops a zero-sized view from passing with an empty rectangle; the
        // shown height must equal the full height, so a view cut off at a screen edge fails.
        assertTrue(view.height > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.height)
    }

    /** Clicks each button of [screen], once it is scrolled on screen, and checks which activity it started. */
    private fun assertStarts(screen: Class<out Activity>, pages: Map<Int, Class<out Activity>>): Activity {
        val activity = Robolectric.buildActivity(screen).setup().get()
        for ((id, page) in pages) {
            val button = activity.findViewById<Button>(id)
            assertReachable(button)
            button.performClick()
            // nextStartedActivity takes intents off a queue, so each click is matched with its own
            // intent; a button that starts nothing yields null and fails on the next line.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(page.name, started.component!!.className)
        }
        // Starting a page must not finish the menu, so it stays in the back stack.
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun mainStartsMenusAndPracticePages() {
        assertStarts(MAIN::class.java, mapOf(
            R.id.btnTraining to TRAINING::class.java, R.id.btnRandom to RANDOM::class.java,
            R.id.btnP1 to PRACTICE_P1::class.java, R.id.btnP2 to PRACTICE_P2::class.java,
            R.id.btnP3 to PRACTICE_P3::class.java, R.id.btnP4 to PRACTICE_P4::class.java,
            R.id.btnP5 to PRACTICE_P5::class.java, R.id.btnP6 to PRACTICE_P6::class.java))
    }

    @Test
    fun trainingMenuShowsBannerAndStartsItsPages() {
        val menu = assertStarts(TRAINING::class.java, mapOf(
            R.id.btnT1 to TRAINING_T1::class.java, R.id.btnT2 to TRAINING_T2::class.java,
            R.id.btnT3 to TRAINING_T3::class.java, R.id.btnT4 to TRAINING_T4::class.java,
            R.id.btnT5 to TRAINING_T5::class.java, R.id.btnT6 to TRAINING_T6::class.java))
        val banner = menu.findViewById<AdView>(R.id.adView)
        assertEquals(View.VISIBLE, banner.visibility)
        // The banner must be scrollable into full view, not merely marked visible.
        assertReachable(banner)
    }

    @Test
    fun randomMenuStartsItsPages() {
        assertStarts(RANDOM::class.java, mapOf(
            R.id.btnR1 to RANDOM_R1::class.java, R.id.btnR2 to RANDOM_R2::class.java,
            R.id.btnR3 to RANDOM_R3::class.java, R.id.btnR4 to RANDOM_R4::class.java,
            R.id.btnR5 to RANDOM_R5::class.java, R.id.btnR6 to RANDOM_R6::class.java))
    }

    @Test
    fun internetIsAvailableOnlyOnAnActiveNetworkWithInternet() {
        val context = RuntimeEnvironment.getApplication()
        setOnline(true)
        assertTrue(isInternetAvailable(context))
        // An active network without INTERNET counts as offline.
        setOnline(true, NetworkCapabilities.NET_CAPABILITY_MMS)
        assertFalse(isInternetAvailable(context))
        setOnline(false)
        assertFalse(isInternetAvailable(context))
    }
}
