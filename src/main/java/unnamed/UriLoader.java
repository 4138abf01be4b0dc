package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

public class UriLoader extends DelegateHolder<ThumbnailDelegate> {
	public void loadThumbnail(ResultCallback callback, Uri thumbnail, int size) {
		// Fails before any work if not connected.
		checkConnected();
		Bundle bundle = new Bundle();
		bundle.putInt("bounding_box", size);
		UriLoaderCallback cb = new UriLoaderCallback(this, callback);
		try {
			getDelegate().fetchThumbnail(cb, thumbnail, bundle);
		} catch (RemoteException e) {
			// A lost remote call is reported through the same callback with status 8 and no file.
			cb.onFile(8, null, null);
		}
	}
}
