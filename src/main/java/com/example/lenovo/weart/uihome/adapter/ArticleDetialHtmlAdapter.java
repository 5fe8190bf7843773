/*
 * Renders each list item as an HTML string inside a WebView and turns taps on its images into a
 * launch of the picture preview screen. convert loads the HTML; when the page finishes,
 * MyWebViewClient injects a script that sizes images and colours the body for night or day mode,
 * then a second script that attaches click handlers. Those handlers call back into Java through
 * the object registered as "imagelistener", which builds the preview Intent from the dataBean and
 * position the caller set beforehand with setDate and setPostion.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ArticleDetailModel;
import com.example.lenovo.weart.bean.DetialShowTypeModel;
import com.example.lenovo.weart.uihome.activity.ArticleDetialPreViewActivity;
import com.example.lenovo.weart.utils.MyToastUtils;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleDetialHtmlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts as an empty bean so an image tap before setDate still has a bean to put in the
     * Intent.
     */
    private ArticleDetailModel.DataBean dataBean;
    /**
     * One Intent is kept and refilled on each image tap, so its extras are overwritten rather than
     * rebuilt.
     */
    private Intent intent;
    /**
     * Passed to the preview screen as the "position" extra; zero until setPostion is called.
     */
    private int position;

    public ArticleDetialHtmlAdapter() {
        super(R.layout.item_text_html);
        dataBean = new ArticleDetailModel.DataBean();
        intent = new Intent();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        WebView mWebView = helper.findView(R.id.web);
        // 设置WebView是否支持JavaScript脚本
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Returning false leaves each touch unconsumed, so the WebView still scrolls and delivers
        // clicks to the page.
        mWebView.setOnTouchListener((v, event) -> false);
        // The name "imagelistener" must match window.imagelistener in the injected click script,
        // or image taps reach no Java method.
        mWebView.addJavascriptInterface(
                new MJavascriptInterface(getContext()), "imagelistener");
        mWebView.setWebViewClient(new MyWebViewClient());
        // A null base URL loads the item string itself as the page content.
        mWebView.loadDataWithBaseURL(null, item, "text/html", "UTF-8", null);
        mWebView.reload();
    }

    public void setDate(ArticleDetailModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setPostion(int pos){
        this.position = pos;
    }

    public class MJavascriptInterface {

        private Context context;

        /**
         * 定义JS需要调用的方法
         * 被JS调用的方法必须加入@JavascriptInterface注解
         */
        public MJavascriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            MyToastUtils.showCenter(img);
        }

        @JavascriptInterface
        public void openImage(String img,int pos, String[] srcs) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < srcs.length; i++) {
                list.add(srcs[i]);
            }
            intent.setClass(getContext(), ArticleDetialPreViewActivity.class);
            intent.putExtra("listPic",(Serializable) list);
            intent.putExtra("showTypeModels",new ArrayList<DetialShowTypeModel>());
            intent.putExtra("dataBean", dataBean);
            intent.putExtra("H5",true);
            intent.putExtra("currentPosition", pos);
            intent.putExtra("position",position);
            ActivityUtils.startActivity(intent);
        }

    }
    private boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 监听webView
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * 界面加载成功后执行
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // 设置WebView是否支持JavaScript脚本
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Both scripts cap images at the view width with automatic height and set the first
            // iframe to 200px; only the body text and background colours change with night mode.
            if (isDarkMode()) {
                //添加JavaScript代码。在JavaScript中查找所有的img标签，(全局变量)，
                // 设置每一张图片最大宽度是屏幕宽度，设置图片点击函数js
                view.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++){var img = objs[i];       " +
                        "img.style.maxWidth = '100%'; img.style.height = 'auto';}" +
                        "document.getElementsByTagName('body')[0].style.color='#FFFFFF';"+
                        "document.getElementsByTagName('body')[0].style.background='#121212';" +
                        "document.getElementsByTagName('iframe')[0].style.height='200px';" +
                        "})()");
            } else {
                //添加JavaScript代码。在JavaScript中查找所有的img标签，(全局变量)，
                // 设置每一张图片最大宽度是屏幕宽度，设置图片点击函数js
                view.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++){var img = objs[i];       " +
                        "img.style.maxWidth = '100%'; img.style.height = 'auto';}" +
                        "document.getElementsByTagName('body')[0].style.color='#000000';"+
                        "document.getElementsByTagName('body')[0].style.background='#FFFFFF';" +
                        "document.getElementsByTagName('iframe')[0].style.height='200px';" +
                        "})()");
            }
            // Runs after the styling script so the handlers that collect every img src into one
            // array and number each image are attached to the same finished document.
            addImageClickListener(view);
        }

        /**
         * 界面开始加载时执行
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            // 设置WebView是否支持JavaScript脚本
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, facIcon);
        }

        /**
         * 点击图片调用方法
         */
        private void addImageClickListener(WebView mWebView) {
            //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是发挥的时候打开图片
            mWebView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "var array=new Array();"+
                    "for(var j=0;j<objs.length;j++){ "+
                    "array[j]=objs[j].src;}"+
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "objs[i].pos=i;" +
                    "    objs[i].onclick=function()  " +
                    "    {  " +
                    "        window.imagelistener.openImage(this.src,this.pos,array);  " +
                    "    }  " +
                    "}" +
                    "})()");
        }
    }
}
