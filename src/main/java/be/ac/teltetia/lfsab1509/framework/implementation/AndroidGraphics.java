/*
 * Every draw goes through one Canvas that wraps the frame buffer given at construction, so what is
 * drawn here is what the render view later copies to the surface. Both drawImage methods cast to
 * AndroidImage and read its bitmap, so only images made by newImage can be drawn. The shared paint
 * and the two rectangles are reused on every call rather than made for each draw.
 */
package be.ac.teltetia.lfsab1509.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer through a Canvas; images are decoded from the assets.
 */
public class AndroidGraphics implements Graphics {
	private final AssetManager assets;
	private final Canvas canvas;
	private final Paint paint = new Paint();
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
	}

	/**
	 * Decodes the file every time, so an image that was disposed can be loaded again.
	 */
	@Override
	public Image newImage(String fileName, ImageFormat format) {
		Options options = new Options();
		if (format == ImageFormat.RGB565) {
			options.inPreferredConfig = Config.RGB_565;
		} else {
			options.inPreferredConfig = Config.ARGB_8888;
		}

		Bitmap bitmap;
		try (InputStream in = assets.open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		}
		// decodeStream returns null rather than throwing when it can't read the data as an image.
		if (bitmap == null) {
			throw new RuntimeException("Couldn't decode bitmap from asset '" + fileName + "'");
		}

		// The decoder keeps an alpha channel that RGB_565 can't hold, so the format is the one it
		// chose.
		if (bitmap.getConfig() == Config.RGB_565) {
			format = ImageFormat.RGB565;
		} else {
			format = ImageFormat.ARGB8888;
		}
		return new AndroidImage(bitmap, format);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		// Color and style are set on each call because the same Paint serves every drawRect.
		paint.setStyle(Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public void drawARGB(int a, int r, int g, int b) {
		canvas.drawARGB(a, r, g, b);
	}

	@Override
	public void drawString(String text, int x, int y, Paint paint) {
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		// The destination has the source's size, so nothing is scaled: a source of (32, 0, 32, 32)
		// drawn at (100, 50) copies the rectangle (32, 0)-(64, 32) into (100, 50)-(132, 82).
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawImage(Image image, int x, int y) {
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}
}
