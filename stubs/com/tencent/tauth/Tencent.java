// Stand-in for the QQ open SDK (com.tencent.tauth), not served here: the privacy-consent call. It
// keeps the consent and the device model, which the SDK may only read once consent is given.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;
    private static String buildModel;

    public static void setIsPermissionGranted(boolean granted, String model) {
        boolean hasModel = model != null && !model.trim().isEmpty();
        permissionGranted = granted && hasModel;
        buildModel = hasModel ? model : "";
    }
}
