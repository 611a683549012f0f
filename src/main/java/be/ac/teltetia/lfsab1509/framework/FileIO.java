/*
 * Gives access to bundled assets, writable files and shared preferences; each stream method can
 * throw IOException.
 */
package be.ac.teltetia.lfsab1509.framework;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
	public InputStream readAsset(String file) throws IOException;

	public InputStream readFile(String file) throws IOException;

	public SharedPreferences getSharedPref();

	public OutputStream writeFile(String file) throws IOException;
}
