// Stand-in for the unserved ShareSDK (cn.sharesdk.framework): a share target that reports every share as done.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * One share target by name. The real sharing service is outside the app, so share() keeps the
 * ShareParams and reports onComplete, with the params' values, to the listener on the main thread.
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private ShareParams lastShareParams;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastShareParams = params;
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final HashMap<String, Object> result = new HashMap<>(params.values);
        new Handler(Looper.getMainLooper()).post(() -> l.onComplete(Platform.this, ACTION_SHARE, result));
    }

    /** The params of the last share(), or null. */
    public ShareParams getShareParams() {
        return lastShareParams;
    }

    /** What to share: type, title, text, link and image. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        /** The value set under key ("shareType", "title", "text", "url", "imageUrl", "imagePath", "imageData"). */
        public Object get(String key) {
            return values.get(key);
        }
    }
}
