package unnamed;

import android.os.Parcel;

public class LatLngWriter {
	/**
	 * Field 2 is latitude, 3 altitude and 4 longitude; readers must use the same order of ids.
	 */
	public static void writeLatLngData(LatLngData self, Parcel out, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.a(out, 1, self.getVersionCode());
		SafeParcelWriter.a(out, 2, self.getLatitude(), false);
		SafeParcelWriter.a(out, 3, self.getAltitude());
		SafeParcelWriter.a(out, 4, self.getLongitude());
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
