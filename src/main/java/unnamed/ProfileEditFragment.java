/*
 * Lets the user view and edit their profile and picture. After injection it keeps the host
 * TabsFragmentActivity_, and after the views are bound it sets the title, resets the activity's
 * item listeners to null and starts loadProfile in the background, which stores the user and fills
 * the fields on the UI thread or offers a retry. Saving gathers the fields and an optional Base64
 * PNG of the chosen photo into a post part and uploads it in the background; success pops the
 * fragment, form errors are shown per field, and other failures offer a retry. Photos come from a
 * chooser with a picker and the camera, and picked images are scaled down and turned upright from
 * EXIF.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.OnActivityResult;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UserOnePostParams.UserOnePostDataPart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserOneGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersPostResponse.ErrorPart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

import org.springframework.util.support.Base64;

@EFragment(R.layout.fragment_profile_edit)
public class ProfileEditFragment
    extends BaseFragment
{

    @ViewById(R.id.profileEditName)
    protected EditText nameField;
    @ViewById(R.id.profileEditPicture)
    protected ImageButton photoButton;
    @ViewById(R.id.profileEditEmail)
    protected EditText emailField;
    @ViewById(R.id.profileEditPhonenr)
    protected EditText phoneField;
    @ViewById(R.id.profileEditAddress)
    protected EditText addressField;
    @ViewById(R.id.profileEditZip)
    protected EditText zipField;
    @ViewById(R.id.profileEditCity)
    protected EditText cityField;
    /**
     * Set in initActivity and used for the title, leaving the screen and session expiry; null
     * until injection finishes.
     */
    TabsFragmentActivity_ activity;
    /**
     * Null until loadProfile succeeds, and saveProfile does nothing while it is null.
     */
    private UserPart user;
    /**
     * Set by onPhotoResult; when non-null, saveProfile sends it and sets the change flag to 1.
     */
    private Bitmap photo = null;

    /**
     * Requests content of any image type; onPhotoClick wraps this in a chooser.
     */
    private Intent createImageIntent() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        return photoPickerIntent;
    }

    /**
     * Reads the EXIF orientation at path and returns a copy turned by 90, 180 or 270 degrees, so a
     * 160x120 bitmap tagged ROTATE_90 comes back as 120x160; other tags add no rotation. If
     * anything throws before the copy is made, the input bitmap is returned.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            Matrix Mat = new Matrix();
            // A missing orientation tag reads as ORIENTATION_NORMAL.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    Mat.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    Mat.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    Mat.postRotate(270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), Mat, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes uri to about MAX_PIXELS_SCALE pixels (19200, such as 160x120), keeping the aspect
     * ratio. Returns null on IOException, and throws ServerException when no stream opens or the
     * file is not a picture.
     */
    private Bitmap decodeScaledBitmap(Uri uri, String file) throws ServerException {
        Bitmap bitmap = null;
        try {
            final String TAG = "TAG";
            final double MAX_PIXELS_SCALE = 19200d;
            ContentResolver mContentResolver = getActivity().getContentResolver();
            InputStream in = mContentResolver.openInputStream(uri);
            if (in == null) {
                throw new ServerException();
            }
            // Decode width height.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions without allocating pixels; the stream is closed
            // because the second pass needs a fresh one.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int origWidth = options.outWidth;
            int origHeight = options.outHeight;
            int tmpTotalPixels = origWidth * origHeight;
            // Get largest possible scale.
            int scale = 1;
            double target;
            // Finds the smallest whole scale with pixels / scale² at or below the limit, so
            // 640x480 (307200 pixels) stops at 4, since 307200 / 16 = 19200 is not greater.
            while (tmpTotalPixels *
                    (1d / Math.pow(scale, 2d))
                    > MAX_PIXELS_SCALE) {
                scale++;
            }
            Log.d(TAG, "scale = " + scale + ", orig-width: " + origWidth + ", orig-height: " + origHeight);

            in = mContentResolver.openInputStream(uri);
            if (scale > 1) {
                // Stepping back one decodes larger than the target, so the exact resize below only
                // ever shrinks; 4 becomes a sample size of 3.
                scale--;
                // Scale with target, perserve aspect ratio, arhieve maximum size.
                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
                if (bmp == null) {
                    in.close();
                    throw new ServerException();
                }
                // Resize to exact size handsome filtered.
                int height = bmp.getHeight();
                int width = bmp.getWidth();
                Log.d(TAG, "1th scale operation dimenions - width: " + width + ", height: " + height);
                double aspectRatio = width / (double) height;
                // target is the height that gives MAX_PIXELS_SCALE pixels at this aspect ratio; a
                // 213x160 decode gives ratio about 1.33, target about 120, and width (120 / 160) *
                // 213, about 159, so roughly 159x120.
                target = Math.sqrt(MAX_PIXELS_SCALE / aspectRatio);
                int nWidth = (int) ((target / height) * width);
                int nHeight = (int) target;
                bitmap = Bitmap.createScaledBitmap(bmp, nWidth, nHeight, true);
                // The intermediate decode is freed once the scaled copy exists.
                bmp.recycle();
                System.gc();
            } else {
                // An image already within the limit decodes at full size with no resize.
                bitmap = BitmapFactory.decodeStream(in);
            }
            in.close();
            // A file that is not a picture decodes to null.
            if (bitmap == null) {
                throw new ServerException();
            }
            Log.d(TAG, "bitmap size - width: " +
                    bitmap.getWidth() + ", height: " +
                    bitmap.getHeight());
            // Rotation comes last, after scaling, using the file path; if reading EXIF from it
            // fails, the unrotated bitmap is kept.
            bitmap = rotateBitmap(bitmap, file);
        } catch (IOException e) {
            Log.e("TAG", e.getMessage(), e);
            // An IOException from either pass yields null, not a ServerException, so callers must
            // cope with a null picture.
            return null;
        }
        return bitmap;
    }

    @AfterInject
    protected void initActivity() {
        // Runs before views are bound, so activity is set when setUpScreen uses it.
        activity = (TabsFragmentActivity_) getActivity();
    }

    @AfterViews
    protected void setUpScreen() {
        //updates the actionbar title
        activity.setSectionTitle(getString(R.string.profile));

        // Listeners are reset with null arguments before the profile load starts.
        activity.setItemClickListener(0, null);
        activity.setItemLongClickListener(0, null);
        activity.setItemClickListenerByTag(null, null);

        loadProfile();
    }

    @Click(R.id.profileEditSave)
    protected void saveProfile() {
        // Before the profile has loaded there is nothing to save.
        if (user == null) {
            return;
        }
        // Fields are read on the calling thread, which is the click or the retry dialog, before
        // uploadProfile moves to the background.
        String name = nameField.getText().toString();
        String address = addressField.getText().toString();
        String city = cityField.getText().toString();
        String phoneNumber = phoneField.getText().toString();
        String zipCode = zipField.getText().toString();

        String newEmail = emailField.getText().toString();
        // An email that matches the stored one, ignoring case, is sent as null, so only a real
        // change is requested.
        if (user.getEmail() != null &&
                user.getEmail().equalsIgnoreCase(newEmail)) {
            newEmail = null;
        }

        String encodedImage = null;
        if (photo != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value does not change the output; the bytes are then
            // Base64-encoded. With no photo, encodedImage stays null and the change flag is 0.
            photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
            encodedImage = new String(Base64.encodeBytes(stream.toByteArray()));
        }

        UserOnePostDataPart dataPart = new UserOnePostDataPart();
        dataPart.setName(name);
        dataPart.setAddress(address);
        dataPart.setCity(city);
        dataPart.setEmailChange(newEmail);
        dataPart.setPhoneNumber(phoneNumber);
        dataPart.setZipCode(zipCode);
        dataPart.setPhoto(encodedImage);
        dataPart.setChangePhoto(encodedImage != null ? 1 : 0);
        uploadProfile(dataPart);
    }

    @UiThread
    protected void showSavedMessage() {
        Toast.makeText(getActivity(), getString(R.string.profile_saved), Toast.LENGTH_LONG).show();
    }

    @UiThread
    protected void showSaveError() {
        // OK runs the whole save again, re-reading the current field values.
        DialogInterface.OnClickListener okClicked = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Retry.
                saveProfile();
            }
        };
        DialogInterface.OnClickListener cancelClicked = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Dismiss dialog.
            }
        };
        dialogHelper.showConfirmDialog(getActivity(), getString(
                        R.string.dialog_error_title), getString(
                        R.string.dialog_retry_message), okClicked,
                cancelClicked);
    }

    @Background
    protected void loadProfile() {
        UserOneGetResponse response = null;
        try {
            response = webserviceConnector.getUserProfile(userSession.getUserId(), userSession
                    .getToken());
        } catch (ApiException e) {
            activity.onSessionExpired();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response == null || !response.isValidResponse()) {
            showLoadError();
        } else {
            // Fill the fields with response data.
            user = response.getData().getUser();
            fillFields();
        }
    }

    @UiThread
    protected void showLoadError() {
        DialogInterface.OnClickListener okClicked = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Reload profile.
                loadProfile();
            }
        };
        DialogInterface.OnClickListener cancelClicked = new DialogInterface.OnClickListener() {
            // Cancel leaves the screen, since without a loaded profile there is nothing to edit.
            public void onClick(DialogInterface dialog, int id) {
                activity.popFragment(true);
            }
        };
        dialogHelper.showConfirmDialog(getActivity(), getString(
                        R.string.dialog_error_title), getString(
                        R.string.dialog_retry_message), okClicked,
                cancelClicked);
    }

    @UiThread
    protected void fillFields() {
        nameField.setText(user.getName());
        emailField.setText(user.getEmail());
        phoneField.setText(user.getPhoneNumber());
        addressField.setText(user.getAddress());
        zipField.setText(user.getZipCode());
        cityField.setText(user.getCity());

        // With no picture the button keeps its current image.
        if (user.getPicture() != null) {
            // Load profile picture async.
            Picasso.with(getActivity())
                    .load(ServerConfig.baseUrl + "/" + user.getPicture().getPath()).placeholder(
                    R.drawable.profile_image_placeholder).error(
                    R.drawable.profile_image_placeholder).centerCrop().resizeDimen(
                    R.dimen.profile_image_size, R.dimen.profile_image_size).into(photoButton);
        }
    }

    @OnActivityResult(401)
    protected void onPhotoResult(int resultCode, Intent intent) {
        if (Activity.RESULT_OK == resultCode) {
            Uri chosenImageUri = intent.getData();
            try {
                // Read camera image intent data.
                Bitmap bitmapImage = null;
                if (intent.getExtras() != null) {
                    bitmapImage = (Bitmap) intent.getExtras().get("data");
                }
                if (chosenImageUri != null) {
                    Cursor cursor;
                    try {
                        // Read upload picked image intent data.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // Asks for the DATA column to get a file path that rotateBitmap can read
                        // EXIF from.
                        cursor = getActivity().getContentResolver().query(chosenImageUri,
                                filePathColumn, null, null, null);
                        if (cursor == null) {
                            throw new ServerException();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        photo = decodeScaledBitmap(chosenImageUri, "");
                        photoButton.setImageBitmap(photo);
                        return;
                    }

                    // Takes the first row's path column. An empty cursor gives an empty path, so
                    // no EXIF rotation is applied.
                    String file = cursor.moveToFirst() ? cursor.getString(0) : "";
                    Log.e("test", file + "");
                    cursor.close();
                    photo = decodeScaledBitmap(chosenImageUri, file);
                } else if (bitmapImage != null) {
                    // Use the camera image.
                    photo = bitmapImage;
                }
                if (photo != null) {
                    photoButton.setImageBitmap(photo);
                }
            } catch (ServerException e) {
                Toast.makeText(getActivity(), getString(R.string.profile_select_picture_error),
                        Toast.LENGTH_LONG).show();
                photo = null;
            }
        }
    }

    @Click(R.id.profileEditCancel)
    protected void onCancelClick(View view) {
        activity.popFragment(true);
    }

    @Background
    protected void uploadProfile(UserOnePostDataPart params) {
        UsersPostResponse response = null;
        try {
            response = webserviceConnector.updateUserProfile(params, userSession.getToken(),
                    userSession.getUserId());
        } catch (ApiException e) {
            activity.onSessionExpired();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response == null || !response.isValidResponse()) {
            // Generic save failure.
            if (response != null && response.getErrorCode() == ErrorCode.FORM_ERROR) {
                // Has field validation errors.
                showFieldErrors(response.getData().getErrors());
            } else {
                // Unexpected failure.
                showSaveError();
            }
        } else {
            // Save success.
            activity.popFragment(true);
            showSavedMessage();
        }
    }

    @UiThread
    protected void showFieldErrors(ErrorPart errors) {
        if (errors.getAddress().length > 0) {
            addressField.setError(errors.getAddress()[0]);
        }
        if (errors.getCity().length > 0) {
            cityField.setError(errors.getCity()[0]);
        }
        if (errors.getEmail().length > 0) {
            emailField.setError(errors.getEmail()[0]);
        }
        if (errors.getName().length > 0) {
            nameField.setError(errors.getName()[0]);
        }
        if (errors.getPhoneNumber().length > 0) {
            phoneField.setError(errors.getPhoneNumber()[0]);
        }
        if (errors.getZipCode().length > 0) {
            zipField.setError(errors.getZipCode()[0]);
        }
    }

    @Click(R.id.profileEditPicture)
    protected void onPhotoClick(View view) {
        Intent getImageIntent = createImageIntent();
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        Intent chooserIntent = Intent.createChooser(getImageIntent,
                getString(R.string.profile_select_picture));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                new Intent[]{cameraIntent});
        startActivityForResult(chooserIntent, 401);
    }
}
