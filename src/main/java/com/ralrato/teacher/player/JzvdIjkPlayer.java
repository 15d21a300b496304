package com.ralrato.teacher.player;

import android.media.AudioManager;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * 使用 IjkMediaPlayer 实现的播放器内核
 */
public class JzvdIjkPlayer extends JZMediaInterface implements IMediaPlayer.a_2, IMediaPlayer.b_2,
        IMediaPlayer.c_2, IMediaPlayer.d_3, IMediaPlayer.e_2,
        IMediaPlayer.f, IMediaPlayer.g, IMediaPlayer.h {
    /**
     * Null until b() runs, and replaced with a new player on every b() call. Every method except
     * e() assumes b() has already run.
     */
    IjkMediaPlayer mediaPlayer;

    @Override
    public void a() {
        mediaPlayer.h();
    }

    @Override
    public void b() {
        // All listeners are registered before the source is set and g() is called, so no early
        // callback is missed.
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnTimedTextListener(this);
        try {
            mediaPlayer.a(a.a().toString());
            mediaPlayer.b(AudioManager.STREAM_MUSIC);
            mediaPlayer.a(true);
            mediaPlayer.g();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c() {
        mediaPlayer.j();
    }

    @Override
    public boolean d() {

        return mediaPlayer.isPlaying();
    }

    @Override
    public void a(long time) {
        mediaPlayer.seekTo(time);
    }

    @Override
    public void e() {
        // e() is the only method that tolerates a missing player, so it can run before b() or when
        // b() was never called.
        if (mediaPlayer != null)
            mediaPlayer.p();
    }

    @Override
    public long f() {

        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long g() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void a(Surface surface) {
        mediaPlayer.a(surface);
    }

    @Override
    public void a(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void a(IMediaPlayer iMediaPlayer) {
        mediaPlayer.h();
        // The match ignores case and looks anywhere in the source string, so "A.MP3" matches.
        // Other sources reach g() only through the MEDIA_INFO_VIDEO_RENDERING_START branch below.
        if (a.a().toString().toLowerCase().contains("mp3")) {
            JZMediaManager.a().n.post(new Runnable() {
                @Override
                public void run() {
                    if (JZVideoPlayerManager.c() != null) {
                        JZVideoPlayerManager.c().g();
                    }
                }
            });
        }
    }

    @Override
    public void a(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // The manager fields are written before the post, so w() already sees them when the
        // runnable runs.
        JZMediaManager.a().j = iMediaPlayer.l();
        JZMediaManager.a().k = iMediaPlayer.m();
        JZMediaManager.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.c() != null) {
                    JZVideoPlayerManager.c().w();
                }
            }
        });
    }

    @Override
    public void b(IMediaPlayer iMediaPlayer) {
        JZMediaManager.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.c() != null) {
                    JZVideoPlayerManager.c().o();
                }
            }
        });
    }

    @Override
    public boolean a(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        // what and extra are final because the posted runnable captures them. Each runnable
        // re-checks c() for null, since it may be gone by the time the runnable runs.
        JZMediaManager.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.c() != null) {
                    JZVideoPlayerManager.c().b(what, extra);
                }
            }
        });
        return true;
    }

    @Override
    public boolean b(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        JZMediaManager.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.c() != null) {
                    // This one code is routed to g(). Every other code is forwarded to a(what,
                    // extra).
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        JZVideoPlayerManager.c().g();
                    } else {
                        JZVideoPlayerManager.c().a(what, extra);
                    }
                }
            }
        });
        return false;
    }

    @Override
    public void a(IMediaPlayer iMediaPlayer, final int percent) {
        JZMediaManager.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.c() != null) {
                    JZVideoPlayerManager.c().setBufferProgress(percent);
                }
            }
        });
    }

    @Override
    public void c(IMediaPlayer iMediaPlayer) {
        JZMediaManager.a().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.c() != null) {
                    JZVideoPlayerManager.c().G();
                }
            }
        });
    }

    @Override
    public void a(IMediaPlayer iMediaPlayer, IjkTimedText data) {

    }

}
