package unnamed;

/**
 * Implemented by activities that host ContactsFragment.
 */
public interface OnContactSelectedListener 
{
    /*
     * Call Back method to  communicate with
     * other android components
     */
    public void onContactSelected(String contactId);
}
