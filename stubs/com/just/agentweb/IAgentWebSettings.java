// Stand-in for the unserved AgentWeb library (com.just.agentweb): applies settings to AgentWeb's WebView.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    /** Applies the settings to webView and keeps its WebSettings. */
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
