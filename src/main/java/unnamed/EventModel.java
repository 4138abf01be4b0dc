/*
 * Converts events from the events response into models. The discriminator is mapped to EventType,
 * id and updatedAt are copied, and only the sub-model that matches the type is built; the others
 * stay null. fromResponse converts each EventPart in the response's order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.EventsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.EventPart;

public class EventModel 
{
	private long id;
	
	private EventType eventType;
	
	private AlarmModel alarm;
	
	private MessageModel message;
	
	private InvitationModel invitation;
	
	private GroupModel group;

	private UserModel creator;

	private Date updatedAt;
	
	public EventModel(EventPart eventPart) {
		// Upper-casing lets "participant_left_group" match PARTICIPANT_LEFT_GROUP. An unknown
		// discriminator throws IllegalArgumentException and aborts fromResponse for the whole
		// list.
		this.eventType = EventType.valueOf(eventPart.getDiscriminator().toUpperCase(Locale.ENGLISH));
		this.id = eventPart.getId();
		this.updatedAt = DateFormatter.parseDateTime(eventPart.getUpdatedAt());
		// At most one branch matches each type, so callers must check getType before reading
		// getAlarm, getMessage, getInvitation or getGroup. creator is filled only for
		// PARTICIPANT_LEFT_GROUP events.
		if (eventType == EventType.ALARM) 
		{
			this.alarm = new AlarmModel(eventPart.getAlarm());
		}
		if (eventType == EventType.MESSAGE) 
		{
			// The event's updatedAt becomes the message's date.
			this.message = new MessageModel(eventPart.getMessage(), updatedAt);
		}
		if (eventType == EventType.INVITATION) 
		{
			this.invitation = new InvitationModel(eventPart.getInvitation());
		}
		if (eventType == EventType.PARTICIPANT_LEFT_GROUP) 
		{
			this.group = new GroupModel(eventPart.getGroup());
			this.creator = new UserModel(eventPart.getCreator());
		}			
	}
	
	public static List<EventModel> fromResponse(EventsGetResponse response) {
		List<EventModel> events = new ArrayList<EventModel>();
		
		for (EventPart event : response.getData().getEvents()) {
			EventModel eventModel = new EventModel(event);
			events.add(eventModel);
		}
		
		return events;
	}

	public long getId() 
	{
		return id;
	}

	public EventType getType() 
	{
		return eventType;
	}

	public InvitationModel getInvitation() 
	{
		return invitation;
	}

	public AlarmModel getAlarm() 
	{
		return alarm;
	}

	public MessageModel getMessage() 
	{
		return message;
	}

	public GroupModel getGroup() 
	{
		return group;
	}

	public UserModel getCreator() 
	{
		return creator;
	}

	public Date getUpdatedAt() 
	{
		return updatedAt;
	}
}
