package unnamed;

import android.os.Parcel;

public class CircleOptionsWriter {
	public static void writeCircleOptions(CircleOptions self, Parcel out, int flags) {
		// Every field follows the version code at field 1; finishObjectHeader must close the
		// header opened here.
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.a(out, 1, self.getVersionCode());
		SafeParcelWriter.a(out, 2, self.getCenter(), false);
		SafeParcelWriter.a(out, 3, self.getRadius());
		SafeParcelWriter.a(out, 4, self.getStrokeWidth());
		SafeParcelWriter.a(out, 5, self.getStrokeColor());
		SafeParcelWriter.a(out, 6, self.getFillColor());
		SafeParcelWriter.a(out, 7, self.getZIndex());
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
