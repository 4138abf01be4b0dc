package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ContactsFragment extends x implements z<Cursor> 
{
	/**
	 * Set in e() after the loader is started, so loader callbacks use it only once e() has
	 * finished.
	 */
	private in adapter;
	
	private OnContactSelectedListener contactListener;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }
	
	// Loads all e-mail addresses from the contacts, sorted by display name
	@Override
	public cc<Cursor> a(int id, Bundle args) 
	{
        Uri uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        // Empty selection string, no projection and no selection arguments: every e-mail row is
        // returned with all columns.
        return new bz(c(),
                uri,
                null,
                "",
                null,
                "display_name COLLATE LOCALIZED ASC");
    }

    @Override
    public void a(final Activity activity) 
    {
        super.a(activity);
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
    public void a(final ListView list, final View view, final int position, final long id) 
    {
        // The row id from the e-mail cursor is passed on as a decimal string.
        contactListener.onContactSelected(Long.toString(id));
    }

    @Override
    public void a(final cc<Cursor> loader) 
    {
        // Drops the cursor when the loader resets, so the list no longer reads from a closed
        // cursor.
        adapter.b(null);
    }

    @Override
    public void a(final cc<Cursor> loader, final Cursor data) 
    {
        adapter.b(data);
    }

    // Starts the contacts loader and sets up the alphabet-indexed list
    @Override
    public void e(final Bundle savedInstanceState) 
    {
        super.e(savedInstanceState);

        b(true);
        // Loader id 0 with no arguments; this fragment receives the create, finish and reset
        // callbacks.
        i().a(0, null, this);

        // Built with a null cursor; rows only appear once the loader delivers data through b().
        adapter = new AlphabetCursorAdapter(
                this,
                c(),
                R.layout.listview_email,
                null,
                new String[] { "display_name", "data1" },
                new int[] { R.id.NameEntry, R.id.EmailEntry });

        a(adapter);
        // Fast scroll takes its letter sections from the adapter's SectionIndexer methods.
        K().setFastScrollEnabled(true);
    }
    
}
