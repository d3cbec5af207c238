/*
 * Exposes performAction to JavaScript in an Android WebView and hands each action string unchanged
 * to the ActionListener given at construction.
 */
package bridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class JavascriptBridge{

    public interface ActionListener {
        void onAction(String action);
    }

    public ActionListener actionListener;

    public JavascriptBridge(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @JavascriptInterface
    public void performAction(String action) {
        Log.d("JavascriptBridge", "actionClicked(" + action + ")");
        // The action is logged before delegation; a null listener makes this call throw.
        actionListener.onAction(action);
    }
}
