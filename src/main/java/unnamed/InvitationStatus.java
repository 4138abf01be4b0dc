/*
 * An invitation can be in one of four states: new, read, accepted or rejected.
 */
package unnamed;

public enum InvitationStatus {

    NEW,

    READ,

    ACCEPTED,

    REJECTED
}
