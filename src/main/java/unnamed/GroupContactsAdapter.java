/*
 * Binds contact rows in one of two modes. The four-argument constructor lets the caller ask for
 * the admin to be marked and passes no remove button. The remover constructor always turns marking
 * off and gives each row a button that removes that contact by e-mail. updateItems swaps in a new
 * list and redraws it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.controls.GroupContactsListViewElement;
import nl.zenmebex.lokaalalarmsysteem.controls.GroupContactsListViewElement_;

/**
 * Contact rows: a group's participants, the admin set apart by colour, or the recipients of an
 * invitation, each with a button that removes it.
 */
public class GroupContactsAdapter extends BaseAdapter {

    private Context context;
    private List<GroupContactModel> items;
    /**
     * Compared with isSameContact; it matters only when markAdmin is true.
     */
    private GroupContactModel admin;
    private boolean markAdmin;
    /**
     * Null in the marking mode, which leaves rows without a remove listener.
     */
    private RecipientRemover remover;

    public GroupContactsAdapter(Context context, List<GroupContactModel> items, GroupContactModel admin, boolean markAdmin) {
        this.context = context;
        this.items = items;
        this.admin = admin;
        this.markAdmin = markAdmin;
    }

    public GroupContactsAdapter(Context context, List<GroupContactModel> items, GroupContactModel admin, RecipientRemover remover) {
        // markAdmin is forced to false here, so every row in this mode gets true as bindContact's
        // last argument.
        this(context, items, admin, false);
        this.remover = remover;
    }

    public void updateItems(List<GroupContactModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<GroupContactModel> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GroupContactModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it changes when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupContactsListViewElement row = convertView instanceof GroupContactsListViewElement
                ? (GroupContactsListViewElement) convertView : GroupContactsListViewElement_.create(context);
        final GroupContactModel contact = getItem(position);
        View.OnClickListener removeListener = remover == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal goes by e-mail address, so the remover decides what to do when two
                // entries share an address.
                remover.removeRecipient(contact.getEmail());
            }
        };
        // For example, a thumbnailPath of "img/a.png" gives the base URL followed by "/img/a.png".
        // A null path gives a null icon URL.
        String iconUrl = contact.thumbnailPath == null ? null : ServerConfig.baseUrl + "/" + contact.thumbnailPath;
        // The last argument is false only for the contact matching the admin, and only when
        // markAdmin is set.
        row.bindContact(iconUrl, contact, removeListener, null, !(markAdmin && contact.isSameContact(admin)));
        return row;
    }
}
