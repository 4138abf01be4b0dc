package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote source of tiles addressed by x, y and zoom.
 */
public abstract interface TileProviderDelegate extends IInterface {
	public abstract TileData getTile(int x, int y, int zoom) throws RemoteException;
}
