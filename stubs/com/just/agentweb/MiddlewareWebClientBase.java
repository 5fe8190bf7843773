// Stand-in for the unserved AgentWeb library (com.just.agentweb): middleware between AgentWeb's client and the page's own.
package com.just.agentweb;

/** Sees every WebViewClient call before the client given to setWebViewClient; override and call super. */
public class MiddlewareWebClientBase extends WebViewClient {
}
