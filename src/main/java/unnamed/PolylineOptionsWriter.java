package unnamed;

import android.os.Parcel;

public class PolylineOptionsWriter {
	public static void writePolylineOptions(PolylineOptions self, Parcel out, int flags) {
		// Every object field passes flags through so nested parcelables see the same write flags.
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.a(out, 1, self.getVersionCode());
		SafeParcelWriter.a(out, 2, self.points, flags, false);
		SafeParcelWriter.a(out, 3, self.startCap, flags, false);
		SafeParcelWriter.a(out, 4, self.endCap, flags, false);
		SafeParcelWriter.a(out, 5, self.jointType, flags, false);
		SafeParcelWriter.a(out, 6, self.pattern, flags, false);
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
