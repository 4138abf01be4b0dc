/*
 * Holds the server settings as mutable statics: the base URL, a WebSocket URL pattern, the API
 * key, the two date patterns and the client name.
 */
package unnamed;

import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.api.Scope;

@EBean(scope = Scope.Singleton)
public class ServerConfig {

    public static String baseUrl = "https://server.example";

    /**
     * The three %s slots take alarm id, user id and token in that order.
     */
    public static String webSocketUrlFormat = "wss://server.example" +
            ":4650/ws?alarmId=%s&userId=%s&userToken=%s";

    public static String apiKey = "YOUR_API_KEY";
    
    public static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    public static String timeFormat = "HH:mm dd-MM-yyyy";
    
    public static String clientName = "LAS_ANDROID";

}
