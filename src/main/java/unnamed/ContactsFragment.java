package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import nl.zenmebex.lokaalalarmsysteem.R;

public class ContactsFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> 
{
	/**
	 * Set in onActivityCreated() after the loader is started, so loader callbacks use it only once it has
	 * finished.
	 */
	private SimpleCursorAdapter adapter;
	
	private OnContactSelectedListener contactListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }
	
	// Loads all e-mail addresses from the contacts, sorted by display name
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) 
	{
        Uri uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        // Empty selection string, no projection and no selection arguments: every e-mail row is
        // returned with all columns.
        return new CursorLoader(getActivity(),
                uri,
                null,
                "",
                null,
                "display_name COLLATE LOCALIZED ASC");
    }

    @Override
    public void onAttach(final Activity activity) 
    {
        super.onAttach(activity);
        try 
        {
            // The hosting activity must implement OnContactSelectedListener; any other host fails
            // here during attach.
            contactListener = (OnContactSelectedListener) activity;
        } 
        catch (final ClassCastException e) 
        {
            // Rethrown with the activity named, so the failure shows which host is missing the
            // interface.
            throw new ClassCastException(activity.toString()
                    + " must implement OnContactSelectedListener");
        }
    }

    // Passes the id of the tapped row to the hosting activity
    @Override
    public void onListItemClick(final ListView list, final View view, final int position, final long id) 
    {
        // The row id from the e-mail cursor is passed on as a decimal string.
        contactListener.onContactSelected(Long.toString(id));
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) 
    {
        // Drops the cursor when the loader resets, so the list no longer reads from a closed
        // cursor.
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) 
    {
        adapter.swapCursor(data);
    }

    // Starts the contacts loader and sets up the alphabet-indexed list
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) 
    {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        // Loader id 0 with no arguments; this fragment receives the create, finish and reset
        // callbacks.
        getLoaderManager().initLoader(0, null, this);

        // Built with a null cursor; rows only appear once the loader delivers data through swapCursor().
        adapter = new AlphabetCursorAdapter(
                this,
                getActivity(),
                R.layout.listview_email,
                null,
                new String[] { "display_name", "data1" },
                new int[] { R.id.NameEntry, R.id.EmailEntry });

        setListAdapter(adapter);
        // Fast scroll takes its letter sections from the adapter's SectionIndexer methods.
        getListView().setFastScrollEnabled(true);
    }
    
}
