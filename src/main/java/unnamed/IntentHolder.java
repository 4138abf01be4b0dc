/*
 * Returns the Intent stored as a parcelable under the "intent" key of its held Bundle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public class IntentHolder {
	Bundle extras;

	public Intent getIntent() {
		return (Intent) extras.getParcelable("intent");
	}
}
