package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.util.List;

/**
 * Callback binder interface; each method may throw RemoteException when delivery fails.
 */
public interface CallbackDelegate extends IInterface {

	public abstract void onStatus(int status, Bundle extras) throws RemoteException;

	public abstract void onResult(int status, Bundle extras, Bundle data) throws RemoteException;

	public abstract void onFile(int statusCode, Bundle extras, ParcelFileDescriptor file) throws RemoteException;

	public abstract void onDetails(int statusCode, Bundle extras, String nullString, List<String> nullPtr,
			List<String> nullPtr2, List<String> address) throws RemoteException;

	public abstract void onSearchResult(int statusCode, Bundle extras, String list, SearchResult result)
			throws RemoteException;

	public abstract void onData(int statusCode, Bundle extras, DataType dataItem) throws RemoteException;

	public abstract void onMessage(String toastMessage) throws RemoteException;

	public abstract void onDataHolder(DataHolder location, String latlongs) throws RemoteException;

	public abstract void onDataHolderPair(DataHolder nullptr, String dataItems, String message) throws RemoteException;

	public abstract void onError(int statusCode, Bundle extras) throws RemoteException;

	public abstract void onProgress(int statusCode, Bundle extras, Bundle data) throws RemoteException;

	public abstract void onCompleted(DataHolder activityDetected, String jsonAddresses) throws RemoteException;
}
