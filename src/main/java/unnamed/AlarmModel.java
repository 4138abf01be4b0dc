/*
 * Builds an alarm description from an AlarmPart. The type and status strings are upper-cased and
 * mapped to the AlarmCategory and AlarmStatus enums, creator and victim are wrapped as UserModel,
 * and the id and location are copied.
 */
package unnamed;

import java.util.Locale;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.AlarmPart;

public class AlarmModel 
{
	private long id;
	
	private AlarmCategory alarmType;
	
	private AlarmStatus status;
	
	private UserModel creator;
	
	private UserModel victim;
	
	private String location;
		
	public AlarmModel(AlarmPart alarmPart)
	{
		alarmPart.getCreator();
		alarmPart.getGroups();
		this.id = alarmPart.getId();
		// An unmatched type or status string throws, so one malformed alarm aborts the whole
		// construction.
		this.alarmType = AlarmCategory.valueOf(alarmPart.getType().toUpperCase(Locale.ENGLISH));
		this.status = AlarmStatus.valueOf(alarmPart.getStatus().toUpperCase(Locale.ENGLISH));
		this.creator = new UserModel(alarmPart.getCreator());
		this.victim = new UserModel(alarmPart.getVictim());
		this.location = alarmPart.getLocation();
	}

	public long getId() 
	{
		return id;
	}

	public AlarmCategory getType() 
	{
		return alarmType;
	}

	public AlarmStatus getStatus() 
	{
		return status;
	}

	public UserModel getCreator() 
	{
		return creator;
	}

	public UserModel getVictim() 
	{
		return victim;
	}

	public String getLocation() 
	{
		return location;
	}
	
}
