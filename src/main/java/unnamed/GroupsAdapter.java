/*
 * Lists the caller's groups by name, one label per row, to choose from. It keeps the caller's list
 * rather than a copy, and each row id is the group's own id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.controls.AlarmWizard2AnotherAddressListViewItem;
import nl.zenmebex.lokaalalarmsysteem.controls.AlarmWizard2AnotherAddressListViewItem_;

/**
 * The user's groups, by name, to pick the one whose member needs help.
 */
public class GroupsAdapter extends BaseAdapter {

    private Context context;
    private List<GroupModel> groups;

    public GroupsAdapter(Context context, List<GroupModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public GroupModel getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return groups.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row of the right type is reused; any other convertView is ignored and a new
        // row is created.
        AlarmWizard2AnotherAddressListViewItem row = convertView instanceof AlarmWizard2AnotherAddressListViewItem
                ? (AlarmWizard2AnotherAddressListViewItem) convertView : AlarmWizard2AnotherAddressListViewItem_.create(context);
        // Only the name is bound, so the row shows no member count.
        row.setLabel(getItem(position).getName());
        return row;
    }
}
