/*
 * Plays one remote audio stream at a time with MediaPlayer and keeps a SeekBar and EventBus
 * listeners in step with it. play() tears down any earlier player and timer, percent-encodes
 * Chinese characters in the URL, and prepares asynchronously. Once prepared, the track starts and
 * a once-a-second timer begins. The timer task runs off the handler's thread and only signals
 * progressHandler, which reads position and duration, moves the SeekBar and posts StatusCode
 * events: the duration once, then the current time. Completion and stop() release the player and
 * cancel the timer, leaving mediaPlayer null.
 */
package com.ralrato.teacher.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;

import com.ralrato.teacher.bean.StatusCode;
import com.ralrato.teacher.bean.StatusCodes;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioPlayerHelper implements MediaPlayer.OnBufferingUpdateListener {

    Activity activity;
    public MediaPlayer mediaPlayer;
    TimerTask progressTask;
    /**
     * Static, so every instance shares it. It is set true in onPrepared and false whenever a
     * player is released or replaced.
     */
    public static boolean isPrepared;
    private Timer progressTimer;
    private SeekBar seekBar;
    private boolean maxSet = false;//是否已经设置了最大值

    public AudioPlayerHelper(Activity activity, SeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @SuppressLint("HandlerLeak")
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer == null) {
                return;
            }
            int current = mediaPlayer.getCurrentPosition();
            int max = mediaPlayer.getDuration();
            if (!maxSet) {
                seekBar.setMax(max);
                //发送通知，存储当前媒体文件的最大值
                EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_DURATION, max, 0));
                maxSet = true;
            }
            if (max > 0) {
                seekBar.setProgress(current);
                //发送通知，更新当前播放进度
                EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_TIME, current, 0));
            }

        }
    };

    /**
     * Reuses the existing timer and task if present. A TimerTask can be scheduled only once, so
     * progressTask must be null before a new track, as play() and both release paths ensure. The
     * task fires at once and then every 1000 ms.
     */
    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    if (mediaPlayer == null) {
                        return;
                    }
                    // Skips ticks while paused or while the user holds the SeekBar, so a drag is
                    // not overwritten by the playback position.
                    if (!mediaPlayer.isPlaying() || seekBar.isPressed()) {
                        return;
                    }


                    progressHandler.sendEmptyMessage(0);
                }
            };
        }

        progressTimer.schedule(progressTask, 0, 1000);
    }


    /**
     * Needs a prepared player. It posts MEDIA_PREPARED as the "playing" signal, the same event
     * onPrepared sends.
     */
    public void start() {
        mediaPlayer.start();
        EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_PREPARED, 0, 0));
    }
    /**
     * Calling this during playback cancels the old timer and releases the old player before a new
     * one is built.
     */
    public void play(final String playUrl) {
        if (progressTask != null) {
            progressTask.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        progressTask = null;
        progressTimer = null;
        isPrepared = false;
        mediaPlayer = null;
        maxSet = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();//重置，因为不知道mediaPlayer的状态
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        try {

            if (!isPrepared) {
                // Each Chinese character is URL-encoded as UTF-8 and every occurrence of it is
                // replaced; for example, "a/中.mp3" becomes "a/%E4%B8%AD.mp3". Other characters,
                // including spaces, are left as they are.
                String chineseStr = extractChinese(playUrl);//提取出来的中文
                String[] chineseStrArray = new String[chineseStr.length()];
                String playUrlTMP = playUrl;
                for (int i = 0; i < chineseStr.length(); i++) {
                    chineseStrArray[i] = chineseStr.substring(i, i + 1);
                    chineseStrArray[i] = URLEncoder.encode(chineseStrArray[i], "UTF-8");
                    playUrlTMP = playUrlTMP.replace(chineseStr.substring(i, i + 1), chineseStrArray[i]);
                }
                mediaPlayer.setDataSource(playUrlTMP);

                // prepareAsync returns at once; playback begins only in onPrepared below.
                mediaPlayer.prepareAsync();
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    DialogUtils.hideLoadingDialog();
                    mp.start();
                    isPrepared = true;
                    //发送MEDIA_START更新UI
                    startProgressTimer();
                    EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_PREPARED, 0, 0));
                }
            });

            /**
             * 监听音频更新状态，但是只能播放完毕一次，然后其他操作都会无效
             */
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Acts on the player the helper holds, not only the callback argument. It
                    // resets all playback state as stop() does, then tells listeners the track
                    // ended.
                    if (AudioPlayerHelper.this.mediaPlayer != null) {
                        AudioPlayerHelper.this.mediaPlayer.stop();
                        AudioPlayerHelper.this.mediaPlayer.reset();
                        AudioPlayerHelper.this.mediaPlayer.release();
                        progressTask.cancel();
                        progressTimer.cancel();
                        progressTask = null;
                        progressTimer = null;
                        isPrepared = false;
                        AudioPlayerHelper.this.mediaPlayer = null;
                        maxSet = false;
                        //发送MEDIA_STOP，更新UI
                        EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_COMPLETION, 0, 0));
                    }

                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    //音频使用出现问题了
                    EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_PLAY_ERROR, 0, 0));
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener. The player stays in place until stop() or the
                    // next play().
                    return true;
                }
            });


        } catch (IOException e) {
            EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_PLAY_ERROR, 0, 0));
            e.printStackTrace();
        }
    }

    private String extractChinese(String playUrl) {
        String result = "";
        String regex = "([\u4e00-\u9fa5]+)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(playUrl);
        while (matcher.find()) {
            result += matcher.group(0);
        }
        return result;
    }


    /**
     * Has no null check, so it throws if no player exists, for example after completion or stop().
     */
    public void pause() {
        mediaPlayer.pause();
        //发送MEDIA_PAUSE更新UI
        EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_PAUSE, 0, 0));
    }

    /**
     * Does nothing when there is no player or it is already playing.
     */
    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            //发送MEDIA_START更新UI
            EventBus.getDefault().post(new StatusCode(StatusCodes.MEDIA_PREPARED, 0, 0));
        }
    }

    /**
     * Once it has run, mediaPlayer is null and repeated calls do nothing. Unlike completion, it
     * posts no event.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }

            isPrepared = false;

            mediaPlayer = null;
            maxSet = false;
        }
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        seekBar.setSecondaryProgress(i);
    }
}
