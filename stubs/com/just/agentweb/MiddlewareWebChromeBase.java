// Stand-in for the unserved AgentWeb library (com.just.agentweb): middleware between AgentWeb's chrome client and the page's own.
package com.just.agentweb;

/** Sees every WebChromeClient call before the client given to setWebChromeClient; override and call super. */
public class MiddlewareWebChromeBase extends WebChromeClient {
}
