/*
 * Displays the privacy policy in a WebView under a toolbar whose up arrow closes the screen.
 */
package com.garnovia.view.activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.cyteto.R

class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // The toolbar becomes the action bar, so supportActionBar and setTitle below act on it.
        setSupportActionBar(toolbar)

        val ab = supportActionBar
        ab?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        setTitle(R.string.action_privacy_policy)

        findViewById<WebView>(R.id.webView).run {
            webChromeClient = WebChromeClient()
            loadUrl("https://privacy.example/p%C3%A1gina-principal")
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing returns to the previous activity, and returning true reports the up event as
        // handled.
        finish()
        return true
    }
}
