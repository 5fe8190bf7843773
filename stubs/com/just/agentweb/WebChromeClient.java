// Stand-in for the unserved AgentWeb library (com.just.agentweb): a WebChromeClient that hands calls on to the next one.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * A link in AgentWeb's chrome chain (AgentWeb's own, then the middleware, then the page's own client).
 * Each method hands on to the next client when there is one; a subclass calls super to do so.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    private android.webkit.WebChromeClient delegate;

    void setDelegate(android.webkit.WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }
}
