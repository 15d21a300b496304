/*
 * Plays one audio file at a time through a single shared MediaPlayer and reports playback state as
 * EventBus StatusCode events, each tagged with the id from the most recent getInstance call.
 * play() first tears down any previous playback. It then builds and configures a new player on a
 * background thread and prepares it asynchronously. Once prepared, the player starts,
 * MEDIA_PREPARED is posted, and a one-second timer begins; each tick goes through progressHandler
 * to post MEDIA_TIME. release() shares a lock with the preparing thread, so a preparation that has
 * been superseded discards its player instead of installing it.
 */
package com.ralrato.teacher.utils;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;

import com.ralrato.teacher.bean.StatusCode;
import com.ralrato.teacher.bean.StatusCodes;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {
    private MediaPlayer mediaPlayer = null;
    private Thread prepareThread;
    private TimerTask progressTask;
    private Timer progressTimer;
    /**
     * Set to true only just before prepareAsync and cleared by release(), so a preparation that
     * finishes after release() does not start playback.
     */
    private boolean playWhenReady = false;
    /**
     * Static and overwritten by every getInstance call, so every event carries the id of the
     * latest caller, even for playback that an earlier caller started.
     */
    private static int currentId;
    @SuppressLint("HandlerLeak")
    Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (mediaPlayer == null) {
                return;
            }
            int currentProgress = mediaPlayer.getCurrentPosition();
            // MediaPlayer reports -1 when no duration is available, so positions are posted only
            // for media with a known length.
            if (mediaPlayer.getDuration() > 0) {
                EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_TIME, currentProgress,currentId));
            }
        }
    };
    private static AudioPlayer instance;

    /**
     * The id is stored before the double-checked creation, so calls that find an existing instance
     * still update it.
     */
    public static AudioPlayer getInstance(int id) {
        currentId = id;
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Fires immediately and then every 1000 ms on the Timer's own thread; ticks while paused send
     * nothing, because the timer keeps running through pause().
     */
    private void startProgressTimer() {
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    progressHandler.sendEmptyMessage(0);
                }
            }
        };
        progressTimer.schedule(progressTask, 0, 1000);
    }

    public void bindSeekBar(SeekBar seekBar) {

    }

    public void play(final String path) {
        // Discards the previous player, timer and pending preparation, and leaves prepareThread
        // null so that the check below passes.
        release();

        if (prepareThread == null) {

            prepareThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // All listeners are attached before prepareAsync, so the prepared, completion
                    // and error callbacks cannot be missed.
                    final MediaPlayer player = new MediaPlayer();
                    try {
                        player.setDataSource(path);
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                            public void onPrepared(final MediaPlayer mp) {
                                // A false value here means release() ran after prepareAsync was
                                // issued, so the prepared player is left unstarted.
                                if (playWhenReady) {
                                    mediaPlayer.start();
                                    EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_PREPARED,0,currentId));
                                    playWhenReady = false;

                                    startProgressTimer();
                                }
                                else {
                                    LogUtils2.f("Activity is stop --------");
                                }
                            }
                        });
                        // 音频播放完成结束事件
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {

                                EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_COMPLETION,0,currentId));
                            }
                        });
                        // 播放错误事件
                        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                LogUtils2.f("onError-----");
                                EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_PLAY_ERROR,0,currentId));
                                // Returning true marks the error as handled, so MediaPlayer does
                                // not also call the completion listener.
                                return true;
                            }
                        });
                        // This lock is the same monitor that the synchronized release() uses.
                        // Either release() ran first, changing prepareThread so that this player
                        // is freed, or the player is installed first and release() frees it later.
                        synchronized (AudioPlayer.this) {
                            if (prepareThread != Thread.currentThread()) {
                                player.release();
                                return;
                            }
                            mediaPlayer = player;
                            playWhenReady = true;
                            mediaPlayer.prepareAsync();
                        }
                    }
                    catch (IOException e) {
                        // Only setDataSource throws IOException here; the unused player is freed
                        // because it was never stored in mediaPlayer.
                        EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_PLAY_ERROR,0,currentId));
                        player.release();
                    }
                }
            });
            prepareThread.start();
        }
    }


    /**
     * Does nothing unless audio is actually playing, so MEDIA_PAUSE is never posted twice in a
     * row.
     */
    public void pause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // 暂停
                mediaPlayer.pause();

                EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_PAUSE,0,currentId));
            }
        }
    }

    /**
     * Synchronized so that it cannot interleave with the install step of the preparing thread.
     */
    public synchronized void release() {
        playWhenReady = false;

        if (mediaPlayer != null) {
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (prepareThread != null) {
            prepareThread.interrupt();
            // Clearing this field, not the interrupt, is what makes a still-running preparation
            // discard its player at the identity check.
            prepareThread = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * Posts MEDIA_PREPARED again, the same event as the first start. The timer started in play()
     * keeps running, so MEDIA_TIME updates resume without restarting it.
     */
    public void resume() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                // 继续播放
                mediaPlayer.start();

                EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_PREPARED,0,currentId));
            }
        }
    }
}
