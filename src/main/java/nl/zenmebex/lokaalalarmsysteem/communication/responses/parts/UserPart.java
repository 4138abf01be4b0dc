/*
 * Holds a user as it appears nested in the other response parts: an id, two boolean flags,
 * location and contact strings, a name and an optional picture. Group admins, the creators of
 * activities, events, invitations and messages, and a message's users are all built with its JSON
 * constructor, which needs a non-null object. The strings go through JsonUtils.optStringOrNull,
 * while the id and the flags use the org.json fallbacks of 0 and false.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses.parts;

import android.util.Log;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

import unnamed.JsonUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPart {
    /**
     * Zero when the JSON has no "id" key, because optLong falls back to 0.
     */
    private long id;
    private boolean changePassword;
    private boolean changedEmail;
    /**
     * The coordinates are kept as strings exactly as the helper returns them; nothing here parses
     * them into numbers.
     */
    private String longitude;
    private String latitude;
    private String address;
    private String city;
    private String zipCode;
    private String email;
    private String phoneNumber;
    private String name;
    /**
     * Stays null when the user JSON has no picture object, so callers of getPicture must check for
     * null.
     */
    private PicturePart picture;

    public UserPart() {

    }

    /**
     * The argument must not be null.
     */
    public UserPart(JSONObject jsonObject) {
        this.id = jsonObject.optLong("id");
        // Writes the parsed id to the Android log under the tag "ID" at error level, once for each
        // user built; for a user without an "id" key, this logs "0".
        Log.e("ID", "" + id);
        // A missing key reads as false for both flags.
        this.changePassword = jsonObject.optBoolean("changePassword", false);
        this.changedEmail = jsonObject.optBoolean("changedEmail", false);
        this.longitude = JsonUtils.optStringOrNull(jsonObject, "longitude");
        this.latitude = JsonUtils.optStringOrNull(jsonObject, "latitude");
        this.address = JsonUtils.optStringOrNull(jsonObject, "address");
        this.city = JsonUtils.optStringOrNull(jsonObject, "city");
        this.zipCode = JsonUtils.optStringOrNull(jsonObject, "zipCode");
        this.email = JsonUtils.optStringOrNull(jsonObject, "email");
        this.phoneNumber = JsonUtils.optStringOrNull(jsonObject, "phoneNumber");
        this.name = JsonUtils.optStringOrNull(jsonObject, "name");

        // The picture is looked up through the helper rather than optJSONObject, and a PicturePart
        // is created only when the result is not null.
        JSONObject pictureJsonObject = JsonUtils.optJSONObjectOrNull(jsonObject, "picture");
        if (pictureJsonObject != null) {
            this.picture = new PicturePart(pictureJsonObject);
        }
    }

    public String getAddress() {
        return address;
    }

    public boolean getChangePassword() {
        return changePassword;
    }

    public boolean getChangedEmail() {
        return changedEmail;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public PicturePart getPicture() {
        return picture;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChangePassword(boolean changePassword) {
        this.changePassword = changePassword;
    }

    public void setChangedEmail(boolean changedEmail) {
        this.changedEmail = changedEmail;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPicture(PicturePart picture) {
        this.picture = picture;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
