/*
 * Holds one group participant: id, name, email, delete and edit permission flags, a selection flag
 * and picture paths. Instances come from the field constructor, from a single UserPart with both
 * permissions off, or in bulk from fromUserParts, which gives every participant the same
 * permission flags. Equality compares id, name and email through isSameContact. The shared
 * comparator sorts by name, or by email for negative ids.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

/**
 * an object that contains the information about a user in a group
 */
public class GroupContactModel 
{
	// orders contacts by name, or by email for contacts with a negative id
	public static Comparator<GroupContactModel> comparator = new NameComparator();
	
	private long id;
	private String name, email;
	private boolean allowToDelete;
	private boolean allowToEdit;
	/**
	 * Public and mutable for UI selection, and it takes no part in equality.
	 */
	public boolean selected;
	
	/**
	 * Both stay null when the source user has no picture.
	 */
	public String thumbnailPath,  picturePath;
	
	// default constructor 
	public GroupContactModel() 
	{
		
	}
	
	public GroupContactModel(long id, String name, String email, boolean allowToDelete, boolean allowToEdit, String thumbnailPath, String picturePath) 
	{
		super();
		this.id = id;
		this.name = name;
		this.email = email;
		this.allowToDelete = allowToDelete;
		this.allowToEdit = allowToEdit;
		this.thumbnailPath = thumbnailPath;
		this.picturePath = picturePath;
	}

	public GroupContactModel(UserPart userPart) 
	{
		this.id = userPart.getId();
		this.name = userPart.getName();
		this.email = userPart.getEmail();
		this.allowToDelete = false;
		this.allowToEdit = false;
		if (userPart.getPicture() != null) {
			this.thumbnailPath = userPart.getPicture().getThumbnailPath();
			this.picturePath = userPart.getPicture().getPath();
		} 
	}
	
	/**
	 * Generate contacts that represent participants of a group.
	 */
	public static List<GroupContactModel> fromUserParts(ArrayList<UserPart> participants, boolean allowToDelete, boolean allowToEdit) 
	{
		// The result keeps the input order, and duplicate participants stay as separate entries.
		List<GroupContactModel> contacts = new LinkedList<GroupContactModel>();
		
		for (UserPart participant : participants) 
		{
			long id = participant.getId();
			String name = participant.getName();
			String email = participant.getEmail();
			String thumbnailPath = null;
			String picturePath = null;
			if (participant.getPicture() != null) {
				thumbnailPath = participant.getPicture().getThumbnailPath();
				picturePath = participant.getPicture().getPath();
			} 
			
			GroupContactModel contact = new GroupContactModel(id, name, email, allowToDelete, allowToEdit,
					thumbnailPath, picturePath);

            contacts.add(contact);
		}
		return contacts;
	}
	
	public long getId() 
	{
		return id;
	}

	public boolean isSameContact(GroupContactModel obj) 
	{
		// TextUtils.equals treats two nulls as equal, so contacts with null email and null name
		// match when their ids agree.
		return TextUtils.equals(obj.email, this.email) && TextUtils.equals(obj.name, this.name)
				&& obj.id == this.id;
	}
	
	public String getName() 
	{
		return name;
	}

	public String getEmail() 
	{
		return email;
	}

	public boolean isAllowToDelete() 
	{
		return allowToDelete;
	}

	public boolean isAllowToEdit()
	{
		return allowToEdit;
	}
	
	@Override
	public boolean equals(Object o) 
	{
		// Objects of any other type fall back to Object.equals, which is an identity comparison.
		return (o instanceof GroupContactModel) ? this.isSameContact((GroupContactModel)o) : super.equals(o);
	}

	@Override
	public String toString() 
	{
		return "GroupContactModel [id=" + id + ", name=" + name + ", email="
				+ email + ", allowToDelete=" + allowToDelete + "]";
	}

}
