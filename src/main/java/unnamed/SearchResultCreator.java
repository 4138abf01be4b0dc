package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchResultCreator implements Parcelable.Creator {
	/**
	 * Version goes under id 1000, apart from the data fields 1 to 4.
	 */
	static void writeSearchResult(SearchResult self, Parcel out, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.writeString(out, 1, self.getName(), false);
		SafeParcelWriter.writeInt(out, 1000, self.getVersionCode());
		SafeParcelWriter.writeTypedList(out, 2, self.getPrimaryItems(), false);
		SafeParcelWriter.writeTypedList(out, 3, self.getSecondaryItems(), false);
		SafeParcelWriter.writeBoolean(out, 4, self.isEnabled());
		SafeParcelWriter.finishObjectHeader(out, start);
	}

	public SearchResult readSearchResult(Parcel parcel) {
		// Fields absent from the parcel keep these defaults: version 0, nulls and false.
		int i = 0;
		String name = null;
		ArrayList<LatLngPoint> primaryItems = null;
		ArrayList<LatLngPoint> secondaryItems = null;
		boolean enabled = false;
		int end = SafeParcelReader.validateObjectHeader(parcel);
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			case 1:
				name = SafeParcelReader.createString(parcel, header);
				break;
			case 2:
				primaryItems = SafeParcelReader.createTypedList(parcel, header, LatLngPoint.CREATOR);
				break;
			case 3:
				secondaryItems = SafeParcelReader.createTypedList(parcel, header, LatLngPoint.CREATOR);
				break;
			case 4:
				enabled = SafeParcelReader.readBoolean(parcel, header);
				break;
			case 1000:
				i = SafeParcelReader.readInt(parcel, header);
				break;
			default:
				// Unknown ids are skipped so newer writers stay readable.
				SafeParcelReader.skipUnknownField(parcel, header);
			}
		}
		// Ending past the header's length means a field overran the object.
		if (parcel.dataPosition() != end) {
			throw new ParseException("Overread allowed size end=" + end, parcel);
		}
		return new SearchResult(i, name, primaryItems, secondaryItems, enabled);
	}

	public SearchResult[] newSearchResultArray(int size) {
		return new SearchResult[size];
	}

	public Object createFromParcel(Parcel in) {
		return readSearchResult(in);
	}

	public Object[] newArray(int size) {
		return newSearchResultArray(size);
	}
}
