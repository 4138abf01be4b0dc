/*
 * Event kinds; the constant names match the upper-cased discriminators that EventModel maps.
 */
package unnamed;

public enum EventType 
{
	MESSAGE, INVITATION, ALARM, PARTICIPANT_LEFT_GROUP
}
