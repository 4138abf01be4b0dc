/*
 * Shows one entry of the events list. The icon and type label are chosen from the event type, and
 * for alarms from the alarm category. The entry also shows the time text and an indicator that
 * appears only for new events. AndroidAnnotations injects the fields from the layout named in
 * EViewGroup, after which onViewsReady attaches a click listener to the action button; bind is
 * then called for each item shown.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;
import unnamed.AlarmCategory;
import unnamed.EventType;

@EViewGroup(R.layout.events_list_element_item)
public class EventsListViewElement extends RelativeLayout {
    /**
     * The six view fields are null until AndroidAnnotations has bound the views, so neither bind
     * nor onViewsReady can run earlier.
     */
    @ViewById(R.id.events_list_element_container)
    protected RelativeLayout container;

    @ViewById(R.id.events_list_element_image)
    protected ImageView icon;

    @ViewById(R.id.events_list_element_text)
    protected TextView message;

    @ViewById(R.id.events_list_element_status)
    protected ImageView indicator;

    @ViewById(R.id.events_list_element_action)
    protected ImageButton actionButton;

    @ViewById(R.id.events_list_element_type)
    protected TextView typeLabel;

    public EventsListViewElement(Context context) {
        super(context);

    }

    public EventsListViewElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventsListViewElement(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    protected void onViewsReady() {
        // A click writes an error-level log entry and nothing more.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BUTTON CLICKED", "BUTTON CLICKED");
            }
        });
    }

    /**
     * A null eventType throws NullPointerException at the switch. A null alarmCategory does the
     * same when the type is ALARM; for other types alarmCategory is ignored and may be null. A
     * type or category with no case here leaves icon and label unchanged, so a reused row keeps
     * the previous item's.
     */
    public void bind(AlarmCategory alarmCategory, EventType eventType, String timeText, boolean isNew) {

        switch(eventType) {
            case INVITATION: {
                icon.setImageResource(R.drawable.event_icon_invitation);
                typeLabel.setText(R.string.event_type_invitation);

                break;
            }

            case MESSAGE: {
                icon.setImageResource(R.drawable.event_icon_chat);
                typeLabel.setText(R.string.event_type_message);

                break;
            }

            case PARTICIPANT_LEFT_GROUP: {
                // Left-group events reuse the invitation icon but have their own label.
                icon.setImageResource(R.drawable.event_icon_invitation);
                typeLabel.setText(R.string.event_type_participant_left_group);

                break;
            }

            case ALARM: {
                // Example: ALARM with FIRE gives the small fire icon and the alarm_fire label.
                switch(alarmCategory) {
                    case BURGLARY: {
                        icon.setImageResource(R.drawable.alarm_small_burglar_icon);
                        typeLabel.setText(R.string.alarm_burglary);

                        break;
                    }

                    case ACCIDENT: {
                        icon.setImageResource(R.drawable.alarm_small_accident_icon);
                        typeLabel.setText(R.string.alarm_accident);

                        break;
                    }

                    case FIRE: {
                        icon.setImageResource(R.drawable.alarm_small_fire_icon);
                        typeLabel.setText(R.string.alarm_fire);

                        break;
                    }

                    case DANGER: {
                        icon.setImageResource(R.drawable.alarm_small_danger_icon);
                        typeLabel.setText(R.string.alarm_danger);

                        break;
                    }
                }

                break;
            }
        }

        message.setText(timeText);
        // GONE rather than INVISIBLE, so rows that are not new reserve no space for the indicator.
        indicator.setVisibility(isNew ? VISIBLE : GONE);
    }
}
