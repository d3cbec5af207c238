/*
 * Shows a prepared ad view in a full-screen, non-cancelable dialog with a close button. onCreate
 * applies dialogStyle, then onCreateDialog moves adView into an inflated container and attaches
 * the close-button and key listeners. adView must be set before the dialog is created. When the
 * dialog is dismissed, dismissListener is notified.
 */
package app.ui.interstitial

import ads.InterstitialAd2
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyteto.R
import java.util.LinkedHashMap

class InterstitialDialogFragment : DialogFragment() {

    var adView: View? = null
    var dismissListener: InterstitialAd2.DialogListener? = null

    var dialogStyle: Int = STYLE_NO_TITLE
    val savedViews: MutableMap<Int, View> = LinkedHashMap()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an ad view, a bare full-screen dialog is returned so the fragment still has a
        // dialog to show.
        if (adView == null) {
            return AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen).create()
        }

        val adContainerView = requireActivity().layoutInflater.inflate(R.layout.container_custom_interstitial, null) as RelativeLayout
        // A view can have only one parent, so addView would throw if the ad were still attached,
        // for example from an earlier creation of this dialog.
        if (adView?.parent != null) {
            (adView!!.parent as RelativeLayout).removeView(adView)
        } // Detaches the ad from its parent, if it has one.
        // Index 0 draws the ad first, so the container's other children, such as the close button,
        // sit above it.
        adContainerView.addView(adView, 0) // Places the ad in the container.

        // Sets the ad view's layout parameters.
        adView!!.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

        adContainerView.findViewById<ImageButton>(R.id.amBtnDialogInterstitialClose)
            .setOnClickListener(CloseClickListener(this))

        val builder = AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            .setView(adContainerView)

        val dialog = builder.create()
        dialog.setOnKeyListener(DialogKeyListener(dialog, this))

        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If the commit still throws IllegalStateException, the ad is silently not shown.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: IllegalStateException) {}

    }

    companion object {
        const val defaultStyle = STYLE_NORMAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is not cancelable; back is handled by its key listener.
        isCancelable = false

        // dialogStyle only takes effect if it is set before onCreate runs.
        setStyle(dialogStyle, R.style.FullScreenDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        savedViews.clear()
    }
}
