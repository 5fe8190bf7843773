// Stand-in for the unserved AgentWeb library (com.just.agentweb): the default WebView settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** JavaScript and DOM storage on, pages fitted to the screen width, text at 100%. */
public class AgentWebSettingsImpl implements IAgentWebSettings {

    private WebSettings webSettings;

    /** A new instance: each WebView gets its own. */
    public static AgentWebSettingsImpl getInstance() {
        return new AgentWebSettingsImpl();
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
