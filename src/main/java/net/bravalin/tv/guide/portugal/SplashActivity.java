/*
 * Empty Activity subclass; the service test expects tapped notifications to open it.
 */
package net.bravalin.tv.guide.portugal;

import android.app.Activity;

public class SplashActivity extends Activity {
}
