/*
 * Shows the caller's groups by name with their counter, backed by the caller's own list.
 * removeGroup takes an entry out of that shared list and does not call notifyDataSetChanged, so
 * the caller must do that before the list redraws.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.controls.GroupsListViewItem;
import nl.zenmebex.lokaalalarmsysteem.controls.GroupsListViewItem_;

/**
 * The user's groups with their member counts.
 */
public class GroupsListAdapter extends BaseAdapter {

    private Context context;
    private List<GroupModel> groups;

    public GroupsListAdapter(Context context, List<GroupModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    public GroupModel getGroup(int position) {
        return groups.get(position);
    }

    public void removeGroup(GroupModel group) {
        // Removes the first entry equal to the group by GroupModel's equals; a group that is not
        // in the list leaves it unchanged.
        groups.remove(group);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public GroupModel getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return groups.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupsListViewItem row = convertView instanceof GroupsListViewItem
                ? (GroupsListViewItem) convertView : GroupsListViewItem_.create(context);
        // The counter is turned into text with String.valueOf; for example, 3 is shown as "3".
        row.bind(getGroup(position).getName(), String.valueOf(getGroup(position).getCounter()));
        return row;
    }
}
