/*
 * Screen where the user types an email address to send. Send checks the text with the injected
 * inputValidator: an invalid address shows a long toast and leaves the screen open, while a valid
 * one finishes with result code 1111 and the address under EMAIL. Cancel finishes without setting
 * a result.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.base.LASFragmentActivity;

@EActivity(R.layout.activity_group_select_email)
public class GroupSelectEmailActivity extends LASFragmentActivity
{
    @ViewById(R.id.email_field)
    protected EditText emailField;

    /*
     * ------------- View Listeners ------------
     */

    @Click(R.id.cancel)
    protected void onCancelClick(View v)
    {
        finish();
    }

    @Click(R.id.send)
    protected void onSendClick(View v)
    {
        // The text goes to the validator exactly as typed, with no trimming, so surrounding spaces
        // are part of what is checked.
        String email = emailField.getText().toString();

        if (!inputValidator.isValidEmail(email))
        {
            Toast toat = Toast.makeText(this, getString(R.string.error_incorrect_email), Toast.LENGTH_LONG);
            toat.show();

        }
        else
        {
            Intent data = new Intent();
            data.putExtra("EMAIL", email);

            // When this activity is embedded in a parent activity, the result is set on the parent
            // instead, so it travels with the parent's own result.
            if (getParent() == null)
            {
                setResult(1111, data);
            }
            else
            {
                getParent().setResult(1111, data);
            }

            finish();
        }
    }

    /*
     * ------------------- Initialization ------------------
     */

    @AfterInject
    protected void initState()
    {

    }

    @AfterViews
    protected void setupViews()
    {

    }

}
