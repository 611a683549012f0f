package be.ac.teltetia.lfsab1509.framework;

import android.graphics.Paint;

/**
 * Draws into the game's 800 x 480 frame buffer and loads images from the assets.
 */
public interface Graphics {
	public static enum ImageFormat {
		ARGB8888, RGB565
	}

	public Image newImage(String fileName, ImageFormat format);

	public void drawRect(int x, int y, int width, int height, int color);

	public void drawARGB(int a, int r, int g, int b);

	public void drawString(String text, int x, int y, Paint paint);

	public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

	public void drawImage(Image image, int x, int y);
}
