/*
 * Declares an Android activity that shows Flutter content using only FlutterActivity's inherited
 * behavior.
 */
package com.cyteto

import io.flutter.embedding.android.FlutterActivity

/**
 * The empty body overrides nothing, so FlutterActivity's defaults apply unchanged.
 */
class MainActivity : FlutterActivity() {
}
