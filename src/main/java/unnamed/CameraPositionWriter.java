package unnamed;

import android.os.Parcel;

public class CameraPositionWriter {
	public static void writeCameraPosition(CameraPositionData self, Parcel out, int flags) {
		// Field numbers are wire identifiers; renumbering breaks parcels read by the other side.
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.a(out, 1, self.getVersionCode());
		SafeParcelWriter.a(out, 2, self.target);
		SafeParcelWriter.a(out, 3, self.zoom);
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
