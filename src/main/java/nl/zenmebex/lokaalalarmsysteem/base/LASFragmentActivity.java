/*
 * Base FragmentActivity whose helper fields are filled by AndroidAnnotations bean injection. After
 * injection, ensureRootUrl gives the webservice connector a base URL. After the views are bound,
 * redirectToLoginIfNeeded opens the login screen when no session token is stored.
 */
package nl.zenmebex.lokaalalarmsysteem.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EActivity;

import nl.zenmebex.lokaalalarmsysteem.activities.LoginActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector;

import unnamed.DialogHelper;
import unnamed.InputValidator;
import unnamed.ServerConfig;
import unnamed.UserSession;

@EActivity
public abstract class LASFragmentActivity extends
        FragmentActivity {

    /**
     * Injected beans; a subclass may assign concrete types to these fields during initialisation.
     */
    @Bean
    public InputValidator inputValidator;
    @Bean
    public WebserviceConnector webserviceConnector;
    @Bean
    public UserSession sessionStore;
    @Bean
    public DialogHelper dialogHelper;

    /**
     * True by default; a subclass sets it to false to skip the login redirect.
     */
    public boolean loginRequired = true;

    /**
     * Ensures the root url is set for the webservice connector, using {@link ServerConfig#baseUrl}.
     */
    @AfterInject
    public void ensureRootUrl() {
        // A URL that is already set is kept.
        if (!webserviceConnector.isUrlSet()) {
            webserviceConnector.setRootUrl(ServerConfig.baseUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void redirectToLoginIfNeeded() {
        if (loginRequired) {
            if (sessionStore.getToken() == null) {
                // Only starts the login activity; this activity is not finished and stays beneath
                // it.
                startActivity(new Intent(this, LoginActivity_.class));
            }
        }
    }
}
