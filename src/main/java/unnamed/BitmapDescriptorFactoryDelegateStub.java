package unnamed;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BitmapDescriptorFactoryDelegateStub extends Binder implements BitmapDescriptorFactoryDelegate {
	/**
	 * Returns the local object directly when it lives in this process, otherwise wraps the binder
	 * in a proxy; null binder gives null.
	 */
	public static BitmapDescriptorFactoryDelegate asInterface(IBinder iBinder) {
		if (iBinder == null)
			return null;
		IInterface queryLocalInterface = iBinder
				.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
		if (queryLocalInterface != null && queryLocalInterface instanceof BitmapDescriptorFactoryDelegate)
			return (BitmapDescriptorFactoryDelegate) queryLocalInterface;
		else
			return new BitmapDescriptorFactoryDelegateProxy(iBinder);
	}

	/**
	 * Codes 1 to 7 map to factory methods; each checks the interface token before reading
	 * arguments so mismatched callers fail early.
	 */
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		BitmapDescriptor bitmapDescriptor;

		switch (code) {
		case 1:
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			bitmapDescriptor = colorMarker(data.readInt());
			reply.writeNoException();
			// A null descriptor is sent as a null binder, so callers must accept null.
			reply.writeStrongBinder(bitmapDescriptor != null ? bitmapDescriptor.asBinder() : null);
			return true;

		case 2:
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			bitmapDescriptor = fromAsset(data.readString());
			reply.writeNoException();
			reply.writeStrongBinder(bitmapDescriptor != null ? bitmapDescriptor.asBinder() : null);
			return true;

		case 3:
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			bitmapDescriptor = fromFile(data.readString());
			reply.writeNoException();
			reply.writeStrongBinder(bitmapDescriptor != null ? bitmapDescriptor.asBinder() : null);
			return true;
		case 4:
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			bitmapDescriptor = defaultMarker();
			reply.writeNoException();
			reply.writeStrongBinder(bitmapDescriptor != null ? bitmapDescriptor.asBinder() : null);
			return true;

		case 5:
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			bitmapDescriptor = hueMarker(data.readFloat());
			reply.writeNoException();
			reply.writeStrongBinder(bitmapDescriptor != null ? bitmapDescriptor.asBinder() : null);
			return true;

		case 6:
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			// A leading int flags whether a Bitmap follows; zero means fromBitmap receives null.
			bitmapDescriptor = fromBitmap(data.readInt() != 0 ? 
					(Bitmap) android.graphics.Bitmap.CREATOR.createFromParcel(data)
					: null);
			reply.writeNoException();
			reply.writeStrongBinder(bitmapDescriptor != null ? bitmapDescriptor.asBinder() : null);
			return true;
		case 7:
			data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			bitmapDescriptor = fromResource(data.readString());
			reply.writeNoException();
			reply.writeStrongBinder(bitmapDescriptor != null ? bitmapDescriptor.asBinder() : null);
			return true;

		// This code is the binder interface-descriptor query; it answers with the token string
		// only.
		case 1598968902:
			reply.writeString("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
			return true;

		}

		// Unknown codes fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
