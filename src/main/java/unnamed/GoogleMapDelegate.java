package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote map operations; every call crosses a binder and may throw RemoteException.
 */
public interface GoogleMapDelegate extends IInterface {

	public abstract void setZoom(float zoom) throws RemoteException;

	public abstract void moveCamera(CameraPositionData camera) throws RemoteException;

	public abstract void setRotation(float rotation) throws RemoteException;

	public abstract CameraPositionData getCameraPosition() throws RemoteException;

	public abstract float getRotation() throws RemoteException;

	public abstract void clear() throws RemoteException;

	public abstract void addTileOverlay(TileOverlayOptions options) throws RemoteException;

	public abstract void setTrafficEnabled(boolean enabled) throws RemoteException;

	public abstract int getMapType() throws RemoteException;

	public abstract float getMaxZoomLevel() throws RemoteException;

	public abstract float getMinZoomLevel() throws RemoteException;

	public abstract String getId() throws RemoteException;

	public abstract void setMinZoom(float value) throws RemoteException;

	public abstract void setMaxZoom(float value) throws RemoteException;

	public abstract void scrollBy(float x, float y) throws RemoteException;

	public abstract float getTilt() throws RemoteException;

	/**
	 * Compares delegates across the binder rather than by Java identity.
	 */
	public abstract boolean isSameDelegate(GoogleMapDelegate delegate) throws RemoteException;

	public abstract boolean isBuildingsEnabled() throws RemoteException;

	public abstract TileOverlayOptions getCenter() throws RemoteException;

	public abstract float getBearing() throws RemoteException;

}
