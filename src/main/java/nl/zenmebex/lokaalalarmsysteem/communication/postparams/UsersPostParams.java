/*
 * Holds the registration data in one nested user part, made at construction and never replaced,
 * since the outer class has no setter for it; callers fill it through getUser() and its setters.
 * The class declares no token field of its own. Every field of the part starts null and stays so
 * until set.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Request body for registering a new user; the user part is created up front.
 */
public class UsersPostParams extends BasePostParams {

    private UsersPostDataPart user = new UsersPostDataPart();

    public UsersPostDataPart getUser() {
        return user;
    }

    public static class UsersPostDataPart {

        /**
         * The e-mail and its confirmation are held as separate values and the password in plain
         * form; nothing in this class compares the two e-mails.
         */
        private String email;
        private String confirmEmail;
        private String plainPassword;
        private String name;
        private String phoneNumber;
        private String address;
        private String zipCode;
        private String city;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getConfirmEmail() {
            return confirmEmail;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPlainPassword() {
            return plainPassword;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setConfirmEmail(String confirmEmail) {
            this.confirmEmail = confirmEmail;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setPlainPassword(String plainPassword) {
            this.plainPassword = plainPassword;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }
    }
}
