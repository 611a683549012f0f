/*
 * Runs on its own thread, named whistle, and pulls fixed-size frames from the recorder. It tests
 * each frame with the musicg whistle test, set up for the recorder's 44100 Hz mono 16-bit format.
 * The loop ends when stopDetection is called or when the recorder returns no frame.
 */
package be.ac.teltetia.lfsab1509.framework.implementation;

import com.musicg.api.WhistleApi;
import com.musicg.wave.WaveHeader;

/**
 * Reads the frames of a RecorderThread and tells its listener of each whistle: the first frame that
 * holds a whistle after one that did not.
 */
public class DetectorThread extends Thread {

	public interface OnWhistleListener {
		public void onWhistle();
	}

	private final RecorderThread recorder;
	private final WhistleApi whistleApi;
	private volatile boolean detecting = true;
	private OnWhistleListener onWhistleListener;

	public DetectorThread(RecorderThread recorder) {
		super("whistle");
		this.recorder = recorder;
		WaveHeader waveHeader = new WaveHeader();
		waveHeader.setChannels(RecorderThread.CHANNELS);
		waveHeader.setBitsPerSample(RecorderThread.BITS_PER_SAMPLE);
		waveHeader.setSampleRate(RecorderThread.SAMPLE_RATE);
		whistleApi = new WhistleApi(waveHeader);
	}

	public void setOnWhistleListener(OnWhistleListener listener) {
		onWhistleListener = listener;
	}

	public void stopDetection() {
		detecting = false;
	}

	@Override
	public void run() {
		boolean whistling = false;
		while (detecting) {
			// Blocks until a full frame is read; null means recording stopped or failed.
			byte[] frame = recorder.getFrameBytes();
			if (frame == null) {
				return;
			}
			boolean whistle = whistleApi.isWhistle(frame);
			// Frames that read no, yes, yes, no, yes give two calls, so a whistle held over many
			// frames counts once. detecting is checked again so that a stop during the analysis
			// calls no listener.
			if (whistle && !whistling && detecting && onWhistleListener != null) {
				onWhistleListener.onWhistle();
			}
			whistling = whistle;
		}
	}
}
