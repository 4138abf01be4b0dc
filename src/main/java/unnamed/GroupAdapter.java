/*
 * Shows each group with its name, counter and a tick box. A tick is written straight into the
 * selected field of the GroupModel in the caller's list, which is kept rather than copied. The
 * caller therefore reads the user's choices from those same objects.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.controls.AlarmsLastStepListViewItem;
import nl.zenmebex.lokaalalarmsysteem.controls.AlarmsLastStepListViewItem_;

/**
 * The user's groups with a tick box each: a ticked group is alerted. The tick is kept in the
 * group's selected flag.
 */
public class GroupAdapter extends BaseAdapter {

    private Context context;
    private List<GroupModel> groups;

    public GroupAdapter(Context context, List<GroupModel> groups) {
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
        AlarmsLastStepListViewItem row = convertView instanceof AlarmsLastStepListViewItem
                ? (AlarmsLastStepListViewItem) convertView : AlarmsLastStepListViewItem_.create(context);
        final GroupModel group = getItem(position);
        // Each bind makes a new listener that captures the group now shown, so a recycled row
        // writes to its current group and not to an earlier one.
        row.bind(group.getName(), String.valueOf(group.getCounter()), group.selected,
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        group.selected = checked;
                        // Redraws the rows so they match the changed flag.
                        notifyDataSetChanged();
                    }
                });
        return row;
    }
}
