package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

public class HostToggleButton extends CompoundButton {
	final com.google.android.gms.internal.dz host;

	public HostToggleButton(com.google.android.gms.internal.dz host, Context context) {
		super(context);
		this.host = host;
	}

	/**
	 * The first toggle only sets host.a and calls host.b without changing checked state.
	 */
	public void toggle() {
		if (host.a)
			super.toggle();
		else {
			host.a = true;
			host.b();
		}
	}
}
