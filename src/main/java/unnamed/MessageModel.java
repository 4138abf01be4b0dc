/*
 * Message with a title, content, creator and recipients. Its date comes from the caller rather
 * than from the MessagePart; EventModel passes the event's updatedAt.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.MessagePart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

public class MessageModel 
{
	private long id;
	
	private String title, content;
	
	private UserModel creator;
	
	private List<UserModel> recipients;
	
	private Date updatedAt;
	
	public MessageModel(MessagePart messagePart, Date updatedAt)
	{
		this.id = messagePart.getId();
		this.title = messagePart.getTitle();
		this.content = messagePart.getContent();
		this.creator = new UserModel(messagePart.getCreator());
		this.recipients = new ArrayList<UserModel>();
		List<UserPart> users = messagePart.getUsers();
		// A null user list leaves recipients empty rather than null.
		if (users != null) {
			for (UserPart user : users) {
				this.recipients.add(new UserModel(user));
			}
		}
		this.updatedAt = updatedAt;
	}

	public long getId() 
	{
		return id;
	}

	public String getTitle() 
	{
		return title;
	}

	public String getContent() 
	{
		return content;
	}

	public UserModel getCreator() 
	{
		return creator;
	}
	
}
