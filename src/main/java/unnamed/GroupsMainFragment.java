/*
 * Wraps GroupsListFragment so that its network work runs on background threads and its screen
 * updates run through a handler. onCreate first sets the session, web-service connector and dialog
 * helper and calls afterInject, and only then runs the base onCreate. onCreateView keeps the root
 * view, and onViewCreated looks up the list, attaches a long-click listener and calls afterViews.
 * loadGroups and leaveGroup hand the base method to BackgroundExecutor, while the dialog and list
 * methods are posted to handler; each wrapper catches RuntimeException and logs it rather than
 * letting it escape the runnable.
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

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserGroupsGetResponse;

public final class GroupsMainFragment
    extends GroupsListFragment
{

    /**
     * Root returned by onCreateView; findView searches only inside it, so any lookup made before
     * onCreateView returns null.
     */
    private View rootView;
    /**
     * Created with the fragment, so it is bound to the looper of the constructing thread; every
     * posted UI call below runs on that thread on a later turn of its message loop.
     */
    Handler handler = new Handler();

    /**
     * Called from onViewCreated, so rootView is already set and findView can resolve the list;
     * afterViews is called last so it sees groupsList and the listener in place.
     */
    private void initViews() {
        groupsList = (ListView) findView(2131427459);
        {
            View view = ((View) findView(2131427459));
            // When the layout has no such view the listener is skipped, and groupsList is null as
            // well.
            if (view!= null) {
                ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter's item at the pressed position is cast to GroupModel and
                        // passed on; returning true marks the long click as consumed.
                        onGroupLongClick(((GroupModel) ((AdapterView<?> ) parent).getAdapter().getItem(position)));
                        return true;
                    }

                }
                );
            }
        }
        ((AppUserSession) session).refreshDevice();
        ((AppUserSession) session).refreshDevice();

        ((WebserviceConnector_) webserviceConnector).afterSetContentView_();
        ((DialogHelper_) dialogHelper).afterSetContentView();

        this.afterViews();
    }

    /**
     * Runs from onCreate before super.onCreate, so these fields are set before any base lifecycle
     * code reads them, and afterInject can rely on all of them.
     */
    private void initData(Bundle savedInstanceState) {
        session = AppUserSession.getInstance(getActivity());
        session = AppUserSession.getInstance(getActivity());
        webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
        dialogHelper = DialogHelper_.getInstance(getActivity());
        this.afterInject();
    }

    @Override
    public void showErrorDialog() {
        // The call is posted twice, so the base showErrorDialog runs two message-loop turns later,
        // after anything queued in between.
        handler.post(new Runnable() {


            public void run() {
                try {
                    handler.post(new Runnable() {


                        public void run() {
                            try {
                                GroupsMainFragment.super.showErrorDialog();
                            } catch (RuntimeException e) {
                                Log.e("GroupsMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                            }
                        }

                    }
                    );
                } catch (RuntimeException e) {
                    Log.e("GroupsMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void loadGroups() {
        // The base load runs on a BackgroundExecutor thread and returns at once; UI work it
        // triggers must go through the handler-posting overrides in this class.
        BackgroundExecutor.execute(new Runnable() {


            public void run() {
                try {
                    GroupsMainFragment.super.loadGroups();
                } catch (RuntimeException e) {
                    Log.e("GroupsMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void showRetryDialog() {
        // Posted once, so the base dialog appears on the handler's thread after the caller has
        // already returned.
        handler.post(new Runnable() {


            public void run() {
                try {
                    GroupsMainFragment.super.showRetryDialog();
                } catch (RuntimeException e) {
                    Log.e("GroupsMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void showLeaveError() {
        handler.post(new Runnable() {


            public void run() {
                try {
                    GroupsMainFragment.super.showLeaveError();
                } catch (RuntimeException e) {
                    Log.e("GroupsMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; only when it returns null is the layout inflated
        // here, with attachToRoot false because the fragment manager attaches it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(2130903066, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void showGroups(final List<GroupModel> groups) {
        // The list is captured by reference, so changes made to it before the post runs are what
        // the base method sees.
        handler.post(new Runnable() {


            public void run() {
                try {
                    GroupsMainFragment.super.showGroups(groups);
                } catch (RuntimeException e) {
                    Log.e("GroupsMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void handleGroups(final UserGroupsGetResponse groups) {
        handler.post(new Runnable() {


            public void run() {
                try {
                    GroupsMainFragment.super.handleGroups(groups);
                } catch (RuntimeException e) {
                    Log.e("GroupsMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    public View findView(int id) {
        // Returns null rather than throwing while no root view exists.
        return ((rootView == null) ? null : rootView.findViewById(id));
    }

    @Override
    public void confirmLeave(final GroupModel group) {
        handler.post(new Runnable() {


            public void run() {
                try {
                    GroupsMainFragment.super.confirmLeave(group);
                } catch (RuntimeException e) {
                    Log.e("GroupsMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void leaveGroup(final GroupModel group) {
        // Like loadGroups, the leave request runs off the handler's thread and the caller does not
        // wait for it.
        BackgroundExecutor.execute(new Runnable() {


            public void run() {
                try {
                    GroupsMainFragment.super.leaveGroup(group);
                } catch (RuntimeException e) {
                    Log.e("GroupsMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData must come first so the base onCreate already finds the session and helpers.
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void removeGroup(final GroupModel group) {
        // Removal from the list is posted so it touches views only on the handler's thread.
        handler.post(new Runnable() {


            public void run() {
                try {
                    GroupsMainFragment.super.removeGroup(group);
                } catch (RuntimeException e) {
                    Log.e("GroupsMainFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

}
