package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;
import android.widget.TextView;

import nl.zenmebex.lokaalalarmsysteem.R;

// AlphabetCursorAdapter is used to create indices into the email list which allows users to quick
// browse the address book by letter of the alphabet, and hides the email when it equals the name.
class AlphabetCursorAdapter extends SimpleCursorAdapter implements SectionIndexer 
{
    AlphabetIndexer alphabetIndexer;
    final ContactsFragment fragment;

    public AlphabetCursorAdapter(
            final ContactsFragment fragment,
            final Context context,
            final int layout,
            final Cursor c,
            final String[] from,
            final int[] to) 
    {
        super(context, layout, c, from, to, 0);
        this.fragment = fragment;
    }

    @Override
    public Cursor swapCursor(final Cursor c) 
    {
        if (c != null) 
        {
            // A new indexer is built for each non-null cursor; the leading space gives names with
            // no letter their own first section.
            alphabetIndexer = new AlphabetIndexer(
                    c,
                    c.getColumnIndex("display_name"),
                    " ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
        // Runs after the indexer is rebuilt, so sections and rows come from the same cursor.
        return super.swapCursor(c);
    }

    @Override
    public Object getItem(final int position) 
    {
        return super.getItem(position);
    }

    @Override
    public int getPositionForSection(final int section) 
    {
        // Throws until a non-null cursor has been delivered, because the indexer is still null
        // then.
        return alphabetIndexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(final int position) 
    {
        return alphabetIndexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() 
    {
        // Null before the first cursor arrives, which fast scroll treats as having no sections.
        return (alphabetIndexer == null) ? null : alphabetIndexer.getSections();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) 
    {
        // Let android create own View
        View v = super.getView(position, convertView, parent);

        // In case name and email is the same just remove the email
        TextView name = (TextView) v.findViewById(R.id.NameEntry);
        TextView email = (TextView) v.findViewById(R.id.EmailEntry);
        // The cast assumes the bound text is a String; bound cursor values are set as plain
        // strings here.
        if (((String) name.getText()).equals((String) email.getText()))
            email.setText("");
        return v;
    }
}
