/*
 * Shows a credits web page as the whole screen, in a WebView with no title bar.
 */
package br.com.elrorex;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

public class CreditsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, since Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		final WebView webview = new WebView(this);
		webview.loadUrl("http://studio.example/credits/android/");

		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		
		setContentView(webview);
	}

}
