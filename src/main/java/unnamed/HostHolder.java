package unnamed;

/**
 * Keeps a reference to the host.
 */
public class HostHolder {
	final com.google.android.gms.internal.dz host;

	public HostHolder(com.google.android.gms.internal.dz host) {
		this.host = host;
	}
}
