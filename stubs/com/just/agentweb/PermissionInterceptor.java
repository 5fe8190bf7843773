// Stand-in for the unserved AgentWeb library (com.just.agentweb): lets the app refuse a page's permission request.
package com.just.agentweb;

/** Returns true to refuse the permissions a page at url asks for (action names the request). */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
