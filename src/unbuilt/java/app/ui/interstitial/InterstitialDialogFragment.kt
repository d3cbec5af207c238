package app.ui.interstitial

import ads.InterstitialAd2
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyteto.R
import java.util.LinkedHashMap

class InterstitialDialogFragment : DialogFragment() {

    var adView: View? = null
    var dismissListener: InterstitialAd2.DialogListener? = null

    var index: Int = 1
    val savedViews: MutableMap<Int, View> = LinkedHashMap()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no ad view, an empty fullscreen dialog is returned instead of the ad container.
        if (adView == null) {
            return AlertDialog.Builder(lifecycleActivity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen).a()
        }

        val view = lifecycleActivity!!.layoutInflater.inflate(R.layout.container_custom_interstitial, null)
        val adContainerView: RelativeLayout = view as RelativeLayout
        // A view can have only one parent, so the ad is detached from any earlier container before
        // being added here.
        if (adView?.parent != null) {
            (adView!!.parent as RelativeLayout).removeView(adView)
        } // Проверяет, свободна ли реклама, если нет, то отсоединяет ее.
        // Index 0 places the ad beneath the other children, so the close button stays on top.
        adContainerView.addView(adView, 0) // Размещает рекламу в конейнере.

        // Задает параметры view рекламы.
        adView!!.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

        adContainerView.findViewById<ImageButton>(R.id.amBtnDialogInterstitialClose)
            .setOnClickListener(CloseClickListener(this))

        val wrapper = ContextThemeWrapper(
            lifecycleActivity,
            AlertDialog.resolveDialogTheme(lifecycleActivity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        )
        val builder = AlertDialog.Builder(lifecycleActivity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            .also { builder ->
                val inflater = wrapper.getSystemService("layout_inflater") as LayoutInflater
                builder.P.p = adContainerView
            }

        val dialog = builder.a()
        // The key listener receives both the dialog and this fragment.
        dialog.setOnKeyListener(DialogKeyListener(dialog, this))

        return dialog
    }

    override fun e(manager: FragmentManager?, tag: String?) {
        // An IllegalStateException from committing the transaction is swallowed, so showing the
        // dialog can silently do nothing.
        try {
            val ft = BackStackRecord(manager)
            ft.doAddOp(0, this, tag, 1)
            ft.h()
        } catch (e: IllegalStateException) {}

    }

    companion object {
        const val defaultStyle = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets g_4 before setStyle, so the dialog style must be set here in onCreate.
        g_4 = false
        val dialog = mDialog
        if (dialog != null) {
            dialog.setCancelable(false)
        }

        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views are cleared with the view hierarchy so they are not held past it.
        savedViews.clear()
    }
}
