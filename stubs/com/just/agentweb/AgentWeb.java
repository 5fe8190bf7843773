// Stand-in for the unserved AgentWeb library (com.just.agentweb): builds an android.webkit.WebView in the given parent.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;

/**
 * A WebView in a frame added to the parent given to the builder, with a progress line at its top and
 * an error view over it when the main page fails. Built by
 * {@code AgentWeb.with(activity).setAgentWebParent(...)...createAgentWeb().ready().go(url)}.
 */
public final class AgentWeb {

    /** STRICT_CHECK adds only JS objects that have @JavascriptInterface methods. */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private static final int DEFAULT_INDICATOR_COLOR = Color.parseColor("#1AAD19");
    private static final int DEFAULT_INDICATOR_HEIGHT_DP = 2;

    private final Activity activity;
    private final Builder builder;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private View errorView;

    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();
    private final JsAccessEntrace jsAccessEntrace = new JsAccessEntrace();
    private final WebCreator webCreator = new WebCreator();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private AgentWeb(Builder b) {
        activity = b.activity;
        builder = b;
        frame = new FrameLayout(activity);
        if (b.webLayout != null) {
            webView = b.webLayout.getWebView();
            frame.addView(b.webLayout.getLayout(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            webView = b.webView != null ? b.webView : new WebView(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(
                b.indicatorColor == -1 ? DEFAULT_INDICATOR_COLOR : b.indicatorColor));
        int heightDp = b.indicatorHeight > 0 ? b.indicatorHeight : DEFAULT_INDICATOR_HEIGHT_DP;
        int heightPx = Math.round(heightDp * activity.getResources().getDisplayMetrics().density);
        indicator.setVisibility(b.useIndicator ? View.VISIBLE : View.GONE);
        frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

        b.parent.addView(frame, b.layoutParams);

        DefaultWebClient client = new DefaultWebClient(activity, this, b.interceptUnknownUrl, b.openOtherPageWays);
        if (b.middlewareWebClient != null) {
            client.setDelegate(b.middlewareWebClient);
            b.middlewareWebClient.setDelegate(b.webViewClient);
        } else {
            client.setDelegate(b.webViewClient);
        }
        webView.setWebViewClient(client);

        WebChromeClient chrome = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(builder.useIndicator && newProgress < 100 ? View.VISIBLE : View.GONE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                boolean refused = builder.permissionInterceptor != null && builder.permissionInterceptor.intercept(
                        origin, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, "location");
                callback.invoke(origin, !refused, false);
            }
        };
        if (b.middlewareWebChrome != null) {
            chrome.setDelegate(b.middlewareWebChrome);
            b.middlewareWebChrome.setDelegate(b.webChromeClient);
        } else {
            chrome.setDelegate(b.webChromeClient);
        }
        webView.setWebChromeClient(chrome);
    }

    /** Applies the WebView settings (the builder's, or AgentWebSettingsImpl's). */
    public AgentWeb ready() {
        IAgentWebSettings settings = builder.settings != null ? builder.settings : AgentWebSettingsImpl.getInstance();
        settings.toSetting(webView);
        return this;
    }

    /** Loads url; a null or empty url loads nothing. */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Back goes back in the WebView's history while it can; returns whether the key was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Clears the WebView's memory and disk cache. */
    public void clearWebCache() {
        webView.clearCache(true);
    }

    void showErrorView() {
        if (builder.errorLayoutRes == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayoutRes, frame, false);
            View reload = builder.errorReloadId != 0 ? errorView.findViewById(builder.errorReloadId) : null;
            (reload != null ? reload : errorView).setOnClickListener(v -> {
                hideErrorView();
                webView.reload();
            });
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** Exposes Java objects to the page's scripts. */
    public final class JsInterfaceHolder {
        private JsInterfaceHolder() {
        }

        /** Adds object under name (window.name in the page), unless STRICT_CHECK finds no @JavascriptInterface method. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (builder.securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
                return this;
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }

        private boolean hasJavascriptInterface(Object object) {
            for (Method method : object.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Runs script in the page. */
    public final class JsAccessEntrace {
        private JsAccessEntrace() {
        }

        /** Evaluates js (a complete expression such as {@code f("a")}) in the page, on the main thread. */
        public void quickCallJs(String js) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.evaluateJavascript(js, null);
            } else {
                webView.post(() -> webView.evaluateJavascript(js, null));
            }
        }
    }

    public final class WebCreator {
        private WebCreator() {
        }

        public WebView getWebView() {
            return webView;
        }
    }

    /** Hands the activity's lifecycle on to the WebView. */
    public final class WebLifeCycle {
        private WebLifeCycle() {
        }

        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        /** Stops the page, takes the frame out of its parent and destroys the WebView. */
        public void onDestroy() {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) {
                parent.removeView(frame);
            }
            webView.destroy();
        }
    }

    /** Collects the options of one AgentWeb; createAgentWeb() builds it. */
    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor = -1;
        private int indicatorHeight = -1;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private WebView webView;
        private PermissionInterceptor permissionInterceptor;
        private IWebLayout webLayout;
        private boolean interceptUnknownUrl;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private MiddlewareWebChromeBase middlewareWebChrome;
        private MiddlewareWebClientBase middlewareWebClient;
        private IAgentWebSettings settings;
        private int errorLayoutRes;
        private int errorReloadId;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A progress line of color (-1: default) and height in dp (-1: default) at the top. */
        public Builder useDefaultIndicator(int color, int heightDp) {
            useIndicator = true;
            indicatorColor = color;
            indicatorHeight = heightDp;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** The WebView to use; null makes a new one. */
        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public Builder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        /** Accepted for the app's call; AgentWeb has no UI controller hooks. */
        public Builder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            return this;
        }

        /** Keeps links with schemes the WebView cannot load out of it. */
        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            middlewareWebChrome = middleware;
            return this;
        }

        public Builder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            middlewareWebClient = middleware;
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** Layout shown over the page when it fails to load; a click on reloadId (0: anywhere) reloads. */
        public Builder setMainFrameErrorView(int layoutRes, int reloadId) {
            errorLayoutRes = layoutRes;
            errorReloadId = reloadId;
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        /** Builds the views in the parent; then ready() applies the settings and go(url) loads. */
        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
