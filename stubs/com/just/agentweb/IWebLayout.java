// Stand-in for the unserved AgentWeb library (com.just.agentweb): a custom layout that holds the WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** AgentWeb puts getLayout() in its frame and uses getWebView(), which must be inside that layout. */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
