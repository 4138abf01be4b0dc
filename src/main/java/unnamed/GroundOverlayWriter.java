package unnamed;

import android.os.Parcel;

public class GroundOverlayWriter {
	public static void writeGroundOverlayOptions(GroundOverlayOptions self, Parcel out, int flags) {
		// Fields 1 to 9 are written in numeric order; the end header is patched with the total
		// length afterwards.
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.a(out, 1, self.getVersionCode());
		SafeParcelWriter.a(out, 2, self.getLocation(), flags, false);
		SafeParcelWriter.a(out, 3, self.getBounds(), false);
		SafeParcelWriter.a(out, 4, self.getAnchor(), false);
		SafeParcelWriter.a(out, 5, self.getImage(), false);
		SafeParcelWriter.a(out, 6, self.getWidth());
		SafeParcelWriter.a(out, 7, self.getHeight());
		SafeParcelWriter.a(out, 8, self.getTransparency());
		SafeParcelWriter.a(out, 9, self.getZIndex());
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
