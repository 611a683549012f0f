package be.ac.teltetia.lfsab1509.framework;

/**
 * 
 * This interface represents an Image that can be rendered on-screen.
 * 
 */
public interface Image {
	public int getWidth();

	public int getHeight();

	/**
	 * The pixel format this image was loaded in, as a Graphics.ImageFormat value.
	 */
	public Graphics.ImageFormat getFormat();

	/**
	 * Dispose this {@code Image}.
	 */
	public void dispose();
}
