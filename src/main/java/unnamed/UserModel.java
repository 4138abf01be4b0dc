/*
 * Copies a UserPart into a model holding the id, address, city, coordinates, name, email, phone
 * number, zip code, a picture and two account flags. Getters exist only for the id, address, city,
 * coordinates, name and picture.
 */
package unnamed;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

// User model built from a UserPart.
public class UserModel 
{
	private long id;
	
	private String address;
	
	private String city;
	
	/**
	 * Latitude and longitude are kept as the strings the UserPart supplies and are not parsed into
	 * numbers.
	 */
	private String latitude;
	
	private String longitude;
	
	private String name;
	
	private PictureModel picture;
	
	private String email;

	private String phoneNumber;
	
	private String zipCode;
	
	private boolean changePassword;
	
	private boolean changedEmail;
	
	public UserModel(UserPart userPart)
	{
		this.address = userPart.getAddress();
		this.changedEmail = userPart.getChangedEmail();
		this.changePassword = userPart.getChangePassword();
		this.city = userPart.getCity();
		this.email = userPart.getEmail();
		this.id = userPart.getId();
		this.latitude = userPart.getLatitude();
		this.longitude = userPart.getLongitude();
		this.name = userPart.getName();
		this.phoneNumber = userPart.getPhoneNumber();
		// picture stays null when the user has none, so callers of getPicture must check for null.
		if (userPart.getPicture() != null) 
		{
			this.picture = new PictureModel(userPart.getPicture());
		}
		this.zipCode = userPart.getZipCode();
	}

	public long getId() 
	{
		return id;
	}

	public String getAddress() 
	{
		return address;
	}

	public String getCity() 
	{
		return city;
	}

	public String getLatitude() 
	{
		return latitude;
	}

	public String getLongitude() 
	{
		return longitude;
	}

	public String getName() 
	{
		return name;
	}

	public PictureModel getPicture() 
	{
		return picture;
	}
	
}
