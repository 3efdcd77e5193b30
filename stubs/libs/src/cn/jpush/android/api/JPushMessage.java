/* Stand-in for the JPush SDK (JPushMessage): only the members this app calls. */
package cn.jpush.android.api;

public class JPushMessage {

    /** The alias set in JPushInterface when this message was created. */
    private final String alias = JPushInterface.currentAlias();

    public JPushMessage() {
    }

    public String getAlias() {
        return alias;
    }
}
