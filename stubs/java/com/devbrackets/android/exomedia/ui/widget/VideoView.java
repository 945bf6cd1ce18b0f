/*
 * Stand-in for ExoMedia 3.x VideoView (com.devbrackets.android.exomedia.ui.widget), which Maven
 * Central does not serve in a usable form: wraps the framework VideoView (MediaPlayer). Shrunk
 * names kept as the app calls them: a(float) = setVolume, d() = isPlaying, e() = start,
 * f() = pause, g() = stopPlayback, h() = restart, a() = release.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;

/**
 * Plays one video without controls. The app starts playback itself (nothing plays on its own);
 * the preview image, if set, covers the view until playback starts.
 */
public class VideoView extends RelativeLayout {

    private final ScalingVideoView videoView;
    private final ImageView previewView;

    private MediaPlayer mediaPlayer;
    private float volume = 1f;

    private com.devbrackets.android.exomedia.a.b onPreparedListener;
    private com.devbrackets.android.exomedia.a.c onCompletionListener;
    private com.devbrackets.android.exomedia.a.d onErrorListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new ScalingVideoView(context);
        LayoutParams videoParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(videoView, videoParams);

        previewView = new ImageView(context);
        previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        previewView.setVisibility(View.GONE);
        addView(previewView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mp.setVolume(volume, volume);
                videoView.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                if (onPreparedListener != null) {
                    onPreparedListener.b();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.e_();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mediaPlayer = null;
                if (onErrorListener != null) {
                    onErrorListener.a(new Exception("MediaPlayer error: what=" + what + ", extra=" + extra));
                }
                // Handled here either way: the framework would otherwise pop up its own dialog.
                return true;
            }
        });
    }

    public void setVideoPath(String path) {
        mediaPlayer = null;
        videoView.setVideoPath(path);
    }

    /**
     * Shows the image over the view until playback starts.
     */
    public void setPreviewImage(Uri uri) {
        previewView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(uri).into(previewView);
    }

    public void setScaleType(ScaleType scaleType) {
        videoView.setScaleType(scaleType);
    }

    public void setOnPreparedListener(com.devbrackets.android.exomedia.a.b listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(com.devbrackets.android.exomedia.a.c listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(com.devbrackets.android.exomedia.a.d listener) {
        this.onErrorListener = listener;
    }

    /**
     * Volume of both channels, 0 (mute) to 1 (setVolume).
     */
    public void a(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException e) {
                // The framework view has already released this player; the next one gets the
                // volume when it is prepared.
                mediaPlayer = null;
            }
        }
    }

    /** isPlaying */
    public boolean d() {
        return videoView.isPlaying();
    }

    /** start: plays, or plays as soon as the video is prepared. */
    public void e() {
        previewView.setVisibility(View.GONE);
        videoView.start();
    }

    /** pause */
    public void f() {
        videoView.pause();
    }

    /** stopPlayback: stops and lets go of the player; setVideoPath is needed to play again. */
    public void g() {
        mediaPlayer = null;
        videoView.stopPlayback();
    }

    /** restart: plays again from the beginning. */
    public void h() {
        videoView.seekTo(0);
        e();
    }

    /** release: lets go of the player for good. */
    public void a() {
        g();
    }

    /**
     * The framework VideoView, measured to cover the parent when the scale type is CENTER_CROP
     * (the parent centres it and cuts off the overflow).
     */
    private static class ScalingVideoView extends android.widget.VideoView {

        private ScaleType scaleType = ScaleType.FIT_CENTER;
        private int videoWidth;
        private int videoHeight;

        ScalingVideoView(Context context) {
            super(context);
        }

        void setScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            requestLayout();
        }

        void setVideoSize(int width, int height) {
            this.videoWidth = width;
            this.videoHeight = height;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (scaleType != ScaleType.CENTER_CROP || videoWidth <= 0 || videoHeight <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            float scale = Math.max(width / (float) videoWidth, height / (float) videoHeight);
            setMeasuredDimension(Math.round(videoWidth * scale), Math.round(videoHeight * scale));
        }
    }
}
