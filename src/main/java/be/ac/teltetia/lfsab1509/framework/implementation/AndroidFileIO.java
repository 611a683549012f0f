/*
 * Gives the game read access to bundled assets, read and write streams on files named relative to
 * the external storage root, and the private preferences file named after the package with a
 * _preferences suffix. Callers own the streams they get and must close them.
 */
package be.ac.teltetia.lfsab1509.framework.implementation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;

import be.ac.teltetia.lfsab1509.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets, files on external storage and the default shared preferences.
 */
public class AndroidFileIO implements FileIO {
	private final Context context;
	private final AssetManager assets;

	public AndroidFileIO(Context context) {
		this.context = context;
		this.assets = context.getAssets();
	}

	@Override
	public InputStream readAsset(String file) throws IOException {
		return assets.open(file);
	}

	@Override
	public InputStream readFile(String file) throws IOException {
		// A missing file makes FileInputStream throw FileNotFoundException, which is an
		// IOException.
		return new FileInputStream(new File(Environment.getExternalStorageDirectory(), file));
	}

	@Override
	public OutputStream writeFile(String file) throws IOException {
		// Creates the file at the external storage root, or empties it if it already exists.
		return new FileOutputStream(new File(Environment.getExternalStorageDirectory(), file));
	}

	@Override
	public SharedPreferences getSharedPref() {
		return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}
}
