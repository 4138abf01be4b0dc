package unnamed;

/**
 * A screen above the root of a tab, told when the user goes back from it.
 */
public interface BackHandlingFragment {

    /**
     * Called when the user leaves this screen by going back; may do nothing.
     */
    void handleBack();
}
