package be.ac.teltetia.lfsab1509.framework.implementation;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts the shakes of the device from the accelerometer. A reading whose force passes
 * SHAKE_THRESHOLD_GRAVITY is a shake; a shake that follows the one before within
 * SHAKE_COUNT_RESET_TIME_NS adds to the count, a later one starts it again at 1. Readings less than
 * SHAKE_SLOP_TIME_NS after a shake belong to that shake.
 */
public class ShakeDetector implements SensorEventListener {
	private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
	private static final long SHAKE_SLOP_TIME_NS = 500000000L;
	private static final long SHAKE_COUNT_RESET_TIME_NS = 3000000000L;

	public interface OnShakeListener {
		public void onShake(int count);
	}

	private OnShakeListener listener;
	private long shakeTimestamp;
	private int shakeCount;

	public void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (listener == null) {
			return;
		}
		float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
		float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
		float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
		// Near 1 when the device lies still.
		double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
		if (gForce <= SHAKE_THRESHOLD_GRAVITY) {
			return;
		}
		long now = event.timestamp;
		if (shakeCount > 0 && now < shakeTimestamp + SHAKE_SLOP_TIME_NS) {
			return;
		}
		if (now > shakeTimestamp + SHAKE_COUNT_RESET_TIME_NS) {
			shakeCount = 0;
		}
		shakeTimestamp = now;
		shakeCount++;
		listener.onShake(shakeCount);
	}
}
