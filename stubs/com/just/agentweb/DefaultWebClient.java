// Stand-in for the unserved AgentWeb library (com.just.agentweb): AgentWeb's own WebViewClient, first in the chain.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Keeps links with a scheme the WebView cannot load (tel:, weixin:, ...) out of it when
 * interceptUnkownUrl was set, opening them in another app only for OpenOtherPageWays.DIRECT, and
 * shows AgentWeb's error view when the main frame fails to load. Everything is then handed on.
 */
public class DefaultWebClient extends WebViewClient {

    /** What to do with a link the WebView cannot load. */
    public enum OpenOtherPageWays {
        /** Open it in the app that handles it. */
        DIRECT,
        /** Do nothing. */
        DISALLOW
    }

    private final Activity activity;
    private final AgentWeb agentWeb;
    private final boolean interceptUnknownUrl;
    private final OpenOtherPageWays openOtherPageWays;
    private boolean mainFrameError;

    DefaultWebClient(Activity activity, AgentWeb agentWeb, boolean interceptUnknownUrl,
                     OpenOtherPageWays openOtherPageWays) {
        this.activity = activity;
        this.agentWeb = agentWeb;
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.openOtherPageWays = openOtherPageWays;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        boolean loadable = scheme == null || scheme.equals("http") || scheme.equals("https")
                || scheme.equals("file") || scheme.equals("about") || scheme.equals("data")
                || scheme.equals("javascript");
        if (interceptUnknownUrl && !loadable) {
            if (openOtherPageWays == OpenOtherPageWays.DIRECT) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException ignored) {
                    // no app handles it: the link is dropped
                }
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameError = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mainFrameError = true;
            agentWeb.showErrorView();
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mainFrameError) {
            agentWeb.hideErrorView();
        }
        super.onPageFinished(view, url);
    }
}
