/*
 * Maps a password-change reply into a data part whose errors hold one message list per password
 * field, ignoring unknown JSON keys at every level. Both lists and the error part start empty
 * rather than null, so a reply that omits them still reads as no errors, with length 0.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Response to a password change; a refused request carries field errors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserOnePasswordPostResponse extends BaseResponse {

    /**
     * Stays null when the reply has no data key, so check it before reading the errors.
     */
    private UserOnePasswordDataPart data;

    public UserOnePasswordDataPart getData() {
        return data;
    }

    public void setData(UserOnePasswordDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserOnePasswordDataPart {

        /**
         * Replaced only if the reply holds an errors object; otherwise this empty part remains.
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

        private String[] plainPassword = new String[0];
        private String[] plainPasswordConfirm = new String[0];

        public String[] getPlainPassword() {
            return plainPassword;
        }

        public String[] getPlainPasswordConfirm() {
            return plainPasswordConfirm;
        }

        public void setPlainPassword(String[] plainPassword) {
            this.plainPassword = plainPassword;
        }

        public void setPlainPasswordConfirm(String[] plainPasswordConfirm) {
            this.plainPasswordConfirm = plainPasswordConfirm;
        }
    }
}
