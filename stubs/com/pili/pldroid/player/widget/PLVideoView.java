/*
 * Stand-in for the video player view (a renderer, plain stand-in): a FrameLayout that decodes
 * nothing. It keeps and logs the path and options; start() with a path shows the buffering
 * indicator, then (on the main thread) hides it and reports info "rendering started" (3, 0); a
 * local file path that does not exist reports error -2 (failed to open) instead. A source that is
 * not live ("live-streaming" not 1) has no frames to play here, so it then reports completion.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.pili.pldroid.player.AVOptions;

import java.io.File;

public class PLVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    private static final String TAG = "PLVideoView";
    private AVOptions options = new AVOptions();
    private String path;
    private boolean playing;
    private View bufferingIndicator;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        Log.d(TAG, "setAVOptions " + options);
        this.options = options;
    }

    /**
     * Only logs the ratio. The real view scales its picture to it.
     */
    public void setDisplayAspectRatio(int ratio) {
        Log.d(TAG, "setDisplayAspectRatio " + ratio);
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaController(MediaController controller) {
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setVideoPath(String path) {
        Log.d(TAG, "setVideoPath " + path);
        this.path = path;
    }

    @Override
    public void start() {
        Log.d(TAG, "start " + path);
        if (playing || path == null || path.isEmpty()) return;
        playing = true;
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(VISIBLE);
        String file = path.startsWith("file://") ? path.substring(7) : path.startsWith("/") ? path : null;
        boolean missing = file != null && !new File(file).exists();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!playing) return;
            if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
            if (missing) {
                playing = false;
                if (onErrorListener != null) onErrorListener.onError(-2);
                return;
            }
            if (onInfoListener != null) onInfoListener.onInfo(3, 0);
            if (options.getInteger("live-streaming", 0) != 1) {
                playing = false;
                if (onCompletionListener != null) onCompletionListener.onCompletion();
            }
        });
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause");
        playing = false;
    }

    public void stopPlayback() {
        Log.d(TAG, "stopPlayback");
        playing = false;
        path = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Fixed at 0 here, where the real player reports the loaded media's length.
     */
    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    /**
     * Ignores the position, where the real player moves playback to it.
     */
    @Override
    public void seekTo(int pos) {
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
