/*
 * Subclass of GroupCreateFragment that does its annotation wiring by hand. onCreate fills
 * userSession, dialogHelper and webserviceConnector and calls afterInject before the parent's
 * onCreate. onCreateView keeps the root view, and onViewCreated binds groupNameInput and the
 * submit click from it before calling afterViews. createGroup is moved onto BackgroundExecutor and
 * the toast methods are posted to handler, so a request started here reports back on the handler's
 * thread.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class GroupsAddFragment extends GroupCreateFragment
{
    /**
     * Bound to the Looper of the thread that constructs the fragment; the toast methods run there.
     */
    private Handler handler = new Handler();
    /**
     * Null until onCreateView; findViewById depends on it.
     */
    private View rootView;

    private void initViews()
    {
        // Bound before the click is wired, since onCreateClick reads the text from this field.
        groupNameInput = (EditText)findViewById(R.id.groupNameInput);
        View view = findViewById(R.id.submitButton);
        if(view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // onCreateClick validates the name and then calls createGroup, which is the
                    // override below, so the request leaves the UI thread.
                    GroupsAddFragment.this.onCreateClick(view);
                }
            });
        }
        ((AppUserSession)userSession).refreshDevice();
        ((DialogHelper_)dialogHelper).afterSetContentView();
        ((WebserviceConnector_)webserviceConnector).afterSetContentView_();
        // Called last; it reads the activity that the parent's onCreate assigned.
        afterViews();
    }

    private void injectServices(Bundle savedInstanceState)
    {
        userSession = AppUserSession.getInstance(getActivity());
        dialogHelper = DialogHelper_.getInstance(getActivity());
        // Must be set before super.onCreate and before afterInject, which may read these fields.
        webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
        // Runs only once all three service fields are set.
        afterInject();
    }

    @Override
    public void showErrorDialog()
    {
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    GroupsAddFragment.super.showErrorDialog();
                } catch (RuntimeException e) {
                    Log.e("GroupsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void showCreateSuccess()
    {
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    // The parent shows the toast and pops the fragment, both on the handler
                    // thread.
                    GroupsAddFragment.super.showCreateSuccess();
                } catch (RuntimeException e) {
                    Log.e("GroupsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void showCreateError()
    {
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    // A RuntimeException in the parent's toast code is logged here, not thrown
                    // into the Looper.
                    GroupsAddFragment.super.showCreateError();
                } catch (RuntimeException e) {
                    Log.e("GroupsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the create layout only when the parent chain returned no view; the fragment
        // system attaches it, hence false.
        if(rootView == null)
            rootView = inflater.inflate(R.layout.fragment_create_group, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has stored rootView, so the lookups can find the views.
        initViews();
    }

    @Override
    public void createGroup(final String name)
    {
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // The parent body makes the request on the executor thread; its calls to
                    // showCreateError or showCreateSuccess reach the overrides here and post back
                    // to the handler.
                    GroupsAddFragment.super.createGroup(name);
                } catch (RuntimeException e) {
                    Log.e("GroupsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    public View findViewById(int id)
    {
        // Looks only inside this fragment's view; returns null before onCreateView or for an
        // unknown id.
        return rootView != null ? rootView.findViewById(id) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Services are injected before super.onCreate, where the activity is cast.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
}
