package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

/**
 * Binds views and services by hand around AlarmTypeFragment.
 */
public final class AlarmMainFragment extends AlarmTypeFragment {
    private View rootView;
    private Handler handler = new Handler();

    // Runs the super implementation through the handler
    @Override
    public void L() {
        // Defers the super call to the next loop pass; runtime exceptions are logged and not
        // thrown.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AlarmMainFragment.super.L();
                } catch (RuntimeException e) {
                    Log.e("AlarmMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }
    private void initServices(Bundle savedInstanceState) {
        userSession = AppUserSession.getInstance(c());
        webserviceConnector = WebserviceConnector_.getInstance_(c());
        dialogHelper = DialogHelper.getInstance((Context) c());
        // Needs the attached activity, so it must run from d() or later.
        initActivity();
    }
    private void bindViews() {
        container = ((RelativeLayout) findViewById(R.id.alarm_typeContainer));
        icon = ((ImageView) findViewById(R.id.alarm_typeIconCheckbox));
        accidentCheckBox = ((CheckBox) findViewById(R.id.alarm_typeAccidentCheckBox));
        burglaryCheckBox = ((CheckBox) findViewById(R.id.alarm_typeBurglaryCheckBox));
        fireCheckBox = ((CheckBox) findViewById(R.id.alarm_typeFireCheckBox));
        dangerCheckBox = ((CheckBox) findViewById(R.id.alarm_typeDangerCheckBox));
        ((AppUserSession) this.userSession).refreshDevice();
        ((WebserviceConnector_) this.webserviceConnector).afterSetContentView_();
        ((DialogHelper) this.dialogHelper).afterSetContentView();
        // Runs only after every view field is assigned, since setupViews reads the checkboxes.
        setupViews();
    }

    @Override
    public View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.rootView = super.a(paramLayoutInflater, paramViewGroup, paramBundle);
        // Falls back to inflating the layout itself when the super class gives no view.
        if (this.rootView == null)
            this.rootView = paramLayoutInflater.inflate(R.layout.alarm_step_one, paramViewGroup, false);
        return this.rootView;
    }


    @Override
    public void a(View paramView, Bundle paramBundle)
    {
        super.a(paramView, paramBundle);
        // Binds once the root view exists, because findViewById reads rootView.
        bindViews();
    }

    public View findViewById(int paramInt)
    {
        // Null before a() runs, so lookups made too early return null.
        if (this.rootView == null)
            return null;
        return this.rootView.findViewById(paramInt);
    }

    @Override
    public void d(Bundle paramBundle)
    {
        // Services are set up before super.d so that later lifecycle steps can use them.
        initServices(paramBundle);
        super.d(paramBundle);
    }
}
