/*
 * Holds an AudioRecord sampling at 8000 Hz plus the state that a kind-0 BackgroundTask reads while
 * copying audio into output. That task copies only while recording is true.
 */
package app.device;

import android.media.AudioRecord;

import java.io.DataOutputStream;
import java.io.File;

public final class AudioRecorder {
    public DataOutputStream output;
    public final int bufferSize;
    public File outputFile;
    public final AudioRecord recorder;
    public Thread recordThread;
    public boolean recording = false;
    public long startedAt;
    public final BackgroundTask recordTask;

    public AudioRecorder() {
        int minBufferSize = AudioRecord.getMinBufferSize(8000, 16, 2);
        this.bufferSize = minBufferSize;
        // The recorder's internal buffer is twice the reported minimum, while each read asks for
        // bufferSize, which is the minimum itself.
        this.recorder = new AudioRecord(1, 8000, 16, 2, minBufferSize * 2);
        this.recordTask = new BackgroundTask(this, 0);
    }
}
