// Stand-in for the Hyphenate chat SDK's com.hyphenate.util.VoiceRecorder: records an AMR voice
// note with MediaRecorder and posts the microphone level (what 0..3) to the given handler.
package com.hyphenate.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
    private final Handler handler;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    private final Runnable level = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            handler.sendEmptyMessage(Math.min(3, recorder.getMaxAmplitude() * 4 / 32768));
            handler.postDelayed(this, 100);
        }
    };

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Records into the voice folder, named after prefix (or the partner when null) and the time. */
    public String startRecording(String prefix, String toChatUsername, Context context) throws IOException {
        discardRecording();
        file = new File(PathUtil.getInstance().getVoicePath(), (prefix != null ? prefix : toChatUsername) + System.currentTimeMillis() + ".amr");
        file.createNewFile();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        startTime = SystemClock.elapsedRealtime();
        handler.post(level);
        return file.getAbsolutePath();
    }

    /** Stops and returns the length in whole seconds. */
    public int stopRecoding() {
        handler.removeCallbacks(level);
        MediaRecorder r = recorder;
        recorder = null;
        try {
            r.stop();
        } finally {
            r.release();
        }
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    public void discardRecording() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(level);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
        file.delete();
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public String getVoiceFilePath() {
        return file.getAbsolutePath();
    }
}
