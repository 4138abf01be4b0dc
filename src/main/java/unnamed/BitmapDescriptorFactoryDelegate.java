package unnamed;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; each method may throw RemoteException when the remote process fails or dies.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
	
	public abstract BitmapDescriptor fromResource(String resource) throws RemoteException;

	public abstract BitmapDescriptor fromAsset(String asset) throws RemoteException;

	public abstract BitmapDescriptor fromFile(String file) throws RemoteException;

	public abstract BitmapDescriptor defaultMarker() throws RemoteException;

	public abstract BitmapDescriptor hueMarker(float hue) throws RemoteException;

	public abstract BitmapDescriptor colorMarker(int color) throws RemoteException;
	
	public abstract BitmapDescriptor fromBitmap(Bitmap bitmap) throws RemoteException;
}
