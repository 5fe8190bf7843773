/*
 * Builds a shareable long image off the main thread. startDraw runs draw then save on a new
 * thread, and then posts the resulting path or null back to the main looper for the listener. draw
 * first loads every bitmap and lays out every text block, adds up their heights into one canvas
 * height, and then paints the same blocks top to bottom in the same order. setData must be called
 * before startDraw; if info is null the worker's exception is caught and the listener gets onFail.
 */
package com.example.lenovo.weart.share.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.example.lenovo.weart.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a long share picture on a worker thread and saves it as a JPEG; the listener hears the
 * file's path (or the failure) on the main thread.
 * type 1, a circle's home: cover, title, content line, then the pictures.
 * type 2, a post: avatar, nickname with its badges, the post text, the circle / activity name,
 * then the pictures.
 */
public class DrawLongPictureUtil {
    /**
     * Output width in pixels. Content blocks are WIDTH minus two paddings, 750 − 80 = 670 pixels
     * wide, while a type 1 cover spans the full 750.
     */
    private static final int WIDTH = 750;
    private static final int PADDING = 40;
    private static final int GAP = 24;
    private static final int AVATAR = 88;

    private final Context context;
    private final List<String> picList;
    private final int type;
    /**
     * Results are delivered through this handler so listener callbacks always run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Info info;
    private Listener listener;

    /**
     * Keeping only the application context means the worker thread and the Glide loads do not hold
     * an activity.
     */
    public DrawLongPictureUtil(Context context, List<String> picList, int type) {
        this.context = context.getApplicationContext();
        this.picList = picList;
        this.type = type;
    }

    /**
     * The listener is read when the result is posted, not when startDraw runs, so it can be set or
     * replaced while drawing is in progress.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(Info info) {
        this.info = info;
    }

    /**
     * Each call starts a separate thread and writes a new file; calls are not queued or merged.
     */
    public void startDraw() {
        new Thread(() -> {
            String path = null;
            try {
                // Any exception from loading, layout, allocation or writing leaves path null,
                // which becomes onFail.
                path = save(draw());
            } catch (Exception e) {
                LogUtils.e("long picture failed: " + e);
            }
            final String result = path;
            mainHandler.post(() -> {
                // Without a listener the result is simply dropped, though the file has already
                // been written.
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            });
        }).start();
    }

    /**
     * The height pass and the painting pass must add the same blocks in the same order; changing
     * one without the other clips or leaves blank space.
     */
    private Bitmap draw() {
        int contentWidth = WIDTH - 2 * PADDING;
        TextPaint titlePaint = textPaint(40, Color.parseColor("#2E2E2E"), true);
        TextPaint namePaint = textPaint(32, Color.parseColor("#2E2E2E"), true);
        TextPaint textPaint = textPaint(30, Color.parseColor("#353A3F"), false);
        TextPaint greyPaint = textPaint(26, Color.parseColor("#999999"), false);

        // Everything is laid out first, to know the height.
        Bitmap cover = null;
        Bitmap avatar = null;
        StaticLayout title = null;
        StaticLayout body = null;
        StaticLayout foot = null;
        String badges = "";
        if (type == 1) {
            cover = scaleToWidth(load(info.getCover()), WIDTH);
            title = layout(info.getTitle(), titlePaint, contentWidth);
            body = layout(info.getContent(), greyPaint, contentWidth);
        } else {
            avatar = load(info.getHeadPic());
            StringBuilder tags = new StringBuilder();
            // 认证 appears when identityType contains the character 1 anywhere. 圈主 appears when auth
            // is exactly 1. With only 认证, the trim removes its trailing spaces.
            if (info.getIdentityType() != null && info.getIdentityType().contains("1")) {
                tags.append("认证  ");
            }
            if (info.getAuth() == 1) {
                tags.append("圈主");
            }
            badges = tags.toString().trim();
            body = layout(info.getContentTie(), textPaint, contentWidth);
            // A circle name takes priority over an activity name; with neither, foot is null and
            // takes no space.
            String from = !TextUtils.isEmpty(info.getCircleName()) ? "小组·" + info.getCircleName()
                    : !TextUtils.isEmpty(info.getCuActivityName()) ? "活动·" + info.getCuActivityName() : null;
            foot = layout(from, greyPaint, contentWidth);
        }
        List<Bitmap> pictures = new ArrayList<>();
        if (picList != null) {
            for (String url : picList) {
                // Pictures that are empty, fail to load or have zero width are skipped, so the
                // count drawn can be lower than picList's size.
                Bitmap picture = scaleToWidth(load(url), contentWidth);
                if (picture != null) {
                    pictures.add(picture);
                }
            }
        }

        // Worked example for type 2 with no cover, a 100-pixel body, no foot and no pictures: 40 +
        // (88 + 24) + (100 + 24) + 40 = 316 pixels.
        int height = PADDING;
        if (cover != null) {
            // A cover replaces the top padding: the cover sits at y = 0 and the padding goes below
            // it.
            height = cover.getHeight() + PADDING;
        }
        if (type != 1) {
            height += AVATAR + GAP;
        }
        height += heightOf(title) + heightOf(body) + heightOf(foot);
        for (Bitmap picture : pictures) {
            height += picture.getHeight() + GAP;
        }
        height += PADDING;

        // Memory is 4 bytes per pixel, so a 750 × 4000 picture needs 12,000,000 bytes; a very long
        // image can fail here and end in onFail.
        Bitmap result = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        int y = PADDING;
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
            y = cover.getHeight() + PADDING;
        }
        if (type != 1) {
            if (avatar != null) {
                drawCircle(canvas, avatar, PADDING, y);
            } else {
                Paint placeholder = new Paint(Paint.ANTI_ALIAS_FLAG);
                placeholder.setColor(Color.parseColor("#E9E9E9"));
                canvas.drawCircle(PADDING + AVATAR / 2f, y + AVATAR / 2f, AVATAR / 2f, placeholder);
            }
            float textX = PADDING + AVATAR + GAP;
            String nickName = info.getNickName() == null ? "" : info.getNickName();
            // The nickname baseline sits 6 pixels above the avatar's vertical middle, and the
            // badges baseline 8 pixels above its bottom, so both lines fit beside the 88-pixel
            // circle.
            canvas.drawText(nickName, textX, y + AVATAR / 2f - 6, namePaint);
            if (!badges.isEmpty()) {
                canvas.drawText(badges, textX, y + AVATAR - 8, greyPaint);
            }
            y += AVATAR + GAP;
        }
        // Each drawLayout returns the next y, and a null block returns y unchanged, which matches
        // heightOf counting it as 0.
        y = drawLayout(canvas, title, y);
        y = drawLayout(canvas, body, y);
        y = drawLayout(canvas, foot, y);
        for (Bitmap picture : pictures) {
            canvas.drawBitmap(picture, PADDING, y, null);
            y += picture.getHeight() + GAP;
        }
        return result;
    }

    /**
     * The bitmap is recycled after compression, so callers must not use it afterwards.
     */
    private String save(Bitmap bitmap) throws Exception {
        // The external cache is used when present, with internal cache as fallback; a timestamped
        // name keeps successive shares from overwriting each other.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File shareDir = new File(dir, "share");
        shareDir.mkdirs();
        File file = new File(shareDir, "long_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        bitmap.recycle();
        return file.getAbsolutePath();
    }

    //网络或本地图片,失败时为 null
    private Bitmap load(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // submit().get() blocks until Glide finishes, which is why this runs only on the
            // worker thread.
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            LogUtils.e("long picture: cannot load " + url);
            return null;
        }
    }

    private static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        if (bitmap == null || bitmap.getWidth() == 0) {
            return null;
        }
        // Multiplying before dividing keeps integer precision: a 1000 × 500 picture scaled to 670
        // wide gets 500 × 670 / 1000 = 335. The max of 1 stops a very flat picture from rounding
        // to a zero height.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static void drawCircle(Canvas canvas, Bitmap avatar, int left, int top) {
        // The avatar is squashed to 88 × 88 whatever its aspect. The shader paints it only inside
        // the circle, and the translate places that circle's corner at left, top.
        Bitmap scaled = Bitmap.createScaledBitmap(avatar, AVATAR, AVATAR, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.translate(left, top);
        canvas.drawCircle(AVATAR / 2f, AVATAR / 2f, AVATAR / 2f, paint);
        canvas.restore();
    }

    private static TextPaint textPaint(int size, int color, boolean bold) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setColor(color);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return paint;
    }

    @SuppressWarnings("deprecation")
    private static StaticLayout layout(String text, TextPaint paint, int width) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, false);
    }

    private static int heightOf(StaticLayout layout) {
        // Adds the same GAP that drawLayout advances by, keeping the two passes equal.
        return layout == null ? 0 : layout.getHeight() + GAP;
    }

    private static int drawLayout(Canvas canvas, StaticLayout layout, int y) {
        if (layout == null) {
            return y;
        }
        canvas.save();
        canvas.translate(PADDING, y);
        layout.draw(canvas);
        canvas.restore();
        return y + layout.getHeight() + GAP;
    }

    /**
     * Both callbacks arrive on the main thread, and only one of them per startDraw.
     */
    public interface Listener {
        void onSuccess(String path);

        void onFail();
    }
}
