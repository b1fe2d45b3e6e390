/*
 * Checks that Activity_radio_est, started with the extras "ruta" and "nombre", shows the name and
 * loads that address in its WebView with JavaScript on and a client set.
 */
package com.sytalix.musicanortena

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityRadioEstTest {

    @Test
    fun showsTheNameAndLoadsThePlayerWithJavaScript() {
        val ruta = "http://tunein.com/popout/player/s11152/"
        val intent = Intent().putExtra("ruta", ruta).putExtra("nombre", "La Grupera")
        // setup() runs create, start and resume, so onCreate has already read both extras before
        // the views are checked.
        val activity = Robolectric.buildActivity(Activity_radio_est::class.java, intent).setup().get()
        assertEquals("La Grupera", activity.findViewById<TextView>(R.id.textNombre).text.toString())
        val webView: WebView = activity.findViewById(R.id.webView)
        // lastLoadedUrl records the address last passed to loadUrl.
        assertEquals(ruta, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertNotNull(shadowOf(webView).webViewClient)
    }
}
