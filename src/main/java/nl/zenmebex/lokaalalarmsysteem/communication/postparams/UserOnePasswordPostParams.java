/*
 * Request object for a password change: a token and a nested UserOnePasswordDataPart that carries
 * the new password and its confirmation. Unlike AlarmsPostParams or InvitationsSentPostParams, the
 * user part is not created in advance, so getUser() returns null until setUser is called.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

public class UserOnePasswordPostParams {

    private UserOnePasswordDataPart user;

    private String token;

    public String getToken() {
        return token;
    }

    public UserOnePasswordDataPart getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserOnePasswordDataPart user) {
        this.user = user;
    }

    public static class UserOnePasswordDataPart {

        private String plainPassword;
        /**
         * Both strings are stored as given; nothing in this class compares plainPassword with
         * plainPasswordConfirm.
         */
        private String plainPasswordConfirm;

        public String getPlainPassword() {
            return plainPassword;
        }

        public String getPlainPasswordConfirm() {
            return plainPasswordConfirm;
        }

        public void setPlainPassword(String plainPassword) {
            this.plainPassword = plainPassword;
        }

        public void setPlainPasswordConfirm(String plainPasswordConfirm) {
            this.plainPasswordConfirm = plainPasswordConfirm;
        }
    }
}
