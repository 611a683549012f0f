package be.ac.teltetia.lfsab1509.framework.implementation;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Records the microphone as 16-bit mono PCM and hands it out one frame at a time.
 */
public class RecorderThread {
	public static final int SAMPLE_RATE = 44100;
	public static final int CHANNELS = 1;
	public static final int BITS_PER_SAMPLE = 16;
	/**
	 * 1024 samples: the whistle test wants a power of two.
	 */
	public static final int FRAME_BYTE_SIZE = 2048;

	private AudioRecord audioRecord;
	private final byte[] buffer = new byte[FRAME_BYTE_SIZE];

	public void startRecording() {
		try {
			int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, FRAME_BYTE_SIZE));
			audioRecord.startRecording();
		} catch (RuntimeException e) {
			// No microphone, or no permission to use it: nothing is recorded.
			Log.w("RecorderThread", "Recording failed: " + e);
			stopRecording();
		}
	}

	public synchronized void stopRecording() {
		if (audioRecord != null) {
			if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				audioRecord.stop();
			}
			audioRecord.release();
			audioRecord = null;
		}
	}

	public boolean isRecording() {
		AudioRecord record = audioRecord;
		return record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
	}

	/**
	 * The next frame of FRAME_BYTE_SIZE bytes, or null when nothing is being recorded.
	 */
	public synchronized byte[] getFrameBytes() {
		if (!isRecording()) {
			return null;
		}
		int read = 0;
		while (read < FRAME_BYTE_SIZE) {
			int n = audioRecord.read(buffer, read, FRAME_BYTE_SIZE - read);
			if (n <= 0) {
				return null;
			}
			read += n;
		}
		return buffer;
	}
}
