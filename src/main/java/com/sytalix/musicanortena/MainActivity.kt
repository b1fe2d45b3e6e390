/*
 * Shows a list of radio stations parsed from an embedded JSON string and opens the selected one in
 * Activity_radio_est. onCreate parses body into arrayEst, then getElements hands it to mostrar,
 * which turns each object into a Model, appends it to list and binds MyAdapter to listView.
 * Tapping a row requests an interstitial ad, shown as soon as it loads, and starts the next screen
 * with that row's ruta and nombre. A main floating button toggles two others, one sharing a store
 * link and one opening the store page.
 */
package com.sytalix.musicanortena

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MainActivity : AppCompatActivity() {

    /**
     * Parsed form of body, set at the start of onCreate and read by getElements, including from
     * the reload button.
     */
    lateinit var arrayEst: JSONArray

    /**
     * True while the two secondary buttons are shown; flipped after each toggle so the next tap
     * does the reverse.
     */
    private var clicked = false
    lateinit var listView: ListView
    /**
     * Holds the loaded ad only between onAdLoaded and the moment it is shown; it stays null after
     * a failed load.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Loaded lazily on the first toggle, so the resource is read only once the activity exists as
     * a context.
     */
    private val rotateOpen: Animation by lazy {  AnimationUtils.loadAnimation(this,R.anim.rotate_open_anim)  }
    private val rotateClose: Animation by lazy {  AnimationUtils.loadAnimation(this,R.anim.rotate_close_anim)  }
    private val fromBottom: Animation by lazy {  AnimationUtils.loadAnimation(this,R.anim.from_boton_anim)  }
    private val toBottom: Animation by lazy {  AnimationUtils.loadAnimation(this,R.anim.to_boton_anim)  }


    private val url = "https://stations.example/estaciones/php/consultasBasicas.php"
    /**
     * Scratch fields overwritten on every pass of mostrar; afterwards they hold the values of the
     * last JSON object.
     */
    var nombre  = ""
    var descripcion = ""
    var ruta = ""
    var img = ""
    /**
     * JSON array of station objects with id, nombre, desc, ruta and img keys; mostrar reads all of
     * these but id.
     */
    var body = "[{\"id\":\"1\",\"nombre\":\"La Nortena ny\",\"desc\":\"La mera mera de la musica grupera\",\"ruta\":\"http:\\/\\/tunein.com\\/popout\\/player\\/s283622\\/\",\"img\":\"lanortena\"},{\"id\":\"2\",\"nombre\":\"La Invasora 104.7\",\"desc\":\"La que esta Bien Parada\",\"ruta\":\"http:\\/\\/tunein.com\\/popout\\/player\\/s24441\\/\",\"img\":\"lainvasora\"},{\"id\":\"3\",\"nombre\":\"La Mejor FM Oaxaca\",\"desc\":\"\\u00a1Aqui Nom\\u00e1s!\",\"ruta\":\"http:\\/\\/tunein.com\\/popout\\/player\\/s139932\\/\",\"img\":\"lamejoroaxaca\"},{\"id\":\"4\",\"nombre\":\"La Que Buena de San Buena\",\"desc\":\"Con la mejor m\\u00fasica norte\\u00f1a\",\"ruta\":\"http:\\/\\/tunein.com\\/popout\\/player\\/s91480\\/\",\"img\":\"kebuenasan\"},{\"id\":\"5\",\"nombre\":\"La Mexicana\",\"desc\":\"Aguascalientes, AG\",\"ruta\":\"http:\\/\\/tunein.com\\/popout\\/player\\/s213168\\/\",\"img\":\"lamexicana\"},{\"id\":\"6\",\"nombre\":\"BANDOLERA 1410\",\"desc\":\"Al Puro Tiro\",\"ruta\":\"http:\\/\\/tunein.com\\/popout\\/player\\/s24491\\/\",\"img\":\"bandolera\"},{\"id\":\"7\",\"nombre\":\"La Raza 97.9\",\"desc\":\"La estaci\\u00f3n de los madrazos\",\"ruta\":\"http:\\/\\/tunein.com\\/popout\\/player\\/s33663\\/\",\"img\":\"laraza\"},{\"id\":\"8\",\"nombre\":\"radio la plebe.com\",\"desc\":\"Estados Unidos\",\"ruta\":\"http:\\/\\/tunein.com\\/popout\\/player\\/s176457\\/\\r\\n\",\"img\":\"laplebe\"},{\"id\":\"9\",\"nombre\":\"La Invasora 98.9 FM\\r\\n\",\"desc\":\"\\u00a1\\u00d3rale Pues!\",\"ruta\":\"http:\\/\\/tunein.com\\/popout\\/player\\/s141431\\/\",\"img\":\"lainvasora2\"},{\"id\":\"10\",\"nombre\":\"Stereo Max FM\",\"desc\":\"La radio que suena al m\\u00e1ximo\",\"ruta\":\"http:\\/\\/tunein.com\\/popout\\/player\\/s8413\\/\",\"img\":\"stereomax\"},{\"id\":\"11\",\"nombre\":\"La Grupera\",\"desc\":\"La mera mera.\",\"ruta\":\"http:\\/\\/tunein.com\\/popout\\/player\\/s11152\\/\",\"img\":\"lagrupera\"}]"
    private var TAG = "MainActivit"
    /**
     * Backing list of the adapter; mostrar appends to it and returns it, so a tapped row's
     * position indexes straight into it.
     */
    var list : MutableList<Model> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Parsed before super.onCreate; a malformed body throws JSONException here and the
        // activity is not created.
        arrayEst = JSONArray(body)
        // setTheme has to run before super.onCreate and setContentView for the theme to apply to
        // the inflated views.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

         // Must be found before getElements runs, since mostrar sets its adapter.
         listView = findViewById(R.id.listView)

        // add button listener
        val fab_add: FloatingActionButton = findViewById(R.id.btn1)
        fab_add.setOnClickListener { onAddButtonClicked() }
        val fab_compart: FloatingActionButton = findViewById(R.id.btn3)
        // Shares the store link as plain text through a chooser titled by the send_to string.
        fab_compart.setOnClickListener { val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.sytalix.musicanortena&hl=es&gl=US")
            startActivity(Intent.createChooser(share, getString(R.string.send_to)))
        }

        val fab_link: FloatingActionButton = findViewById(R.id.btn2)
        fab_link.setOnClickListener {
            // Without an app for the market: scheme, the store page opens on the web instead.
            val uri = Uri.parse("market://details?id=com.sytalix.musicanortena")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sytalix.musicanortena")))
            }
        }

        val btn_recargar: Button = findViewById(R.id.btn_reload)
        btn_recargar.setOnClickListener {
            // Hides the retry controls and rebuilds the rows from arrayEst; the JSON string is not
            // parsed again.
            btn_recargar.visibility = View.INVISIBLE
            val textView: TextView = findViewById(R.id.textView)
            textView.visibility = View.INVISIBLE
            getElements()
        }


        // Initializes the ads SDK before any row tap can call loadInterstitial.
        MobileAds.initialize(this)

        getElements()

        // mostrar runs synchronously, so list is already filled here; with the eleven entries of
        // body, the empty-state text and reload button are hidden at once.
        if (list.size != 0){
            val textView: TextView = findViewById(R.id.textView)
            textView.visibility = View.INVISIBLE
            btn_recargar.visibility = View.INVISIBLE
        }




        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            for (i in 0..list.size){
                if (position == i){
                    // The ad request is asynchronous, so the next activity starts at once and the
                    // ad is shown later, when loading finishes.
                    loadInterstitial()

                    val intent = Intent(this, Activity_radio_est::class.java)
                    // To pass any data to next activity
                    intent.putExtra("ruta", list[i].ruta)
                    intent.putExtra("nombre", list[i].title)
                    // start your next activity
                    startActivity(intent)


                }

            }

        }

    }


    /**
     * Rebuilds the rows by passing arrayEst, the current list and listView to mostrar and keeping
     * the list it returns.
     */
    private fun getElements() {
        val jsonObject = JSONObject()
        jsonObject.put("id", "5")
        Log.d("json object ID", jsonObject.toString())

        list = mostrar(arrayEst, list, listView)
    }


    /**
     * Example: clicked starts false, so the first tap shows btn2 and btn3, slides them up and
     * rotates btn1 open, then sets clicked to true; the second tap hides and reverses all three.
     */
    private fun onAddButtonClicked() {
        setVisibility(clicked)
        setAnimation(clicked)
        clicked = !clicked
    }

    /**
     * Receives the state before the toggle, so false means opening.
     */
    private fun setAnimation(clicked: Boolean) {
        if(!clicked){
            findViewById<FloatingActionButton>(R.id.btn2).startAnimation(fromBottom)
            findViewById<FloatingActionButton>(R.id.btn3).startAnimation(fromBottom)
            findViewById<FloatingActionButton>(R.id.btn1).startAnimation(rotateOpen)
        }else {
            findViewById<FloatingActionButton>(R.id.btn2).startAnimation(toBottom)
            findViewById<FloatingActionButton>(R.id.btn3).startAnimation(toBottom)
            findViewById<FloatingActionButton>(R.id.btn1).startAnimation(rotateClose)
        }
    }

    private fun setVisibility(clicked: Boolean) {
        if(!clicked){
            findViewById<FloatingActionButton>(R.id.btn2).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.btn3).visibility = View.VISIBLE

        }else {
            findViewById<FloatingActionButton>(R.id.btn2).visibility = View.INVISIBLE
            findViewById<FloatingActionButton>(R.id.btn3).visibility = View.INVISIBLE
        }
    }


    /**
     * Each call sends a new request, so several quick taps can load and show several ads in turn.
     */
    fun loadInterstitial() {
        // Request an interstitial ad and show it as soon as it is loaded.
        val adRequest = AdManagerAdRequest.Builder().build()

        InterstitialAd.load(this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest, object : InterstitialAdLoadCallback() {
                // On failure the reference is cleared and the SDK's error message is shown as a
                // toast.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                    Log.d(TAG, adError.message)
                    Toast.makeText(this@MainActivity, adError.message, Toast.LENGTH_SHORT).show()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd
                    Log.d(TAG, "Ad was loaded.")
                    // The callback is attached before show so that onAdShowedFullScreenContent can
                    // clear the reference.
                    mInterstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d(TAG, "Ad was dismissed.")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when fullscreen content failed to show.
                            Log.d(TAG, "Ad failed to show.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.

                            Log.d(TAG, "Ad showed fullscreen content.")
                            // Clearing here keeps the same ad object from being shown again; a
                            // later tap loads a new one.
                            mInterstitialAd = null
                        }
                    }
                    if (mInterstitialAd != null) {
                        Log.d("TAG", "The interstitial show")
                        mInterstitialAd?.show(this@MainActivity)
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.")
                    }
                }
            })
    }

    /**
     * getString throws JSONException when an object lacks nombre, desc, ruta or img; rows added
     * before that point stay in list.
     */
    @Throws(JSONException::class)
    fun mostrar(jsonArray: JSONArray, list: MutableList<Model>, listView: ListView ):MutableList<Model>
    {

        for (i in  0 until jsonArray.length()) {
            // extract each object
            var jsonObject = jsonArray.getJSONObject(i)
            // write all fields
            nombre = jsonObject.getString("nombre")
            descripcion = jsonObject.getString("desc")
            ruta = jsonObject.getString("ruta")
            img = jsonObject.getString("img")
            Log.d("nombre ruta", nombre)
            // map the image key to its drawable
            val imgInter= when(img){
                "lainvasora" -> R.drawable.lainvasora
                "lainvasora2" -> R.drawable.lainvasora2
                "lamexicana" -> R.drawable.lamexicana
                "laplebe" -> R.drawable.laplebe
                "bandolera" -> R.drawable.bandolera
                "kebuenasan" -> R.drawable.kebuenasan
                "lanortena" -> R.drawable.lanortena
                "lamejoroaxaca" -> R.drawable.lamejoroaxaca
                "laraza" -> R.drawable.laraza
                "stereomax" -> R.drawable.stereomax
                "lagrupera" -> R.drawable.lagrupera
                else -> R.drawable.stereomax
            }
            // Appends to the list passed in, which is the activity's own list, so the caller gets
            // the same object back.
            list.add(Model( nombre, descripcion, ruta, imgInter))

        }

        // A fresh adapter is set on each call, so the ListView shows the whole list after every
        // rebuild.
        listView.adapter = MyAdapter(this, R.layout.row, list)
        return list

    }




}
