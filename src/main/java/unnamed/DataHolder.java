package unnamed;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Holds column names and cursor windows; indexes are built after reading.
 */
public final class DataHolder implements SafeParcelable {
	public static final DataHolderCreator CREATOR = new DataHolderCreator();
	private static final DataHolderBase EMPTY = new DataHolderBase(new String[0], null) {
	};
	String[] columns;
	CursorWindow[] windows;
	Bundle metadata;
	int[] rowStartIndex;
	int version;
	int numRows;
	Bundle statusBundle;
	int statusCode;
	boolean closed = false;

	DataHolder() {
	}

	/**
	 * Maps each column name to its position, e.g. columns a,b give a=0, b=1.
	 */
	public void buildIndexes() {
		statusBundle = new Bundle();
		for (int i = 0; i < columns.length; i++)
			statusBundle.putInt(columns[i], i);
		rowStartIndex = new int[windows.length];
		int k = 0;
		// Row start is the running sum, e.g. windows of 3 and 5 rows give starts 0 and 3 and 8
		// rows total.
		for (int l = 0; l < windows.length; l++) {
			rowStartIndex[l] = k;
			k += windows[l].getNumRows();
		}

		numRows = k;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		CREATOR.writeDataHolder(this, dest, flags);
	}
}
