/*
 * Extends the fragment with the wiring it needs. onCreate fills the session, web service and
 * dialog fields and runs afterInject before the base onCreate. onCreateView inflates the alarm
 * section layout when the base class returns no view, and onViewCreated binds the buttons and
 * message view and then calls hideViews. The stored root view is what findViewById searches, so
 * views can only be found after onCreateView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

/**
 * Generated subclass: inflates the title bar and binds its views for AlarmButtonsFragment, which
 * the activity layouts name in their fragment tags.
 */
public final class AlarmButtonsFragment_ extends AlarmButtonsFragment {
    /**
     * Set in onCreateView; until then findViewById returns null.
     */
    private View rootView;

    private void initServices(Bundle savedInstanceState) {
        userSession = AppUserSession.getInstance(getActivity());
        webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
        dialogHelper = DialogHelper_.getInstance(getActivity());
        afterInject();
    }

    private void bindViews() {
        leftButton = ((ImageButton) findViewById(R.id.bottomLeftAlarmButton));
        rightButton = ((ImageButton) findViewById(R.id.bottomRightAlarmButton));
        centerButton = ((Button) findViewById(R.id.bottomCenterAlarmButton));
        messageView = ((TextView) findViewById(R.id.alarm_section_message));
        ((AppUserSession) this.userSession).refreshDevice();
        ((WebserviceConnector_) this.webserviceConnector).afterSetContentView_();
        ((DialogHelper_) this.dialogHelper).afterSetContentView();
        hideViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes precedence; the layout is inflated only when it returns
        // null, without attaching it to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null)
            this.rootView = inflater.inflate(R.layout.alarm_section_fragment, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    public View findViewById(int id) {
        if (this.rootView == null)
            return null;
        return this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
}
