package unnamed;

import android.support.v4.app.Fragment;

import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.UiThread;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector;

/**
 * The support fragment every screen extends. Its generated subclasses set the dialog, connector and
 * session beans before onCreate.
 */
@EFragment
public class BaseFragment extends Fragment implements BackHandlingFragment {

    @Bean
    protected DialogHelper dialogHelper;
    @Bean
    protected WebserviceConnector webserviceConnector;
    /**
     * Holds the user id and token that requests send.
     */
    @Bean
    protected UserSession userSession;

    /**
     * Nothing to undo by default when the user goes back from this screen.
     */
    @Override
    public void handleBack() {
    }

    /**
     * Reloads the screen's data; screens that load data override it.
     */
    public void onRefresh() {
    }

    /**
     * Runs on the main thread, so background loads can call it straight after a failed request.
     */
    @UiThread
    protected void showErrorDialog() {
        dialogHelper.showDialog(getActivity(), getString(R.string.dialog_error_title),
                getString(R.string.dialog_loading_message));
    }
}
