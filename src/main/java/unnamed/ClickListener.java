package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ClickListener implements View.OnClickListener, ClickCallback {
	final com.google.android.gms.internal.dz host;
	private final ClickCallback listener;

	public ClickListener(com.google.android.gms.internal.dz host, ClickCallback listener) {
		this.host = host;
		this.listener = listener;
	}

	public void startIntent(Intent intent) {
		Context context = host.getContext();
		// Only starts the intent when the context is an Activity and the intent exists.
		if (context instanceof Activity && intent != null) {
			((Activity)context).startActivityForResult(intent, host.b);
		}
	}

	public void onClick(View v) {
		// Clicks on views other than host.e or host.f are ignored.
		if (v == host.e || v == host.f) {
			Intent intent2 = host.i == null ? null : host.i.getIntent();
			// A supplied listener takes over starting the intent.
			if (listener != null)
				listener.startIntent(intent2);
			else
				startIntent(intent2);
		}
	}
}
