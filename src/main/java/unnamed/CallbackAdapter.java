package unnamed;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.util.List;

/**
 * Empty defaults so subclasses override only the callbacks they need.
 */
public abstract class CallbackAdapter extends CallbackBase {
	public void onStatus(int status, Bundle extras) {
	}

	public void onResult(int status, Bundle extras, Bundle data) {
	}

	public void onFile(int statusCode, Bundle extras, ParcelFileDescriptor file) {
	}

	public void onDetails(int statusCode, Bundle extras, String nullString, List<String> nullPtr,
			List<String> nullPtr2, List<String> address) {
	}

	public void onSearchResult(int statusCode, Bundle extras, String list, SearchResult results) {

	}

	public void onData(int statusCode, Bundle extras, DataType dataItem) {
	};

	public void onMessage(String toastMessage) {
	};

	public void onDataHolder(DataHolder location, String latlongs) {
	};

	public void onDataHolderPair(DataHolder nullptr, String dataItems, String message) {
	};

	public void onError(int statusCode, Bundle extras) {
	};

	public void onProgress(int statusCode, Bundle extras, Bundle data) {
	};

	public void onCompleted(DataHolder activityDetected, String jsonAddresses) {
	};
}
