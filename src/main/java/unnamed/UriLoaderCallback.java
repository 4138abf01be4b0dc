package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

final class UriLoaderCallback extends CallbackAdapter {
	private final ResultCallback callback;

	final UriLoader owner;

	public UriLoaderCallback(UriLoader loader, ResultCallback callback) {
		this.owner = loader;
		this.callback = callback;
	}

	/**
	 * Extras may be null; then the pending intent is null too.
	 */
	public void onFile(int statusCode, Bundle extras, ParcelFileDescriptor descriptor) {
		owner.runTask(
				new UriLoaderTask(owner, callback, new PendingResult(statusCode,
 (PendingIntent) (extras != null ? 
 extras.getParcelable("pendingIntent") : null)), descriptor));
	}
}
