package unnamed;

import android.database.CursorWindow;
import android.os.Parcel;
import android.os.Parcelable;

public class DataHolderCreator implements Parcelable.Creator {
	/**
	 * statusBundle and rowStartIndex are not written; readers rebuild them.
	 */
	static void writeDataHolder(DataHolder self, Parcel out, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.writeStringArray(out, 1, self.columns, false);
		SafeParcelWriter.writeInt(out, 1000, self.version);
		SafeParcelWriter.writeTypedArray(out, 2, self.windows, flags, false);
		SafeParcelWriter.writeInt(out, 3, self.statusCode);
		SafeParcelWriter.writeBundle(out, 4, self.metadata, false);
		SafeParcelWriter.finishObjectHeader(out, start);
	}

	public DataHolder readDataHolder(Parcel parcel) {
		DataHolder dataHolder = new DataHolder();
		// Fields may arrive in any order; the loop dispatches on id.
		int end = SafeParcelReader.validateObjectHeader(parcel);
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			case 1:
				dataHolder.columns = SafeParcelReader.createStringArray(parcel, header);
				break;
			case 2:
				dataHolder.windows = SafeParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
				break;
			case 3:
				dataHolder.statusCode = SafeParcelReader.readInt(parcel, header);
				break;
			case 4:
				dataHolder.metadata = SafeParcelReader.createBundle(parcel, header);
				break;
			case 1000:
				dataHolder.version = SafeParcelReader.readInt(parcel, header);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
			}
		}
		// Reading past end means a malformed or mismatched parcel.
		if (parcel.dataPosition() != end) {
			throw new ParseException("Overread allowed size end=" + end, parcel);
		}
		// Requires columns and windows to have been read; a missing field makes this throw.
		dataHolder.buildIndexes();
		return dataHolder;
	}

	public DataHolder[] newDataHolderArray(int size) {
		return new DataHolder[size];
	}

	public Object createFromParcel(Parcel parcel) {
		return readDataHolder(parcel);
	}

	public Object[] newArray(int size) {
		return newDataHolderArray(size);
	}
}
