/*
 * Hosts a contacts list fragment and returns the email address the user picks. onCreate adds a
 * ContactsFragment to the contact_content container. When onContactSelected is called back with an
 * address, the activity finishes with RESULT_OK and that address under contact_email.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import nl.zenmebex.lokaalalarmsysteem.R;

import unnamed.ContactsFragment;
import unnamed.OnContactSelectedListener;

public class ContactsPickerActivity extends FragmentActivity implements OnContactSelectedListener {
    @Override
    public void onContactSelected(String email) {

        Intent intent = new Intent();

        intent.putExtra("contact_email", email);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The container must exist in the content view before the transaction below adds the
        // fragment to it.
        setContentView(R.layout.activity_contacts_picker);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.contact_content, new ContactsFragment());
        ft.commit();
    }
}
