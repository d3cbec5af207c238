/*
 * Shows the page given by the "url" extra in a JavaScript-enabled WebView under a toolbar whose up
 * button closes the screen. A progress bar is hidden once the page reports full progress. The back
 * key walks the WebView history before leaving the activity. Views are fetched through an id-keyed
 * cache that fills on the first lookup.
 */
package com.prinerex.base.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.cyteto.R
import java.util.LinkedHashMap

class AdServiceBrowserActivity : AppCompatActivity() {
    var amViewCache: MutableMap<Int, View> = LinkedHashMap()
    fun findViewByIdCached(id: Int): View? {
        var view = amViewCache[id]
        if (view == null) {
            view = delegate.findViewById<View>(id) ?: return null
            amViewCache[id] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.statusBarColor = Color.BLACK
        setContentView(R.layout.activity_browser)
        val url = intent.getStringExtra("url")

        // This lookup runs after setContentView; before that point the toolbar would not be found,
        // and the miss would not be cached.
        setSupportActionBar(findViewByIdCached(R.id.amToolbar) as Toolbar?)
        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true); setDisplayShowHomeEnabled(true) }
        setTitle(R.string.am_lbl_browser)

        // Without a url extra, the WebView stays empty and the progress bar remains visible.
        url?.let {
            (findViewByIdCached(R.id.amWebView) as WebView).apply {
                settings.javaScriptEnabled = true
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // Progress can reach 100 again on later navigations; setting GONE on an
                        // already hidden bar changes nothing.
                        if (newProgress == 100) {
                            (findViewByIdCached(R.id.amProgress) as ProgressBar).visibility = View.GONE
                        }
                    }
                }
                loadUrl(it)
            }
        }
    }

    override fun onBackPressed() {
        (findViewByIdCached(R.id.amWebView) as WebView).let {
            if (it.canGoBack()) {
                it.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }
    /**
     * Up closes the activity outright instead of stepping back through the WebView history the way
     * the back key does.
     */
    override fun onSupportNavigateUp(): Boolean {
        finishAfterTransition()
        return true
    }

}
