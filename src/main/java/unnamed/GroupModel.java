/*
 * Group summary holding an id, a name, a counter and the admin's raw UserPart. It is built from
 * explicit values, from a GroupEntityPart that wraps the group entity together with its counter,
 * or from a bare GroupPart. fromGroupEntities converts a list of entity parts in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.GroupEntityPart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.GroupPart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

public class GroupModel 
{	
	private long id;
	
	private String name;
	
	private long counter;
	
	private UserPart admin;
	
	/**
	 * Public mutable flag for UI selection state.
	 */
	public boolean selected;
	
	public GroupModel(long id, String name, long counter, UserPart admin) 
	{
		this.id = id;
		this.name = name;
		this.counter = counter;
		this.admin = admin;
	}
	
	public GroupModel(GroupEntityPart groupEntityPart)
	{
		this.id = groupEntityPart.getEntity().getId();
		this.name = groupEntityPart.getEntity().getName();
		this.counter = groupEntityPart.getCounter();
		this.admin = groupEntityPart.getEntity().getAdmin();
	}
	
	public GroupModel(GroupPart groupPart)
	{
		this.id = groupPart.getId();
		this.name = groupPart.getName();
		// A bare GroupPart has no counter, so models built from one report -1 from getCounter.
		this.counter = -1;
		this.admin = groupPart.getAdmin();
	}
	
	public static List<GroupModel> fromGroupEntities(ArrayList<GroupEntityPart> groups) 
	{
		List<GroupModel> groupModels = new LinkedList<GroupModel>();
		
		for (GroupEntityPart group : groups) 
		{
			// Same mapping as the GroupEntityPart constructor, done field by field.
			long id = group.getEntity().getId();
			String name = group.getEntity().getName();
			long counter = group.getCounter();
			UserPart admin = group.getEntity().getAdmin();
			GroupModel groupModel = new GroupModel(id, name, counter, admin);

            groupModels.add(groupModel);
		}
		return groupModels;
	}

	public long getId() 
	{
		return id;
	}

	public String getName() 
	{
		return name;
	}

	public long getCounter() 
	{
		return counter;
	}

	public UserPart getAdmin() 
	{
		return admin;
	}
}
