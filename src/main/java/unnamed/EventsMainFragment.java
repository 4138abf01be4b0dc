/*
 * A concrete EventsFragment that wires up by hand what the parent's annotations declare. It finds
 * views in its own root view and attaches touch, click and long-click listeners that call the
 * parent's handlers. It fetches the helper singletons in onCreate and calls setupViews once the
 * view exists. Each method the parent marks for the UI thread is overridden to post the parent's
 * body to a main-thread Handler, and the two background methods go to BackgroundExecutor. A
 * RuntimeException in any of these is logged instead of crashing the app.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class EventsMainFragment
        extends EventsFragment
{

    private View rootView;
    private Handler mainHandler;

    /**
     * A Handler built without arguments is tied to the looper of the thread that constructs the
     * fragment, so the fragment must be created on the main thread for the posted UI work to run
     * there.
     */
    public EventsMainFragment() {
        mainHandler = new Handler();
    }

    /**
     * Works only after onCreateView has set rootView, because findViewById returns null before
     * then. setupViews comes last, once the listeners and services are in place.
     */
    private void bindViews() {
        bannerImage = (ImageView) findViewById(R.id.bannerImage);
        bannerWebView = (WebView) findViewById(R.id.bannerWebView);
        eventsList = (ListView) findViewById(R.id.eventsList);
        View view = findViewById(R.id.bannerWebView);
        if (view != null)
            view.setOnTouchListener(new android.view.View.OnTouchListener() {

                public boolean onTouch(View view, MotionEvent motionevent) {
                    return onBannerTouch(motionevent, view);
                }

            });
        Object obj = (AdapterView) findViewById(R.id.eventsList);
        if (obj != null)
            ((AdapterView) (obj)).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView adapterview, View view, int i, long l) {
                    // The tapped position is mapped through the list's adapter to its EventModel.
                    onEventClick((EventModel) adapterview.getAdapter().getItem(i));
                }

            });
        obj = (AdapterView) findViewById(R.id.eventsList);
        if (obj != null)
            ((AdapterView) (obj)).setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {

                public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
                    onEventLongClick((EventModel) adapterview.getAdapter().getItem(i));
                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    return true;
                }

            });
        ((ContextEventDispatcher) headerHelper).validateContext();
        ((DialogHelper_) dialogHelper).afterSetContentView();
        ((AppUserSession) userSession).refreshDevice();
        ((WebserviceConnector_) webserviceConnector).afterSetContentView_();
        // setupViews either opens the pending alarm or starts the first page load.
        setupViews();
    }

    /**
     * Called from onCreate before super.onCreate, so the helpers and the activity reference exist
     * before any view callback. The casts in bindViews rely on these concrete types.
     */
    private void initServices(Bundle savedInstanceState) {
        headerHelper = ContextEventDispatcher.getInstance(getActivity());
        dialogHelper = DialogHelper_.getInstance(getActivity());
        userSession = AppUserSession.getInstance(getActivity());
        webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
        initActivity();
    }



    /**
     * The parent's body runs later on the main thread. Like every posted method below, the caller
     * returns at once, and a RuntimeException is only logged.
     */
    public void showErrorDialog() {
        mainHandler.post(new Runnable() {

            public void run() {
                try {
                    EventsMainFragment.super.showErrorDialog();
                } catch (RuntimeException runtimeexception) {
                    Log.e("EventsMainFragment_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
                }
            }

        });
    }

    /**
     * Returns at once, and the parent's load, including its check of the loading flag, runs on a
     * BackgroundExecutor thread. The calls from onScroll, onRefresh and setupViews therefore never
     * block the UI.
     */
    public void loadEvents() {
        BackgroundExecutor.execute(new Runnable() {

            public void run() {
                try {
                    EventsMainFragment.super.loadEvents();
                } catch (RuntimeException runtimeexception) {
                    Log.e("EventsMainFragment_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
                }
            }

        });
    }

    public void showLoading() {
        mainHandler.post(new Runnable() {

            public void run() {
                try {
                    EventsMainFragment.super.showLoading();
                } catch (RuntimeException runtimeexception) {
                    Log.e("EventsMainFragment_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
                }
            }

        });
    }

    public void showHideError() {
        mainHandler.post(new Runnable() {

            public void run() {
                try {
                    EventsMainFragment.super.showHideError();
                } catch (RuntimeException runtimeexception) {
                    Log.e("EventsMainFragment_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
                }
            }

        });
    }

    public void showLoadError() {
        mainHandler.post(new Runnable() {

            public void run() {
                try {
                    EventsMainFragment.super.showLoadError();
                } catch (RuntimeException runtimeexception) {
                    Log.e("EventsMainFragment_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
                }
            }

        });
    }

    /**
     * If the parent creates no view, fragment_events is inflated here. rootView is what
     * findViewById searches.
     */
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (rootView == null)
            rootView = layoutinflater.inflate(R.layout.fragment_events, viewgroup, false);
        return rootView;
    }

    /**
     * Listeners and setupViews are attached only after the view hierarchy exists.
     */
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindViews();
    }

    public void appendEvents(final List<EventModel> events) {
        mainHandler.post(new Runnable() {

            public void run() {
                try {
                    EventsMainFragment.super.appendEvents(events);
                } catch (RuntimeException runtimeexception) {
                    Log.e("EventsMainFragment_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
                }
            }

        });
    }

    /**
     * Searches only this fragment's root view and returns null before it exists, which the null
     * checks in bindViews allow for.
     */
    public View findViewById(int i) {
        View view;
        if (rootView == null)
            view = null;
        else
            view = rootView.findViewById(i);
        return view;
    }

    public void setEvents(final List<EventModel> events) {
        mainHandler.post(new Runnable() {

            public void run() {
                try {
                    EventsMainFragment.super.setEvents(events);
                } catch (RuntimeException runtimeexception) {
                    Log.e("EventsMainFragment_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
                }
            }

        });
    }

    public void hideEvent(final EventModel event) {
        BackgroundExecutor.execute(new Runnable() {

            public void run() {
                try {
                    EventsMainFragment.super.hideEvent(event);
                } catch (RuntimeException runtimeexception) {
                    Log.e("EventsMainFragment_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
                }
            }

        });
    }

    /**
     * Services are set before super.onCreate so that anything the parent does during creation can
     * already use them.
     */
    public void onCreate(Bundle bundle) {
        initServices(bundle);
        super.onCreate(bundle);
    }

    public void removeEvent(final EventModel event) {
        mainHandler.post(new Runnable() {

            public void run() {
                try {
                    EventsMainFragment.super.removeEvent(event);
                } catch (RuntimeException runtimeexception) {
                    Log.e("EventsMainFragment_", "A runtime exception was thrown while executing code in a runnable", runtimeexception);
                }
            }

        });
    }
}
