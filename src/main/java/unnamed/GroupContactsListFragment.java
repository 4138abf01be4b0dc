/*
 * Subclass of GroupParticipantsFragment that does its lifecycle wiring by hand. The participant
 * load runs on BackgroundExecutor. When the parent's loadParticipants body calls showRetryDialog
 * or handleParticipants, those calls reach the overrides here, which post back to handler.
 * handleParticipants then calls showParticipants, which posts again, so the list is built in a
 * second posted runnable. A RuntimeException inside any rerouted body is logged under the class
 * tag rather than thrown to the executor or Looper.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserGroupParticipantsGetResponse;

/**
 * Wires this fragment by hand. Services are injected in onCreate before super.onCreate runs, views are bound
 * after the view is created, and each annotated method is sent to the UI thread or to
 * BackgroundExecutor.
 */
public final class GroupContactsListFragment extends GroupParticipantsFragment
{
    /**
     * Built with the fragment, so it is bound to the Looper of the constructing thread; the
     * UI-side overrides run there.
     */
    private Handler handler = new Handler();
    /**
     * Set in onCreateView; findViewById below returns null until then.
     */
    private View rootView;

    private void initViews()
    {
        // Bound before afterViews, because showParticipants later adds the header and adapter to
        // this list.
        listView = (ListView) findViewById(R.id.listView);
        // The same id is looked up again as an AdapterView just to attach the click listener; if
        // the layout lacks it, no listener is set.
        AdapterView view = (AdapterView)findViewById(R.id.listView);
        if(view != null)
        {
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header added in showParticipants, whose item is null;
                    // onParticipantClick skips null.
                    GroupContactsListFragment.this.onParticipantClick((GroupContactModel)parent.getAdapter().getItem(position));
                }
            });
        }
        ((WebserviceConnector_)webserviceConnector).afterSetContentView_();
        ((DialogHelper_)dialogHelper).afterSetContentView();
        ((AppUserSession)userSession).refreshDevice();
        // Runs last, once views, the listener and the three services' view hooks are ready; it
        // starts loadParticipants, which needs webserviceConnector and userSession.
        afterViews();
    }

    private void injectServices(Bundle savedInstanceState)
    {
        // Services must exist before super.onCreate, since the parent's lifecycle and afterInject may use
        // them.
        webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
        dialogHelper = DialogHelper_.getInstance(getActivity());
        userSession = AppUserSession.getInstance(getActivity());
        // Called only after all three service fields are assigned.
        afterInject();
    }

    @Override
    public void showErrorDialog()
    {
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    // Runs the parent's dialog code on the handler thread; the caller has already
                    // returned.
                    GroupContactsListFragment.super.showErrorDialog();
                } catch (RuntimeException e) {
                    Log.e("GroupContactsListFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void loadParticipants()
    {
        // The parent's request runs off the UI thread; a retry chosen in the dialog calls this
        // override again, so retries also go to the background.
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    GroupContactsListFragment.super.loadParticipants();
                } catch (RuntimeException e) {
                    Log.e("GroupContactsListFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void showRetryDialog()
    {
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    GroupContactsListFragment.super.showRetryDialog();
                } catch (RuntimeException e) {
                    Log.e("GroupContactsListFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // If the parent chain already supplies a view it is kept; otherwise the layout is inflated
        // with attachToRoot false, since the fragment system attaches the returned view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView == null)
            rootView = inflater.inflate(R.layout.fragment_group_participants, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has run by now, so rootView is set and the lookups in initViews can
        // succeed.
        initViews();
    }

    @Override
    public void showParticipants(final List<GroupContactModel> data, final GroupContactModel admin)
    {
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    GroupContactsListFragment.super.showParticipants(data, admin);
                } catch (RuntimeException e) {
                    Log.e("GroupContactsListFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void handleParticipants(final UserGroupParticipantsGetResponse response)
    {
        // Called from the background load; posting moves the response handling onto the handler
        // thread.
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    GroupContactsListFragment.super.handleParticipants(response);
                } catch (RuntimeException e) {
                    Log.e("GroupContactsListFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    public View findViewById(int id)
    {
        // Searches only this fragment's own view tree; returns null before onCreateView or when
        // the id is absent.
        return rootView != null ? rootView.findViewById(id) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate so that the activity cast and later callbacks find the
        // services already set.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
}
