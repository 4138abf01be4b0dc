/*
 * A group member is either a plain member or an admin.
 */
package unnamed;

public enum MemberRole {

    MEMBER, ADMIN
}
