/*
 * Wraps an invitation. The creator becomes a UserModel, the group becomes a GroupModel whose
 * counter is -1, and the status and type strings are mapped to InvitationStatus and MemberRole.
 */
package unnamed;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.InvitationPart;

public class InvitationModel 
{
	private long id;
	
	private UserModel creator;
	
	private GroupModel group;
	
	private String recipientEmail;
	
	private InvitationStatus status;
	
	private MemberRole type;
	
	public InvitationModel(InvitationPart invitationPart)
	{
		this.id = invitationPart.getId();
		this.creator = new UserModel(invitationPart.getCreator());
		this.group = new GroupModel(invitationPart.getGroup());
		this.recipientEmail = invitationPart.getRecipientEmail();
		// These strings are not upper-cased, unlike in the other models, so they must match the
		// enum constant names exactly or valueOf throws.
		this.status = InvitationStatus.valueOf(invitationPart.getStatus());
		this.type = MemberRole.valueOf(invitationPart.getType());
	}

	public long getId() 
	{
		return id;
	}

	public UserModel getCreator() 
	{
		return creator;
	}

	public GroupModel getGroup() 
	{
		return group;
	}

	public String getRecipientEmail() 
	{
		return recipientEmail;
	}

	public InvitationStatus getStatus() 
	{
		return status;
	}

	public MemberRole getType() 
	{
		return type;
	}
	
}
