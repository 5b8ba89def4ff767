/*
 * Runs each test once for every one of the 18 rows, each holding a page class, its WebView id and
 * the URL that page must load. Each test starts with open, which sets connectivity before the page
 * is built, because the page checks it in onCreate. It keeps the controller so that a test can
 * later change the configuration.
 */
package com.free.MS_900_F

import android.app.Activity
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.google.android.material.R as MaterialR
import androidx.appcompat.R as AppCompatR

/** The 18 pages: each loads its own URL, or shows the offline message, and leaves through EXIT. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class PagesTest(private val page: Class<out Activity>, private val webId: Int, private val url: String) {

    companion object {
        private const val SITE = "https://content.example/root/XXXXX/01_new/02_MICROSOFT/04_Modern/MS-900/"
        private const val EXAMS = "https://exams.example/root/XXXXX/01_new/02_MICROSOFT/04_Modern/MS-900/"

        /**
         * JvmStatic exposes the Parameters method as a static Java method on the class; the name
         * pattern {0} labels each case with its page class.
         */
        @JvmStatic
        @Parameters(name = "{0}")
        fun pages(): List<Array<Any>> = listOf(
            arrayOf(TRAINING_T1::class.java, R.id.webT1, SITE + "01_training/training1/"),
            arrayOf(TRAINING_T2::class.java, R.id.webT2, SITE + "01_training/training2/"),
            arrayOf(TRAINING_T3::class.java, R.id.webT3, SITE + "01_training/training3/"),
            arrayOf(TRAINING_T4::class.java, R.id.webT4, SITE + "01_training/training4/"),
            arrayOf(TRAINING_T5::class.java, R.id.webT5, SITE + "01_training/training5/"),
            arrayOf(TRAINING_T6::class.java, R.id.webT6, SITE + "01_training/training6/"),
            arrayOf(PRACTICE_P1::class.java, R.id.webP1, EXAMS + "02_practice/practice1/"),
            arrayOf(PRACTICE_P2::class.java, R.id.webP2, EXAMS + "02_practice/practice2/"),
            arrayOf(PRACTICE_P3::class.java, R.id.webP3, EXAMS + "02_practice/practice3/"),
            arrayOf(PRACTICE_P4::class.java, R.id.webP4, EXAMS + "02_practice/practice4/"),
            arrayOf(PRACTICE_P5::class.java, R.id.webP5, EXAMS + "02_practice/practice5/"),
            arrayOf(PRACTICE_P6::class.java, R.id.webP6, SITE + "02_practice/practice6/"),
            arrayOf(RANDOM_R1::class.java, R.id.webR1, SITE + "03_random/random1/"),
            arrayOf(RANDOM_R2::class.java, R.id.webR2, SITE + "03_random/random2/"),
            arrayOf(RANDOM_R3::class.java, R.id.webR3, SITE + "03_random/random3/"),
            arrayOf(RANDOM_R4::class.java, R.id.webR4, SITE + "03_random/random4/"),
            arrayOf(RANDOM_R5::class.java, R.id.webR5, SITE + "03_random/random5/"),
            arrayOf(RANDOM_R6::class.java, R.id.webR6, SITE + "03_random/random6/"))
    }

    /**
     * open sets this; the rotation check needs the controller itself, not just the activity.
     */
    private lateinit var controller: ActivityController<out Activity>

    private fun open(online: Boolean): Activity {
        setOnline(online)
        controller = Robolectric.buildActivity(page).setup()
        // Runs work posted during setup, such as showing the snackbar, before the assertions look
        // for it.
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    @Test
    fun onlineLoadsItsOwnUrlWithJavaScriptAndFileAccess() {
        val activity = open(online = true)
        val webView = activity.findViewById<WebView>(webId)
        val btnBack = activity.findViewById<ImageButton>(R.id.btnBack)
        // The WebView must be laid out taller than the back button, and the button shown with a
        // nonzero width, so neither is collapsed or hidden.
        assertTrue(webView.isShown && webView.measuredHeight > btnBack.height && btnBack.isShown && btnBack.width > 0)
        // The match is exact, down to the trailing slash.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertNotNull(shadowOf(webView).webViewClient)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.allowFileAccess)

        // Turning the screen keeps the page and its WebView instead of loading it again.
        RuntimeEnvironment.setQualifiers("+land")
        // Robolectric recreates the activity unless its manifest entry declares that it handles
        // the change itself, so assertSame fails if the page is rebuilt.
        controller.configurationChange()
        assertSame(webView, controller.get().findViewById<WebView>(webId))
    }

    @Test
    fun offlineLoadsNothingAndCloseEndsTheApp() {
        val activity = open(online = false)
        // A null last URL means no load was started at all.
        assertNull(shadowOf(activity.findViewById<WebView>(webId)).lastLoadedUrl)
        // The bar's text and action are found by Material's own view ids inside the activity's
        // window.
        val message = activity.findViewById<TextView>(MaterialR.id.snackbar_text)
        assertEquals("No internet connnection, please close the apps.", message.text.toString())
        activity.findViewById<TextView>(MaterialR.id.snackbar_action).performClick()
        assertTrue(activity.isFinishing)
        // Let the bar slide away: Material's SnackbarManager is static and would queue the next page's bar.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
    }

    @Test
    fun backAsksBeforeQuittingAndSystemBackStays() {
        val activity = open(online = true)
        // A full key-down and key-up pair of the system back key must leave the page open.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(activity.isFinishing)

        val btnBack = activity.findViewById<ImageButton>(R.id.btnBack)
        btnBack.performClick()
        // The latest dialog must be an AppCompat AlertDialog, or the cast fails.
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("EXIT", dialog.findViewById<TextView>(AppCompatR.id.alertTitle)!!.text.toString())
        assertEquals("Are you sure you want to quit?",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Runs the work the click posted before checking that the page is still open.
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)

        // The dialog is fetched again, since each click on the back button is expected to show a
        // new one.
        btnBack.performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the positive button ends the page.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
