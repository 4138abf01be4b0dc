/*
 * Request object for updating a user's profile: a token plus a nested UserOnePostDataPart with
 * name, phone number, email change, photo, address, zip code, city and a changePhoto value. The
 * user part is null until setUser is called, so callers build a UserOnePostDataPart, fill it and
 * attach it before getUser() returns anything.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

public class UserOnePostParams {

    private String token;
    private UserOnePostDataPart user;

    public String getToken() {
        return token;
    }

    public UserOnePostDataPart getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserOnePostDataPart user) {
        this.user = user;
    }

    /**
     * From this class's side every field is optional: the strings stay null unless set, and no
     * setter checks or trims its value.
     */
    public static class UserOnePostDataPart {

        private String name;
        private String phoneNumber;
        private String emailChange;
        /**
         * photo is a plain string; this class does not read, convert or check its contents.
         */
        private String photo;
        private String address;
        private String zipCode;
        private String city;
        /**
         * changePhoto is an int, not a boolean, and starts at 0; only setChangePhoto changes it,
         * whether or not photo has been set.
         */
        private int changePhoto = 0;

        public String getAddress() {
            return address;
        }

        public int getChangePhoto() {
            return changePhoto;
        }

        public String getCity() {
            return city;
        }

        public String getEmailChange() {
            return emailChange;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPhoto() {
            return photo;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setChangePhoto(int changePhoto) {
            this.changePhoto = changePhoto;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setEmailChange(String emailChange) {
            this.emailChange = emailChange;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }
    }
}
