// Replacement for the WebViewExtras library.
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewExtras {
	/**
	 * Ignores eventName: this stub raises none of the library's chrome-client events.
	 */
	public static void addWebChromeClient(BA ba, WebView webView, String eventName) {
		webView.setWebChromeClient(new WebChromeClient());
	}

	public static void executeJavascript(WebView webView, String javascript) {
		webView.evaluateJavascript(javascript, null);
	}
}
