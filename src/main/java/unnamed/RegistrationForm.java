package unnamed;

import android.content.Context;

/**
 * What the user typed on the registration screen, field by field.
 */
public class RegistrationForm {

    /**
     * One public field per input on the registration screen, read and written directly.
     */
    public String email, confirmEmail, password, confirmPassword, name, phone, address, zipCode, city;

    public RegistrationForm(Context context) {
    }
}
