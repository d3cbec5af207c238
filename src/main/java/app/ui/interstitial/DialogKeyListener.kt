package app.ui.interstitial

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent

/**
 * The dialog is not cancelable, so back is handled here: it closes the ad when released.
 */
class DialogKeyListener(
    private val dialog: Dialog,
    private val fragment: InterstitialDialogFragment
) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        // The down event is consumed too, so only the release closes the ad, and only once.
        if (event.action == KeyEvent.ACTION_UP) fragment.dismissAllowingStateLoss()
        return true
    }
}
