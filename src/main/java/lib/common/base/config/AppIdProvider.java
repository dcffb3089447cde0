package lib.common.base.config;

/** The app ids of outside SDKs come blanked in the code; this decoder returns its input. */
public final class AppIdProvider {
    private AppIdProvider() {
    }

    public static String getAppId(String encoded) {
        return encoded;
    }
}
