package com.sytalix.musicanortena

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * The station's screen: its name ("nombre") above its player page ("ruta"), which stays in the app.
 */
class Activity_radio_est : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_radio_est)

        val textNombre: TextView = findViewById(R.id.textNombre)
        textNombre.text = intent.getStringExtra("nombre")

        val webView: WebView = findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("ruta")!!)
    }
}
