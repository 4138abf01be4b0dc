/*
 * Shows each member of a group with a name and a photo, so the user can choose the person who
 * needs help. It keeps the caller's list rather than a copy, and each row id is the contact's own
 * id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.controls.AlarmWizard2AnotherAddressPeopleInGroupListViewItem;
import nl.zenmebex.lokaalalarmsysteem.controls.AlarmWizard2AnotherAddressPeopleInGroupListViewItem_;

/**
 * A group's members with their photos, to pick the one who needs help.
 */
public class ParticipantsAdapter extends BaseAdapter {

    private Context context;
    private List<GroupContactModel> participants;

    public ParticipantsAdapter(Context context, List<GroupContactModel> participants) {
        this.context = context;
        this.participants = participants;
    }

    @Override
    public int getCount() {
        return participants.size();
    }

    @Override
    public GroupContactModel getItem(int position) {
        return participants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The contact's own id is used here, unlike GroupContactsAdapter, which uses the position.
        return participants.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlarmWizard2AnotherAddressPeopleInGroupListViewItem row = convertView instanceof AlarmWizard2AnotherAddressPeopleInGroupListViewItem
                ? (AlarmWizard2AnotherAddressPeopleInGroupListViewItem) convertView
                : AlarmWizard2AnotherAddressPeopleInGroupListViewItem_.create(context);
        GroupContactModel participant = getItem(position);
        // The photo URL is the base URL, a "/", and the thumbnail path; a member without a
        // thumbnail gets a null URL.
        row.bind(participant.getName(), participant.thumbnailPath == null ? null : ServerConfig.baseUrl + "/" + participant.thumbnailPath);
        return row;
    }
}
