/*
 * Lazily creates one shared instance on the first call, checking again inside a class lock before
 * creating it; the class holds no other state.
 */
package app.weather.setting;

public class SettingsHelper {
    public static SettingsHelper instance;

    public static SettingsHelper getInstance() {
        if (instance == null) {
            synchronized (SettingsHelper.class) {
                if (instance == null) {
                    instance = new SettingsHelper();
                }
            }
        }
        return instance;
    }

}
