/*
 * Callback that receives each message string a dispatcher forwards.
 */
package unnamed;

public interface StringListener {
    void onMessage(String message);
}
