// Stand-in for the unserved AgentWeb library (com.just.agentweb): the UI controller type the builder accepts.
package com.just.agentweb;

/** Only named by the app (it passes null); AgentWeb's pages show the WebView's own dialogs. */
public class AgentWebUIControllerImplBase {
}
