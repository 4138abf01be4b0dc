/*
 * Drives the login, forgot-password, forced password change, registration, logout and confirm
 * screens under Robolectric against TestServer, checking the dialog, toast and field-error texts
 * the user sees. Each account test registers its own user with App.register, so no two tests share
 * an account. Server replies arrive asynchronously, so assertions that depend on them first wait
 * with waitFor. The helpers dialogMessage and error return null until something is shown, which
 * gives waitFor a condition to poll.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import static nl.zenmebex.lokaalalarmsysteem.testing.App.PASSWORD;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.click;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.type;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.testing.App;
import nl.zenmebex.lokaalalarmsysteem.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiException;
import unnamed.AppUserSession;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Returns the latest alert dialog Robolectric recorded, or null when none has been shown since
     * the last reset.
     */
    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /**
     * Types into both fields and presses login; any server reply comes later.
     */
    private static void logInWith(LoginActivity_ login, String email, String password) {
        type(login, R.id.editTextEnterUsername, email);
        type(login, R.id.editTextEnterPassword, password);
        click(login, R.id.buttonLogin);
    }

    @Test
    public void logInRefusesWrongCredentialsAndRemembersTheUser() {
        String email = App.register("Fleur");
        LoginActivity_ login = App.start();
        // An empty password gets the same message, and it is checked without waiting.
        logInWith(login, email, "");
        assertEquals("The e-mail address or password is wrong.", dialogMessage());

        // Clears the recorded dialog so the waitFor below can only see the one from the
        // wrong-password attempt.
        ShadowAlertDialog.reset();
        logInWith(login, email, "wrong-password");
        waitFor(() -> dialogMessage() != null);
        assertEquals("The e-mail address or password is wrong.", dialogMessage());
        // The login button hides while a request runs, so the next attempt waits for it to come
        // back.
        waitFor(() -> login.findViewById(R.id.buttonLogin).isShown());

        ((CheckBox) login.findViewById(R.id.checkboxRemember)).setChecked(true);
        logInWith(login, email, PASSWORD);
        TabsFragmentActivity_ tabs = App.open(login, TabsFragmentActivity_.class);
        // A freshly registered account opens the tabs with a badge of "0".
        assertEquals("0", tabs.getIntent().getStringExtra(TabsFragmentActivity.badgeKey));
        // After the login the server holds exactly one device entry for the account, built from
        // "push-", the API key and the package name.
        assertEquals(List.of("push-" + ServerConfig.apiKey + "-" + login.getPackageName()), TestServer.get().devices(email));
        assertTrue(AppUserSession.getInstance(login).getToken() != null);

        LoginActivity_ again = App.start();
        // Remember was ticked before the login, so a new login screen is filled in with the e-mail
        // and password.
        assertEquals(email, ((EditText) again.findViewById(R.id.editTextEnterUsername)).getText().toString());
        assertEquals(PASSWORD, ((EditText) again.findViewById(R.id.editTextEnterPassword)).getText().toString());
        ((CheckBox) again.findViewById(R.id.checkboxRemember)).setChecked(false);
        click(again, R.id.buttonLogin);
        App.open(again, TabsFragmentActivity_.class);
        // Logging in with remember unticked leaves the next login screen's e-mail field empty.
        assertEquals("", ((EditText) App.start().findViewById(R.id.editTextEnterUsername)).getText().toString());
    }

    @Test
    public void anUnreachableServerShowsTheNetworkError() throws Exception {
        LoginActivity_ login = App.start();
        App.serverDown();
        try {
            logInWith(login, "someone@example.org", PASSWORD);
            // Right after the click the button is hidden while the request is pending.
            assertFalse(login.findViewById(R.id.buttonLogin).isShown());
            waitFor(() -> dialogMessage() != null);
            assertEquals("The server could not be reached. Try again later.", dialogMessage());
            waitFor(() -> login.findViewById(R.id.buttonLogin).isShown());
        } finally {
            // The server is brought back up even when an assertion fails, so later tests can reach
            // it.
            App.serverUp();
        }
    }

    @Test
    public void aForcedPasswordChangeChecksThePasswordsAndOpensTheTabs() {
        String email = App.register("Gijs");
        // Marks the account's credentials as reset, so logging in opens NewPasswordActivity
        // instead of the tabs.
        WebserviceConnector_.getInstance_(RuntimeEnvironment.getApplication()).tokensCredentialReset(email);
        LoginActivity_ login = App.start();
        ((CheckBox) login.findViewById(R.id.checkboxRemember)).setChecked(true);
        logInWith(login, email, PASSWORD);
        NewPasswordActivity_ change = App.open(login, NewPasswordActivity_.class);

        // "abc" is shorter than the 6-character minimum and differs from "abd", so both fields get
        // an error.
        type(change, R.id.editTextEnterNewPassword, "abc");
        type(change, R.id.editTextReEnterPassword, "abd");
        click(change, R.id.newPasswordSubmit);
        assertEquals("The password must have at least 6 characters.", ((EditText) change.findViewById(R.id.editTextEnterNewPassword)).getError().toString());
        assertEquals("The passwords are not the same.", ((EditText) change.findViewById(R.id.editTextReEnterPassword)).getError().toString());

        // The current password passes the length and match checks, but the server refuses it as
        // used before.
        type(change, R.id.editTextEnterNewPassword, PASSWORD);
        type(change, R.id.editTextReEnterPassword, PASSWORD);
        click(change, R.id.newPasswordSubmit);
        waitFor(() -> ((EditText) change.findViewById(R.id.editTextEnterNewPassword)).getError() != null);
        assertEquals("Choose a password you have not used before.", ((EditText) change.findViewById(R.id.editTextEnterNewPassword)).getError().toString());

        type(change, R.id.editTextEnterNewPassword, "another1");
        type(change, R.id.editTextReEnterPassword, "another1");
        click(change, R.id.newPasswordSubmit);
        waitFor(change::isFinishing);
        // Robolectric does not pass results back on its own, so this hands the password screen's
        // result to the login screen, which then opens the tabs.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        App.open(login, TabsFragmentActivity_.class);
        // Remember was on, so the login screen now holds the new password.
        assertEquals("another1", ((EditText) App.start().findViewById(R.id.editTextEnterPassword)).getText().toString());
    }

    @Test
    public void forgotPasswordSendsTheResetForAKnownAddress() {
        String email = App.register("Hanna");
        LoginActivity_ login = App.start();
        click(login, R.id.buttonForgotPassword);
        PasswordForgotActivity_ forgot = App.open(login, PasswordForgotActivity_.class);

        // An address that fails the e-mail check is refused with a toast.
        type(forgot, R.id.editTextPasswordForgotEmail, "not-an-address");
        click(forgot, R.id.buttonCloseForgotPassword);
        assertEquals("Enter a valid e-mail address.", ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.editTextPasswordForgotEmail, email);
        click(forgot, R.id.buttonCloseForgotPassword);
        AlertActivity_ alert = App.open(forgot, AlertActivity_.class);
        assertEquals(forgot.getString(R.string.forgot_password_popup), ((TextView) alert.findViewById(R.id.alert_text)).getText().toString());
        click(alert, R.id.alert_close);
        assertTrue(alert.isFinishing());

        logInWith(App.start(), email, PASSWORD);
        // Logging in with the old password after the reset request leads to NewPasswordActivity;
        // the check peeks at the application's next started activity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && NewPasswordActivity_.class.getName().equals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName()));
    }

    @Test
    public void registerChecksTheFormAndMakesAnAccount() {
        String taken = App.register("Ivo");
        LoginActivity_ login = App.start();
        click(login, R.id.buttonRegister);
        RegisterActivity_ register = App.open(login, RegisterActivity_.class);

        // With the terms unaccepted, registering stops at a toast before any field is checked.
        click(register, R.id.btn_register);
        assertEquals("Accept the terms of use first.", ShadowToast.getTextOfLatestToast());
        click(register, R.id.infoTextView);
        InfoActivity_ info = App.open(register, InfoActivity_.class);
        assertEquals("terms of use", ((TextView) info.findViewById(R.id.info_title)).getText().toString());

        ((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
        // Only the e-mail and password fields are filled: "wrong" fails the e-mail check, the
        // empty confirm field fails to match it, and the empty name and city are reported as
        // required.
        type(register, R.id.email, "wrong");
        type(register, R.id.password, "abc");
        type(register, R.id.confirmPassword, "abcd");
        click(register, R.id.btn_register);
        assertEquals("Enter a valid e-mail address.", error(register, R.id.email));
        assertEquals("The e-mail addresses are not the same.", error(register, R.id.confirmEmail));
        assertEquals("The password must have at least 6 characters.", error(register, R.id.password));
        assertEquals("The passwords are not the same.", error(register, R.id.confirmPassword));
        assertEquals("This field is required.", error(register, R.id.name));
        assertEquals("This field is required.", error(register, R.id.city));

        // Every field is valid this time, but the address is already registered, so the server's
        // refusal arrives as an error on the e-mail field.
        fill(register, taken);
        click(register, R.id.btn_register);
        waitFor(() -> error(register, R.id.email) != null);
        assertEquals("This e-mail address is already in use.", error(register, R.id.email));

        String email = TestServer.newEmail();
        fill(register, email);
        click(register, R.id.btn_register);
        AlertActivity_ alert = App.open(register, AlertActivity_.class);
        assertEquals("Your account has been made. You can log in now.", ((TextView) alert.findViewById(R.id.alert_title)).getText().toString());
        // A cancelled result from the alert finishes the registration screen.
        shadowOf(register).receiveResult(new Intent(register, AlertActivity_.class), Activity.RESULT_CANCELED, null);
        assertTrue(register.isFinishing());
        logInWith(login, email, PASSWORD);
        App.open(login, TabsFragmentActivity_.class);
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // Null when the field shows no error.
        return error == null ? null : error.toString();
    }

    /**
     * Fills every registration field with valid values and PASSWORD, so only the server can refuse
     * the form.
     */
    private static void fill(RegisterActivity_ register, String email) {
        type(register, R.id.name, "Jet");
        type(register, R.id.email, email);
        type(register, R.id.confirmEmail, email);
        type(register, R.id.password, PASSWORD);
        type(register, R.id.confirmPassword, PASSWORD);
        type(register, R.id.phone, "0612345678");
        type(register, R.id.address, "Dorpsstraat 1");
        type(register, R.id.zipCode, "1234 AB");
        type(register, R.id.city, "Utrecht");
    }

    @Test
    public void logOutAndAnExpiredSessionReturnToLogin() throws Exception {
        String email = App.register("Kees");
        TabsFragmentActivity_ tabs = App.logIn(email);
        // The token is kept so the server call below can show that logging out made the server
        // forget it.
        String token = AppUserSession.getInstance(tabs).getToken();
        shadowOf(tabs).clickMenuItem(R.id.mitem_logout);
        App.open(tabs, LoginActivity_.class);
        assertEquals("You are logged out.", ShadowToast.getTextOfLatestToast());
        assertNull(AppUserSession.getInstance(tabs).getToken());
        try {
            // A request with the old token must throw ApiException; reaching fail means the token
            // still works.
            WebserviceConnector_.getInstance_(tabs).getEventsPage(token, 1);
            fail("the server has forgotten the token");
        } catch (ApiException expected) {
        }

        TabsFragmentActivity_ again = App.logIn(email);
        // Expires the account's sessions on the server, so the groups tab's next request sends the
        // user back to login with a toast.
        TestServer.get().expireSessions(email);
        App.selectTab(again, R.string.tab_groups);
        App.open(again, LoginActivity_.class);
        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmAnswersWithTheButtonPressed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmActivity_.class)
                .putExtra("info_title_value", "Sure?").putExtra("info_text_value", "Really sure?");
        // setup runs the activity through its normal start-up so its views exist before they are
        // read.
        ConfirmActivity_ confirm = Robolectric.buildActivity(ConfirmActivity_.class, intent).setup().get();
        assertEquals("Sure?", ((TextView) confirm.findViewById(R.id.confirm_title)).getText().toString());
        assertEquals("Really sure?", ((TextView) confirm.findViewById(R.id.confirm_text)).getText().toString());
        click(confirm, R.id.confirm_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        ConfirmActivity_ cancel = Robolectric.buildActivity(ConfirmActivity_.class, intent).setup().get();
        // The other button, R.id.ok, sets RESULT_CANCELED.
        click(cancel, R.id.ok);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }
}
