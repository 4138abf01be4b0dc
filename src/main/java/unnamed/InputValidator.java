package unnamed;

import android.util.Patterns;

import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.api.Scope;

/**
 * Checks what the user types before it is sent to the server.
 */
@EBean(scope = Scope.Singleton)
public class InputValidator {

    public static final int MIN_PASSWORD_LENGTH = 6;

    public boolean isValidEmail(String email) {
        // Surrounding spaces are ignored; email must not be null.
        return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public boolean isValidPassword(String password) {
        // Length is the only rule: "abcde" fails, "abcdef" passes.
        return password.length() >= MIN_PASSWORD_LENGTH;
    }
}
