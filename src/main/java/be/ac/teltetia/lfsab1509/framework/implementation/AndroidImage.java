/*
 * Wraps a decoded Bitmap together with the format the decoder actually produced. The bitmap is
 * package-visible so that AndroidGraphics can draw it directly.
 */
package be.ac.teltetia.lfsab1509.framework.implementation;

import android.graphics.Bitmap;

import be.ac.teltetia.lfsab1509.framework.Graphics.ImageFormat;
import be.ac.teltetia.lfsab1509.framework.Image;

/**
 * An Image held in a Bitmap.
 */
public class AndroidImage implements Image {
	final Bitmap bitmap;
	private final ImageFormat format;

	public AndroidImage(Bitmap bitmap, ImageFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public ImageFormat getFormat() {
		return format;
	}

	@Override
	public void dispose() {
		// After recycle the bitmap can no longer be drawn, and AndroidGraphics.newImage decodes a
		// fresh copy.
		bitmap.recycle();
	}
}
