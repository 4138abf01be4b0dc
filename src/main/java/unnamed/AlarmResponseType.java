/*
 * Names five alarm response kinds, such as ON_MY_WAY, FALSE_ALARM and CLOSE_ALARM.
 */
package unnamed;

public enum AlarmResponseType {
    
    ON_MY_WAY,
    
    NOT_ON_LOCATION,
    
    FALSE_ALARM,
    
    EMERGENCY_WORKERS,
    
    CLOSE_ALARM
}
