package unnamed;

import android.os.Parcel;

public class MarkerOptionsWriter {
	/**
	 * Although named for markers, this writes width, height and data of a TileData.
	 */
	public static void writeMarkerOptions(TileData self, Parcel out, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.a(out, 1, self.getVersionCode());
		SafeParcelWriter.a(out, 2, self.width);
		SafeParcelWriter.a(out, 3, self.height);
		SafeParcelWriter.a(out, 4, self.data, false);
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
