/*
 * Asks the system media scanner to index files. startScan stores the paths and optional MIME
 * types, then connects. Once connected, every path is submitted, with its MIME type guessed from
 * the extension when none is given. Completion callbacks are counted so the connection closes
 * after the last path.
 */
package app.media3;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

	public String[] paths;
	public String[] mimeTypes;
	public MediaScannerConnection connection = null;
	public int scannedCount = 0;

	public static void scanFile(Context context, String file) {
		Context appcontext = context.getApplicationContext();
		MediaScanner scanner = new MediaScanner(appcontext);
		scanner.startScan(new String[]{file}, null);
	}

	public MediaScanner(Context context) {
		connection = new MediaScannerConnection(context, this);
	}

	public String getMimeType(String url) {
		String suffix = MimeTypeMap.getFileExtensionFromUrl(url);
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
	}

	public void startScan(String[] paths, String[] mimeTypes) {
		this.paths = paths;
		this.mimeTypes = mimeTypes;
		connection.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		if (paths == null) {
			return;
		}
		for (int i = 0; i < paths.length; i++) {
			String mimeType = null;
			if (mimeTypes != null && mimeTypes.length > i) {
				mimeType = mimeTypes[i];
			}
			// A null or missing entry falls back to the extension lookup; an unknown extension
			// leaves it null.
			if (mimeType == null) {
				mimeType = getMimeType(paths[i]);
			}
			connection.scanFile(paths[i], mimeType);
		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		scannedCount++;
		// Once the count equals the number of paths, the connection is released and the counter
		// reset, so the instance can be started again.
		if (scannedCount == paths.length) {
			connection.disconnect();
			scannedCount = 0;
		}
	}
}
