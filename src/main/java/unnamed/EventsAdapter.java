/*
 * Feeds a list view from a private copy of the events. addEvents and removeEvent change that copy,
 * and getView binds each event to a recycled or newly created row. Neither mutator calls
 * notifyDataSetChanged, so the caller must do that before the list redraws.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.controls.EventsListViewElement;
import nl.zenmebex.lokaalalarmsysteem.controls.EventsListViewElement_;

/**
 * The events feed: one row per event with its type, its time and whether it is still open.
 */
public class EventsAdapter extends BaseAdapter {

    private Context context;
    private List<EventModel> events;

    public EventsAdapter(Context context, List<EventModel> events) {
        this.context = context;
        // The list is copied so that adding and removing act on the adapter's own list and leave
        // the caller's list unchanged.
        this.events = new ArrayList<EventModel>(events);
    }

    public void addEvents(List<EventModel> more) {
        events.addAll(more);
    }

    public boolean removeEvent(EventModel event) {
        // Returns false when the event is not in the list, judged by EventModel's equals.
        return events.remove(event);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public EventModel getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return events.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventsListViewElement row = convertView instanceof EventsListViewElement
                ? (EventsListViewElement) convertView : EventsListViewElement_.create(context);
        EventModel event = getItem(position);
        // An event with an alarm is new when the alarm's status is NEW. Without an alarm it is new
        // only when it has an invitation with status NEW, so an event with neither is never new.
        boolean isNew = event.getAlarm() != null ? event.getAlarm().getStatus() == AlarmStatus.NEW
                : event.getInvitation() != null && event.getInvitation().getStatus() == InvitationStatus.NEW;
        // The alarm type is null for events that have no alarm.
        row.bind(event.getAlarm() != null ? event.getAlarm().getType() : null, event.getType(),
                DateFormatter.formatTimeDate(event.getUpdatedAt()), isNew);
        return row;
    }
}
