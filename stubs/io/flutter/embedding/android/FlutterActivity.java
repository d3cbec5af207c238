// Stand-in for Flutter's embedding activity (an engine, not served here): a plain Activity, so
// that a screen built on it compiles and opens; no Flutter content is rendered.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
