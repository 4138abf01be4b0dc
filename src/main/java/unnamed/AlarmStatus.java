/*
 * An alarm's status takes one of two values, NEW or CLOSED.
 */
package unnamed;

public enum AlarmStatus {
    
    NEW,
    
    CLOSED
    
}
