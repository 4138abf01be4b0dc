package unnamed;

/**
 * Removes an invitation recipient from the list being collected.
 */
public interface RecipientRemover {

    /**
     * Takes the e-mail address that identifies the recipient to drop.
     */
    void removeRecipient(String email);
}
