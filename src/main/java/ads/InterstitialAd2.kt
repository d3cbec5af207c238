/*
 * Fetches an interstitial ad through the client, builds its view with NativeAdFactory and wraps it
 * in a dialog fragment shown on demand. load must finish with a true callback before showIfReady
 * can display anything, since dialog is lateinit and only assigned there; a false callback leaves
 * it unset. After the first display, showIfReady only counts further calls and returns true.
 */
package ads

import android.annotation.SuppressLint
import com.cyteto.R
import factory.NativeAdFactory
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.ui.interstitial.InterstitialDialogFragment
import app.ads.model.CustomAd
import ads.server.client.AdApiClient

class InterstitialAd2 (val activity: AppCompatActivity, val listener: DialogListener,
                       val loader: AdApiClient?) : AdBase() {
    override fun onShown() {}
    override fun onResumed() {}

    lateinit var customAd:CustomAd
    lateinit var dialog: InterstitialDialogFragment
    var layoutId: Int = R.layout.layout_custom_interstitial
    var dialogStyle: Int = DialogFragment.STYLE_NO_TITLE
    var dialogLoaded: Boolean = false
    var shownCount = 0

    @SuppressLint("InflateParams")
    fun load(customAd: CustomAd, callback: (Boolean) -> Unit) {
        this.customAd = customAd

        // Without a client the load fails at once, though customAd is still stored.
        if (loader == null) {
            callback(false)
            return
        }

        loader.fetchAd(customAd) { adData ->
            if (adData != null) {
                val view = NativeAdFactory.create (
                    apiClient = loader,
                    activity = activity,
                    adLayout = layoutId,
                    customAd = customAd,
                    adData = adData
                )
                if (view != null) {
                    dialog = InterstitialDialogFragment().apply {
                        dialogStyle = this@InterstitialAd2.dialogStyle
                        adView = view
                        dismissListener = listener
                    }
                    // Set once a dialog is built, before it is ever displayed.
                    dialogLoaded = true
                    callback(true)
                } else {
                    callback(false)
                }
            } else {
                callback(false)
            }
        }
    }

    fun showIfReady():Boolean {
        // Once shown, later calls only bump the counter and report success without showing again.
        if (shownCount > 0) {
            shownCount ++
            return true
        }

        var loaded = dialogLoaded && dialog.adView != null
        // The tag check keeps a second copy from being shown while one is already attached under
        // the same tag.
        if (loaded && activity.supportFragmentManager.findFragmentByTag(InterstitialAd2::class.java.name) == null) {
            if (!dialog.isAdded) {
                dialog.show(
                    activity.supportFragmentManager,
                    InterstitialAd2::class.java.name
                )
                shownCount ++
                listener.onShow()
            }
        }
        // Reports whether a dialog was loaded, even when it was not shown because one was already
        // present.
        return loaded
    }

    interface DialogListener {
        fun onShow()
        fun onDismiss()
    }
}
