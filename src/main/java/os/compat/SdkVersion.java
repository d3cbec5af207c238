/*
 * True on Android S or later, and on preview builds with codename S or after.
 */
package os.compat;

import android.os.Build;

public class SdkVersion {
    public static boolean isAtLeastSdkS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || (!"REL".equals(Build.VERSION.CODENAME) && Build.VERSION.CODENAME.compareTo("S") >= 0);
    }
}
