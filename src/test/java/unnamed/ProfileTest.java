/*
 * Robolectric tests of the own-profile tab: showing the profile with the placeholder picture,
 * retrying a failed load, editing fields and the picture with validation, and deleting the account
 * under several server answers. serverCopy reads the profile straight from the server so the tests
 * can check what was saved. openProfile opens the tab and returns once the expected name is shown,
 * which is how callers know that loading has finished. confirmDelete drives the delete question
 * through to confirmation.
 */
package unnamed;

import static nl.zenmebex.lokaalalarmsysteem.testing.App.click;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.shown;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.type;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.LoginActivity_;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.TokensPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;
import nl.zenmebex.lokaalalarmsysteem.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Logs in again with the shared password and fetches the user by the id from that session.
     */
    private static UserPart serverCopy(String email) throws Exception {
        WebserviceConnector_ connector = WebserviceConnector_.getInstance_(RuntimeEnvironment.getApplication());
        TokensPostResponse.TokensPartDataPart session = connector.authorizeUser(email, App.PASSWORD).getData();
        return connector.getUserProfile(session.getUser().getId(), session.getToken()).getData().getUser();
    }

    private static ProfileShowMeFragment openProfile(TabsFragmentActivity_ tabs, String name) {
        App.selectTab(tabs, R.string.tab_profile);
        ProfileShowMeFragment profile = shown(tabs, ProfileShowMeFragment.class);
        waitFor(() -> name.contentEquals(profile.nameView.getText()));
        return profile;
    }

    private static void confirmDelete(TabsFragmentActivity_ tabs) {
        // Clears the recorded dialogs first, so the wait below cannot match a dialog left over
        // from an earlier step.
        ShadowAlertDialog.reset();
        click(tabs, R.id.profile_delete);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Do you really want to delete your account?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Without an uploaded picture the view shows the placeholder resource. A load that fails after
     * a tab switch offers a retry that works once the server is up.
     */
    @Test
    public void showsMyProfileWithThePlaceholderPhotoOrOffersRetry() throws Exception {
        TabsFragmentActivity_ tabs = App.logIn(App.register("Yara"));
        ProfileShowMeFragment profile = openProfile(tabs, "Yara");
        assertEquals("Profile", App.sectionTitle(tabs));
        assertEquals(R.drawable.image_placeholder, shadowOf(profile.pictureView.getDrawable()).getCreatedFromResId());

        App.serverDown();
        // Switching away and back makes the profile load again while the server is down.
        App.selectTab(tabs, R.string.tab_events);
        App.selectTab(tabs, R.string.tab_profile);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "The data could not be loaded. Try again?"
                .contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        App.serverUp();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        openProfile(tabs, "Yara");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pixels of a scaled picture are real only here
    public void editSavesTheFieldsAndThePhoto() throws Exception {
        String email = App.register("Zoe");
        String taken = App.register("Abel");
        TabsFragmentActivity_ tabs = App.logIn(email);
        openProfile(tabs, "Zoe");
        // The edit screen is opened while the server is down, so its load fails and shows the
        // retry dialog.
        App.serverDown();
        click(tabs, R.id.profile_edit);
        ProfileEditFragment_ edit = shown(tabs, ProfileEditFragment_.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(tabs, R.id.profileEditSave); // nothing to save before the profile loads
        App.serverUp();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The edit form is filled once the email field holds the account's address.
        waitFor(() -> email.contentEquals(edit.emailField.getText()));

        // A blank name and an address owned by another account produce one field error each after
        // saving.
        type(tabs, R.id.profileEditEmail, taken);
        type(tabs, R.id.profileEditName, "");
        click(tabs, R.id.profileEditSave);
        waitFor(() -> edit.emailField.getError() != null);
        assertEquals("This e-mail address is already in use.", edit.emailField.getError().toString());
        assertEquals("This field is required.", edit.nameField.getError().toString());

        click(tabs, R.id.profileEditPicture);
        // The picture button starts a chooser for a result; both answers below are delivered to
        // that same chooser intent.
        Intent chooser = shadowOf(tabs).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File notes = File.createTempFile("notes", ".txt");
        notes.deleteOnExit();
        Files.writeString(notes.toPath(), "not a picture");
        // A text file returned as the picked URI cannot be decoded, so only a toast appears.
        shadowOf(tabs).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        assertEquals("The picture could not be read.", ShadowToast.getTextOfLatestToast());
        Bitmap camera = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        camera.eraseColor(Color.RED);
        // A 40x30 bitmap filled with red, in the "data" extra, is the camera's answer.
        shadowOf(tabs).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("data", camera));
        type(tabs, R.id.profileEditEmail, email);
        type(tabs, R.id.profileEditName, "Zoe Smit");
        type(tabs, R.id.profileEditCity, "Zwolle");
        click(tabs, R.id.profileEditSave);

        ProfileShowMeFragment profile = openProfile(tabs, "Zoe Smit");
        assertEquals("Your profile has been saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("Zwolle", serverCopy(email).getCity());
        // The city and a picture reached the server.
        assertTrue(serverCopy(email).getPicture() != null);
        // The profile shows the picture scaled to this dimension, so its centre pixel is at
        // (size/2, size/2) and its width equals size.
        int size = tabs.getResources().getDimensionPixelSize(R.dimen.profile_image_size);
        waitFor(() -> {
            // Picasso delivers on the clock, so it is moved on; the uploaded picture is red, the placeholder is not.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return profile.pictureView.getDrawable() instanceof BitmapDrawable && Color.red(
                    ((BitmapDrawable) profile.pictureView.getDrawable()).getBitmap().getPixel(size / 2, size / 2)) > 200;
        });
        assertEquals(size, ((BitmapDrawable) profile.pictureView.getDrawable()).getBitmap().getWidth());

        // Cancelling an edit after changing the name keeps the saved name.
        click(tabs, R.id.profile_edit);
        ProfileEditFragment_ again = shown(tabs, ProfileEditFragment_.class);
        waitFor(() -> "Zoe Smit".contentEquals(again.nameField.getText()));
        type(tabs, R.id.profileEditName, "Someone else");
        click(tabs, R.id.profileEditCancel);
        openProfile(tabs, "Zoe Smit");
    }

    /**
     * Deletion is tried as a group admin, as another user's id, as a plain member, and as an id
     * that does not exist; each case ends in a different answer.
     */
    @Test
    public void deleteAccountAsksAndReportsTheServersAnswer() throws Exception {
        String admin = App.register("Bram");
        // The account administers Theta, so deleting it yields a dialog titled "You are an admin"
        // instead of a deletion.
        App.group(admin, "Theta");
        TabsFragmentActivity_ tabs = App.logIn(admin);
        openProfile(tabs, "Bram");
        confirmDelete(tabs);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "You are an admin".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));

        String other = App.register("Cas");
        // The stored user id is replaced with another account's id while this account's session
        // stays in place, and the server refuses with a toast.
        AppUserStore.getInstance(tabs).setUserId(serverCopy(other).getId());
        confirmDelete(tabs);
        waitFor(() -> "You may not delete this account.".equals(ShadowToast.getTextOfLatestToast()));

        String member = App.register("Daan");
        TabsFragmentActivity_ memberTabs = App.logIn(member);
        openProfile(memberTabs, "Daan");
        confirmDelete(memberTabs);
        // A plain member's deletion returns to the login screen. The deleted account can no longer
        // be authorized.
        App.open(memberTabs, LoginActivity_.class);
        assertEquals("You are logged out.", ShadowToast.getTextOfLatestToast());
        assertTrue(!WebserviceConnector_.getInstance_(memberTabs).authorizeUser(member, App.PASSWORD).isValidResponse());

        TabsFragmentActivity_ gone = App.logIn(App.register("Eline"));
        openProfile(gone, "Eline");
        long id = AppUserSession.getInstance(gone).getUserId();
        // Adding 1000 points the stored id at an account the server reports as missing.
        AppUserStore.getInstance(gone).setUserId(id + 1000);
        confirmDelete(gone);
        waitFor(() -> "This account does not exist.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
