package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ThumbnailDelegate extends IInterface {
	/**
	 * The size bundle carries the requested bounding box.
	 */
	public abstract void fetchThumbnail(CallbackDelegate callback, Uri thumbnail, Bundle size) throws RemoteException;
}
