/*
 * Maps the reply to a registration or profile update into a data part with one message list for
 * each of the eight fields the registration body sends. Unknown keys are ignored at each of the
 * three levels, so extra server fields do not stop parsing. Every list and the error part start
 * empty, so a field the server did not complain about reads as length 0 rather than null.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Response to registering a user or updating a profile; a refused request carries field errors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsersPostResponse extends BaseResponse {

    /**
     * Null when the reply has no data key; only the nested parts below default to empty.
     */
    private UsersPostDataPart data;

    public UsersPostDataPart getData() {
        return data;
    }

    public void setData(UsersPostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UsersPostDataPart {

        /**
         * Kept as this empty part when the data holds no errors key, so callers can read any field
         * without a null check on the part.
         */
        private ErrorPart errors = new ErrorPart();

        public ErrorPart getErrors() {
            return errors;
        }

        public void setErrors(ErrorPart errors) {
            this.errors = errors;
        }
    }

    /**
     * Field errors of a refused request, each a list of messages; a field without errors is empty.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ErrorPart {

        /**
         * For example, a reply whose errors hold one message under email fills only this array,
         * with length 1; the other seven stay at length 0.
         */
        private String[] email = new String[0];
        private String[] name = new String[0];
        private String[] confirmEmail = new String[0];
        private String[] plainPassword = new String[0];
        private String[] phoneNumber = new String[0];
        private String[] address = new String[0];
        private String[] zipCode = new String[0];
        private String[] city = new String[0];

        public String[] getAddress() {
            return address;
        }

        public String[] getCity() {
            return city;
        }

        public String[] getConfirmEmail() {
            return confirmEmail;
        }

        public String[] getEmail() {
            return email;
        }

        public String[] getName() {
            return name;
        }

        public String[] getPhoneNumber() {
            return phoneNumber;
        }

        public String[] getPlainPassword() {
            return plainPassword;
        }

        public String[] getZipCode() {
            return zipCode;
        }

        public void setAddress(String[] address) {
            this.address = address;
        }

        public void setCity(String[] city) {
            this.city = city;
        }

        public void setConfirmEmail(String[] confirmEmail) {
            this.confirmEmail = confirmEmail;
        }

        public void setEmail(String[] email) {
            this.email = email;
        }

        public void setName(String[] name) {
            this.name = name;
        }

        public void setPhoneNumber(String[] phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setPlainPassword(String[] plainPassword) {
            this.plainPassword = plainPassword;
        }

        public void setZipCode(String[] zipCode) {
            this.zipCode = zipCode;
        }
    }
}
