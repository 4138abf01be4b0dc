/*
 * Wires AlarmTypeFragment by hand. onCreate first fetches the session, webservice connector and
 * dialog helper singletons and only then calls super. onCreateView keeps the root view, inflating
 * alarm_step_one itself if super returns none. onViewCreated then binds the checkboxes through the
 * local findViewById and runs setupViews. showErrorDialog is deferred through a handler instead of
 * running inline. The order matters: binding needs rootView from onCreateView and the services
 * from onCreate.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class AlarmMainFragment extends AlarmTypeFragment {
    private View rootView;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs this fragment, so
     * posted tasks run on that thread.
     */
    private Handler handler = new Handler();

    // Runs the super implementation through the handler
    @Override
    public void showErrorDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A runtime exception inside the posted task is logged and swallowed, so it does
                // not escape into the looper.
                try {
                    AlarmMainFragment.super.showErrorDialog();
                } catch (RuntimeException e) {
                    Log.e("AlarmMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }
    private void initServices(Bundle savedInstanceState) {
        userSession = AppUserSession.getInstance(getActivity());
        webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
        dialogHelper = DialogHelper_.getInstance(getActivity());
        // Needs the attached activity, so it must run from onCreate() or later.
        initActivity();
    }
    private void bindViews() {
        // Each lookup goes through the findViewById override below, which returns null until
        // rootView is set.
        container = ((RelativeLayout) findViewById(R.id.alarm_typeContainer));
        icon = ((ImageView) findViewById(R.id.alarm_typeIconCheckbox));
        accidentCheckBox = ((CheckBox) findViewById(R.id.alarm_typeAccidentCheckBox));
        burglaryCheckBox = ((CheckBox) findViewById(R.id.alarm_typeBurglaryCheckBox));
        fireCheckBox = ((CheckBox) findViewById(R.id.alarm_typeFireCheckBox));
        dangerCheckBox = ((CheckBox) findViewById(R.id.alarm_typeDangerCheckBox));
        ((AppUserSession) this.userSession).refreshDevice();
        ((WebserviceConnector_) this.webserviceConnector).afterSetContentView_();
        ((DialogHelper_) this.dialogHelper).afterSetContentView();
        // setupViews builds the checkbox map and attaches listeners, so all four checkbox fields
        // must be bound first or initCheckBoxes dereferences null.
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null)
            this.rootView = inflater.inflate(R.layout.alarm_step_one, container, false);
        return this.rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Binding here rather than in onCreateView guarantees that rootView is already stored when
        // findViewById runs.
        bindViews();
    }

    public View findViewById(int id)
    {
        // Null before onCreateView runs, so lookups made too early return null.
        if (this.rootView == null)
            return null;
        return this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Services are set up before super.onCreate so that later lifecycle steps can use them.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
}
