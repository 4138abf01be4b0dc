package unnamed;

import android.os.Parcel;

public class PolygonOptionsWriter {
	public static void writePolygonOptions(PolygonOptions self, Parcel out, int flags) {
		// Field 3 uses the b overload for holes, unlike the a overload used for points.
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.a(out, 1, self.getVersionCode());
		SafeParcelWriter.a(out, 2, self.getPoints(), false);
		SafeParcelWriter.b(out, 3, self.getHoles(), false);
		SafeParcelWriter.a(out, 4, self.getStrokeWidth());
		SafeParcelWriter.a(out, 5, self.getStrokeColor());
		SafeParcelWriter.a(out, 6, self.getFillColor());
		SafeParcelWriter.a(out, 7, self.getZIndex());
		SafeParcelWriter.a(out, 8, self.isVisible());
		SafeParcelWriter.a(out, 9, self.isGeodesic());
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
