package unnamed;

import android.os.Parcel;

/**
 * Each writer here emits one object header, then numbered fields; field numbers must stay fixed
 * because readers match on them.
 */
public class TileOptionsWriter {
	public static void writeTileOptions(TileOverlayOptions self, Parcel out, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.a(out, 1, self.getVersionCode());
		SafeParcelWriter.a(out, 2, self.tileProvider, flags, false);
		SafeParcelWriter.a(out, 3, self.zIndex, flags, false);
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
