/*
 * Live wallpaper service that plays a video file on loop on the wallpaper surface, with static
 * helpers for setting it and switching its sound. setLiveWallpaper stores the video path in a
 * static field and opens the system live wallpaper chooser for this service. When its surface is
 * created, each engine reads that path and falls back to a saved preference if it is empty. Sound
 * is a saved boolean: toggleVoice flips it and sends a broadcast, and each running engine's
 * receiver turns it into a volume change on its player.
 */
package com.solnoza.wallpaper.service;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.solnoza.wallpaper.livewallpapers.LiveSharePUtils;
import com.solnoza.wallpaper.utils.UIHelper;

import java.io.IOException;

/**
 * 描述：视频动态壁纸
 */

public class VideoWallpaper extends WallpaperService {
    /**
     * Static so that engines created later by the system in the same process see the path set by
     * setLiveWallpaper. A new process starts with it empty, which is why onSurfaceCreated falls
     * back to the preference.
     */
    private static String videoPath;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The action string must match the IntentFilter each engine registers, and the receiver maps
     * the extra 257 to zero volume.
     */
    public static void sendMuteBroadcast(Context context) {
        Intent intent = new Intent("com.solnoza.wallpaper");
        intent.putExtra("action", 257);
        context.sendBroadcast(intent);
    }

    public static void sendUnmuteBroadcast(Context context) {
        Intent intent = new Intent("com.solnoza.wallpaper");
        intent.putExtra("action", 258);
        context.sendBroadcast(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is the value of START_STICKY, which asks the system to recreate the service if it is
        // killed.
        return 1;
    }

    public void setLiveWallpaper(Activity context, String videoPath) {
        VideoWallpaper.videoPath = videoPath;
        // An empty path aborts with a toast, but the static field has already been overwritten
        // with that empty value.
        if (TextUtils.isEmpty(VideoWallpaper.videoPath)) {
            UIHelper.showToastShort(context, "设置失败，请重试");
            return;
        }

        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, VideoWallpaper.class.getName()));
        // On devices with no activity that handles the change-live-wallpaper intent, the user gets
        // a toast instead of a failed launch.
        if (!UIHelper.isIntentExisting(context, intent)) {
            UIHelper.showToastShort(context, "您的机型不支持设置动态壁纸");
            return;
        }
        try {
            // The current wallpaper is cleared before the chooser opens. A failure here is only
            // logged and does not stop the request.
            context.clearWallpaper();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Request code 259 is what the calling activity receives back in onActivityResult.
        context.startActivityForResult(intent, 259);
    }

    public static boolean isWallpaperOfPackage(Context context, String packageName) {
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
        // getWallpaperInfo is null for a static image wallpaper, so this is true only while a live
        // wallpaper from that package is active.
        return wallpaperInfo != null && wallpaperInfo.getPackageName().equals(packageName);
    }

    public static boolean isVoiceOn(Context context) {
        boolean voice = false;
        // A missing value is saved as false and reported as off. A stored value that is not a
        // Boolean would throw on the cast.
        if (LiveSharePUtils.getInstance(context).readObject("livewallpaper_set_video_desktop_voice") == null) {
            LiveSharePUtils.getInstance(context).saveObject("livewallpaper_set_video_desktop_voice", false);
        } else {
            voice = (boolean) LiveSharePUtils.getInstance(context).readObject("livewallpaper_set_video_desktop_voice");
        }
        return voice;
    }

    public static void toggleVoice(Context context) {
        // The broadcast changes the volume in running engines at once, and the saved flag covers
        // engines created later.
        if (!isVoiceOn(context)) {
            sendUnmuteBroadcast(context);
            LiveSharePUtils.getInstance(context).saveObject("livewallpaper_set_video_desktop_voice", true);
        } else {
            sendMuteBroadcast(context);
            LiveSharePUtils.getInstance(context).saveObject("livewallpaper_set_video_desktop_voice", false);
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoWallpagerEngine();
    }

    class VideoWallpagerEngine extends Engine {
        private MediaPlayer mediaPlayer;
        private BroadcastReceiver voiceReceiver;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Registered here and unregistered in onDestroy, so each engine's receiver lives as
            // long as the engine.
            IntentFilter intentFilter = new IntentFilter("com.solnoza.wallpaper");
            voiceReceiver = new VideoVoiceControlReceiver();
            registerReceiver(voiceReceiver, intentFilter);
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(voiceReceiver);
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // No player exists before the surface is created or after loading failed, so
            // visibility changes are ignored then.
            if (mediaPlayer != null) {
                if (visible) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                }
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = (String) LiveSharePUtils.getInstance(getApplication()).readObject("livewallpaper_now_setting");
            }
            if (TextUtils.isEmpty(videoPath)) {
                UIHelper.showLog("null path");
                return;
            }
            // Paired with the release in onSurfaceDestroyed.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.setLooping(true);
                // Muted unless the desktop voice setting is switched on
                if (LiveSharePUtils.getInstance(getApplication()).readObject("livewallpaper_set_video_desktop_voice") == null) {
                    LiveSharePUtils.getInstance(getApplication()).saveObject("livewallpaper_set_video_desktop_voice", false);
                    mediaPlayer.setVolume(0, 0);
                } else if ((boolean) LiveSharePUtils.getInstance(getApplication()).readObject("livewallpaper_set_video_desktop_voice")) {
                    mediaPlayer.setVolume(1, 1);
                } else {
                    mediaPlayer.setVolume(0, 0);
                }
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                // On a load failure the player is released and nulled, so visibility and volume
                // calls skip it.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        public class VideoVoiceControlReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is returned when the extra is absent, which falls to the default branch and
                // leaves the volume unchanged.
                switch (intent.getIntExtra("action", -1)) {
                    case 257:
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(0, 0);
                        }
                        break;
                    case 258:
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(1, 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
