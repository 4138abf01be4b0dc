package unnamed;

import android.os.ParcelFileDescriptor;

/**
 * Carries status, pending intent and descriptor to be delivered by the owner.
 */
final class UriLoaderTask extends OwnerTask {
	private final PendingResult result;
	private final ParcelFileDescriptor descriptor;

	final UriLoader owner;

	public UriLoaderTask(UriLoader loader, ResultCallback callback, PendingResult result, ParcelFileDescriptor descriptor) {
		super(loader, callback);
		this.owner = loader;
		this.result = result;
		this.descriptor = descriptor;
	}
}
