package unnamed;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Parcelable result whose version code is written as field 1000.
 */
public class SearchResult implements SafeParcelable {
	public static final SearchResultCreator CREATOR = new SearchResultCreator();
	private final int versionCode;
	private final String name;
	private final ArrayList<LatLngPoint> primaryItems;
	private final ArrayList<LatLngPoint> secondaryItems;
	private final boolean enabled;

	public SearchResult(int versionCode, String name, ArrayList<LatLngPoint> primaryItems, ArrayList<LatLngPoint> secondaryItems, boolean enabled) {
		this.versionCode = versionCode;
		this.name = name;
		this.primaryItems = primaryItems;
		this.secondaryItems = secondaryItems;
		this.enabled = enabled;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getName() {
		return name;
	}

	public ArrayList<LatLngPoint> getPrimaryItems() {
		return primaryItems;
	}

	public ArrayList<LatLngPoint> getSecondaryItems() {
		return secondaryItems;
	}

	public int describeContents() {
		return 0;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Serialization is delegated to the creator so both directions share field ids.
	 */
	public void writeToParcel(Parcel destination, int flags) {
		CREATOR.writeSearchResult(this, destination, flags);
	}
}
