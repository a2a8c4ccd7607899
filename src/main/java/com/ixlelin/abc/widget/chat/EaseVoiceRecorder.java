/*
 * Runs one MediaRecorder session at a time. startRecording discards any earlier session, opens the
 * target file, then configures and starts the recorder. It then schedules the level runnable,
 * which reposts itself every 100 ms on the handler while isRecording holds. discardRecording and
 * stopRecoding both go through release, which clears the flag, removes the pending runnable, stops
 * and frees the recorder and closes the file. A non-null recorder is what marks an open session.
 */
package com.ixlelin.abc.widget.chat;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records AMR voice into FileUtils.filePath + the given name. While recording, the handler gets
 * the loudness as message what 0..3 every 100 ms.
 */
public class EaseVoiceRecorder {

    private final Handler handler;
    private MediaRecorder recorder;
    private RandomAccessFile output;
    private File file;
    private long startTime;
    private boolean isRecording;

    public EaseVoiceRecorder(Handler micImageHandler) {
        this.handler = micImageHandler;
    }

    public void startRecording(String fileName) throws IOException {
        // Ends any earlier session first, so its recorder and file handle are freed and its
        // partial file is deleted.
        discardRecording();
        file = new File(FileUtils.filePath + fileName);
        file.getParentFile().mkdirs();
        output = new RandomAccessFile(file, "rw");
        // Truncates an existing file of the same name, since the recorder writes through the
        // descriptor.
        output.setLength(0);
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(64);
        recorder.setOutputFile(output.getFD());
        recorder.prepare();
        recorder.start();
        isRecording = true;
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(level, 100);
    }

    private final Runnable level = new Runnable() {
        @Override
        public void run() {
            // A run already dequeued when release ran sees the flag cleared and stops without
            // reposting.
            if (!isRecording) {
                return;
            }
            int amplitude = recorder.getMaxAmplitude();
            // Maps the amplitude 0..32767 onto levels 0..3. For example, 20000 * 4 / 32768 = 2,
            // and min caps the top at 3.
            handler.sendEmptyMessage(Math.min(3, amplitude * 4 / 32768));
            handler.postDelayed(this, 100);
        }
    };

    public boolean isRecording() {
        return isRecording;
    }

    /** Stops and deletes what was recorded. */
    public void discardRecording() {
        if (recorder != null) {
            release();
            file.delete();
        }
    }

    /** Stops and keeps the file; returns its length in whole seconds. */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        release();
        // Counts whole seconds, truncated. A 1.9 s clip counts as 1, and anything under 1 s counts
        // as 0 and has its file deleted.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (seconds == 0) {
            file.delete();
        }
        return seconds;
    }

    private void release() {
        isRecording = false;
        // The runnable is removed before stopping, so it does not query a recorder that is being
        // released.
        handler.removeCallbacks(level);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stop() throws when nothing was captured yet
        }
        // Release and clearing run even when stop threw, so the session is always closed.
        recorder.release();
        recorder = null;
        try {
            output.close();
        } catch (IOException ignored) {
        }
    }
}
