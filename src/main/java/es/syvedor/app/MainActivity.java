/*
 * Declares the app's Android activity, which adds nothing and inherits all its behavior from
 * Capacitor's BridgeActivity.
 */
package es.syvedor.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
