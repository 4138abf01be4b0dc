package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class TileProviderDelegateProxy implements TileProviderDelegate {
	private IBinder remote;

	TileProviderDelegateProxy(IBinder remote) {
		this.remote = remote;
	}

	public IBinder asBinder() {
		return remote;
	}

	/**
	 * Writes token then x, y, zoom; the order must match the stub's reads.
	 */
	public TileData getTile(int x, int y, int zoom) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			data.writeInt(x);
			data.writeInt(y);
			data.writeInt(zoom);
			remote.transact(1, data, reply, 0);
			// Rethrows any exception the remote side reported before the result is read.
			reply.readException();
			return reply.readInt() != 0 ? unnamed.TileData.CREATOR.readTileData(reply) : null;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
