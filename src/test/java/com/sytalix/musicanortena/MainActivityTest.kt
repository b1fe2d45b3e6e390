/*
 * Drives MainActivity in Robolectric through its station list, its empty state with reload, its
 * floating menu, its share and store buttons and its row taps. Each test builds a new activity
 * through start, which can set the raw station text first; without it the activity lists eleven
 * stations. Clicks are performed on the real views, and the intents they start are read back from
 * the shadow activity, oldest first.
 */
package com.sytalix.musicanortena

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * One station in the JSON form the activity reads; after a reload its "nombre" comes back as
     * the Model title.
     */
    private val station = """{"nombre":"La Grupera","desc":"La mera mera.","ruta":"http://x/","img":"lagrupera"}"""

    /**
     * controller.get() returns the activity before any lifecycle call, so a body set here is in
     * place when setup() runs onCreate, start and resume.
     */
    private fun start(body: String? = null): MainActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launcher)
        if (body != null) controller.get().body = body
        return controller.setup().get()
    }

    private fun MainActivity.view(id: Int): View = findViewById(id)

    @Test
    fun listsTheStationsWithTheirImagesAndHidesTheEmptyState() {
        val activity = start()
        val adapter = activity.listView.adapter
        // With no body the list holds eleven stations, and row 1 is the second of them.
        assertEquals(11, adapter.count)
        val row = adapter.getView(1, null, activity.listView)
        assertEquals("La Invasora 104.7", row.findViewById<TextView>(R.id.textTitle).text.toString())
        assertEquals("La que esta Bien Parada", row.findViewById<TextView>(R.id.textDescription).text.toString())
        // createdFromResId tells which drawable resource the row's ImageView was given.
        assertEquals(R.drawable.lainvasora, shadowOf(row.findViewById<ImageView>(R.id.imageView).drawable).createdFromResId)
        assertEquals(View.INVISIBLE, activity.view(R.id.textView).visibility)
        assertEquals(View.INVISIBLE, activity.view(R.id.btn_reload).visibility)

        // An img name that matches no drawable, passed through mostrar, gets R.drawable.stereomax
        // instead.
        val unknown = JSONArray("[" + station.replace("lagrupera", "desconocida") + "]")
        assertEquals(R.drawable.stereomax, activity.mostrar(unknown, mutableListOf(), activity.listView)[0].img)
    }

    @Test
    fun anEmptyListKeepsTheEmptyStateAndReloadListsAgain() {
        // An empty JSON array leaves nothing to list, so the empty-state text and the reload
        // button stay visible.
        val activity = start("[]")
        assertEquals(0, activity.listView.adapter.count)
        assertEquals(View.VISIBLE, activity.view(R.id.textView).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.btn_reload).visibility)

        // Reload lists arrayEst again, so putting one station in it before the click fills the
        // list and hides the empty state.
        activity.arrayEst = JSONArray("[$station]")
        activity.view(R.id.btn_reload).performClick()
        assertEquals(View.INVISIBLE, activity.view(R.id.textView).visibility)
        assertEquals(View.INVISIBLE, activity.view(R.id.btn_reload).visibility)
        assertEquals("La Grupera", (activity.listView.adapter.getItem(0) as Model).title)
    }

    @Test
    fun menuButtonShowsAndHidesStoreAndShareWithTheirAnimations() {
        val activity = start()
        val (btn1, btn2, btn3) = listOf(R.id.btn1, R.id.btn2, R.id.btn3).map { activity.view(it) }
        assertEquals(View.INVISIBLE, btn2.visibility)

        // The first click opens the menu and the second closes it; each sets its own animation on
        // btn1, hence the differing instance.
        btn1.performClick()
        assertEquals(View.VISIBLE, btn2.visibility)
        assertEquals(View.VISIBLE, btn3.visibility)
        val open = btn1.animation
        assertNotNull(open)
        assertNotNull(btn2.animation)

        btn1.performClick()
        assertEquals(View.INVISIBLE, btn2.visibility)
        assertEquals(View.INVISIBLE, btn3.visibility)
        assertNotSame(open, btn1.animation)
    }

    @Test
    fun shareOpensAChooserForTheStoreLink() {
        val activity = start()
        activity.view(R.id.btn3).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(activity.getString(R.string.send_to), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        // The chooser wraps the ACTION_SEND intent that carries the store link as plain text.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.sytalix.musicanortena"))
    }

    @Test
    fun storeButtonOpensTheMarketPageOrElseTheWebPage() {
        val activity = start()
        activity.view(R.id.btn2).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The store button tries the market: address first.
        assertEquals(Uri.parse("market://details?id=com.sytalix.musicanortena"), intent.data)

        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sytalix.musicanortena"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo())
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the market: intent fails and the web intent registered
        // above is the one started.
        shadowOf(activity.application).checkActivities(true)
        activity.view(R.id.btn2).performClick()
        assertEquals(web.data, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun tappingARowAsksForAnAdAndOpensTheStation() {
        val activity = start()
        // Position and id 2 pick the third station of the list.
        activity.listView.performItemClick(null, 2, 2)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Activity_radio_est::class.java.name, intent.component!!.className)
        assertEquals("http://tunein.com/popout/player/s139932/", intent.getStringExtra("ruta"))
        assertEquals("La Mejor FM Oaxaca", intent.getStringExtra("nombre"))

        // InterstitialAd.load posts its failure to the main looper, so idling it delivers the "No
        // ad was served" message, which the test expects to see in a toast.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No ad was served"))
    }
}
