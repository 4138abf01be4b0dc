/*
 * Distinguishes two kinds of message, INFO and TEXT, by name only.
 */
package unnamed;

public enum MessageType {
    
    INFO,
    
    TEXT
}
