/*
 * Forwards string messages to one listener at a time; setting a listener replaces the previous
 * one, and messages sent while none is set are dropped.
 */
package unnamed;

import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.api.Scope;

@EBean(scope = Scope.Singleton)
public class StringEventDispatcher {
    
    private StringListener listener; 
     
    public void notifyListener(String msg) {
        if (listener != null) {
            listener.onMessage(msg);
        }
    }
    
    public void setListener(StringListener listener) {
        this.listener = listener;
    }
}
