/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: image loading through
 * Glide 3.7 (plain, circle-cropped, round-cornered and blurred), with a default image shown while
 * loading and on failure.
 */
package com.jiujie.base.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideUtil {

    private static final int DEFAULT_BLUR_RADIUS = 25;
    private static final int DEFAULT_BLUR_SAMPLING = 4;

    private static GlideUtil instance;

    public static GlideUtil instance() {
        if (instance == null) {
            instance = new GlideUtil();
        }
        return instance;
    }

    /**
     * 加载图片，defaultRes 为加载中和失败时的图片
     */
    public void setDefaultImage(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).crossFade().into(imageView);
    }

    /**
     * 加载图片
     *
     * @param isCompress false 时按原图尺寸加载（不按控件尺寸缩小）
     * @param isAnim     是否淡入
     * @param listener   加载结果回调
     */
    @SuppressWarnings("unchecked")
    public void setDefaultImage(Context context, String url, ImageView imageView, int defaultRes, boolean isCompress,
                                boolean isAnim, RequestListener listener) {
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes);
        if (!isCompress) {
            builder = builder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        builder = isAnim ? builder.crossFade() : builder.dontAnimate();
        if (listener != null) {
            builder = builder.listener(listener);
        }
        builder.into(imageView);
    }

    public void setCircleImage(Context context, String url, ImageView imageView) {
        setCircleImage(context, url, imageView, 0);
    }

    /** 圆形图片 */
    public void setCircleImage(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .bitmapTransform(new CircleTransformation(context)).into(imageView);
    }

    /** 圆角图片，radiusDp 为圆角半径（dp） */
    public void setConnerImage(Context context, String url, ImageView imageView, int radiusDp, int defaultRes) {
        float radius = radiusDp * context.getResources().getDisplayMetrics().density;
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .bitmapTransform(new CenterCrop(context), new RoundTransformation(context, radius)).into(imageView);
    }

    public void setSimpleBlur(Context context, String url, ImageView imageView, int defaultRes) {
        setSimpleBlur(context, url, imageView, defaultRes, DEFAULT_BLUR_RADIUS, DEFAULT_BLUR_SAMPLING);
    }

    /**
     * 模糊图片
     *
     * @param radius   模糊半径（缩小后的像素）
     * @param sampling 先缩小的倍数
     */
    public void setSimpleBlur(Context context, String url, ImageView imageView, int defaultRes, int radius, int sampling) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .bitmapTransform(new CenterCrop(context), new BlurTransformation(context, radius, sampling))
                .into(imageView);
    }

    /** 居中裁成正方形再裁成圆 */
    private static class CircleTransformation extends BitmapTransformation {
        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap square = TransformationUtils.centerCrop(null, toTransform, size, size);
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (square != toTransform && !pool.put(square)) {
                square.recycle();
            }
            return result;
        }

        @Override
        public String getId() {
            return "com.jiujie.base.CircleTransformation";
        }
    }

    /** 圆角 */
    private static class RoundTransformation extends BitmapTransformation {
        private final float radius;

        RoundTransformation(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "com.jiujie.base.RoundTransformation" + radius;
        }
    }

    /** 缩小后做盒式模糊（三次） */
    private static class BlurTransformation extends BitmapTransformation {
        private final int radius;
        private final int sampling;

        BlurTransformation(Context context, int radius, int sampling) {
            super(context);
            this.radius = radius < 1 ? 1 : radius;
            this.sampling = sampling < 1 ? 1 : sampling;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] temp = new int[pixels.length];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, temp, width, height, radius, true);
                boxBlur(temp, pixels, width, height, radius, false);
            }
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            if (small != toTransform) {
                small.recycle();
            }
            return result;
        }

        /** 一维滑动窗口平均（水平或竖直） */
        private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            for (int line = 0; line < lines; line++) {
                int a = 0, red = 0, green = 0, blue = 0;
                for (int i = -r; i <= r; i++) {
                    int c = in[index(line, clamp(i, length), width, horizontal)];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                }
                int div = 2 * r + 1;
                for (int i = 0; i < length; i++) {
                    out[index(line, i, width, horizontal)] =
                            ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                    int add = in[index(line, clamp(i + r + 1, length), width, horizontal)];
                    int remove = in[index(line, clamp(i - r, length), width, horizontal)];
                    a += (add >>> 24) - (remove >>> 24);
                    red += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                    green += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                    blue += (add & 0xff) - (remove & 0xff);
                }
            }
        }

        private static int clamp(int i, int length) {
            return i < 0 ? 0 : (i >= length ? length - 1 : i);
        }

        private static int index(int line, int i, int width, boolean horizontal) {
            return horizontal ? line * width + i : i * width + line;
        }

        @Override
        public String getId() {
            return "com.jiujie.base.BlurTransformation" + radius + "_" + sampling;
        }
    }
}
