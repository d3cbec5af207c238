/*
 * The close button of the interstitial dialog. It dismisses even after the state is saved.
 */
package app.ui.interstitial

import android.view.View

class CloseClickListener(private val fragment: InterstitialDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismissAllowingStateLoss()
    }
}
