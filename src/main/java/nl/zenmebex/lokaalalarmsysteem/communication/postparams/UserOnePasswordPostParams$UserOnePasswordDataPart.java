package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Holds the new password and its confirmation as given; nothing here checks that they match.
 */
public class UserOnePasswordPostParams$UserOnePasswordDataPart {

    private String plainPassword;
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
