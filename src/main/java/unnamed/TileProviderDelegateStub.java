package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TileProviderDelegateStub extends Binder implements TileProviderDelegate {
	/**
	 * Same local-or-proxy rule as the other stubs; null binder returns null.
	 */
	public static TileProviderDelegate asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface IInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
		if (IInterface != null && IInterface instanceof TileProviderDelegate)
			return (TileProviderDelegate) IInterface;

		return new TileProviderDelegateProxy(binder);
	}

	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {

		case 1:
			data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			// Arguments are read in x, y, zoom order, matching the proxy's write order.
			TileData ad = getTile(data.readInt(), data.readInt(), data.readInt());
			reply.writeNoException();
			// A 1 marker precedes a present tile and 0 means none; the proxy reads this marker
			// first.
			if (ad != null) {
				reply.writeInt(1);
				ad.writeToParcel(reply, 1);
			} else
				reply.writeInt(0);
			return true;
		case 1598968902:
			reply.writeString("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			return true;
		}

		return super.onTransact(code, data, reply, flags);
	}
}
