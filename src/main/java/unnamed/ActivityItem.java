/*
 * Turns activity records into value objects. Each constructor copies the created date, content,
 * creator and discriminator, and maps the type string onto AlarmResponseType when one is present.
 * fromResponse goes through the response's activity list in order and wraps each ActivityPart. The
 * getters only read what the constructors stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsActivitiesGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.ActivityPart;

/**
 * One activity entry built from either ActivityPart or AlarmActivityPart; the id is never set, so it
 * stays 0.
 */
public class ActivityItem 
{
	private long id;
	
	private String content;
	
	private UserModel creator;
	
	private MessageType discriminator;
	
	private AlarmResponseType type;

	private Date createdAt;

	public ActivityItem(ActivityPart activityPart) 
	{
		this.createdAt = DateFormatter.parseDateTime(activityPart.getCreatedAt());
		this.content = activityPart.getContent();
		this.creator =  new UserModel(activityPart.getCreator());
		// Upper-casing with Locale.ENGLISH lets a lowercase discriminator match its constant name
		// whatever the device locale is. A value with no matching constant throws
		// IllegalArgumentException.
		this.discriminator = MessageType.valueOf(activityPart.getDiscriminator().toUpperCase(Locale.ENGLISH));
		if (activityPart.getType()!=null)
		{
			// An unknown type throws here, unlike the AlarmActivityPart constructor.
			this.type = AlarmResponseType.valueOf(activityPart.getType().toUpperCase(Locale.ENGLISH));
		}
		else
		{
			// With no type, getType returns null, so callers must handle that case.
			this.type = null;
		}
	}
	
	public ActivityItem(AlarmActivityPart alarmActivityPart) 
	{
		this.createdAt = DateFormatter.parseDateTime(alarmActivityPart.getCreatedAt());
		this.content = alarmActivityPart.getContent();
		this.creator =  new UserModel(alarmActivityPart.getCreator());
		this.discriminator = MessageType.valueOf(alarmActivityPart.getDiscriminator().toUpperCase(Locale.ENGLISH));
		if (alarmActivityPart.getType()!=null)
		{
			try 
			{
				this.type = AlarmResponseType.valueOf(alarmActivityPart.getType().toUpperCase(Locale.ENGLISH));
			} 
			catch(IllegalArgumentException e)
			{
					// An unknown type string falls back to NOT_ON_LOCATION instead of failing the
					// whole entry.
					this.type = AlarmResponseType.NOT_ON_LOCATION;
			}
		}
		else
		{
			this.type = null;
		}
	}
	
	public static List<ActivityItem> fromResponse(AlarmsActivitiesGetResponse response)
	{
		List<ActivityItem> items = new ArrayList<ActivityItem>();
		// A null data object or a null activity list throws NullPointerException here.
		for (ActivityPart item: response.getData().getActivities())
		{
			items.add(new ActivityItem(item));
		}
		return items;
	}

	public long getId() 
	{
		return id;
	}

	public String getContent() 
	{
		return content;
	}

	public UserModel getCreator() 
	{
		return creator;
	}

	public MessageType getDiscriminator() 
	{
		return discriminator;
	}

	public AlarmResponseType getType() 
	{
		return type;
	}

	public Date getCreatedAt() 
	{
		return createdAt;
	}
	
}
