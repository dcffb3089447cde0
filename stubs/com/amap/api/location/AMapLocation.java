// Stand-in for the AMap location SDK (com.amap.api:location): a location answer, error code 0 when
// located.
package com.amap.api.location;

public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;
    /** The SDK's code for a failed locating. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;
    private int errorCode = ERROR_CODE_FAILURE_LOCATION;
    private double latitude;
    private double longitude;
    private String city;

    /** From "lat,lon,city"; anything else gives the error answer. */
    static AMapLocation of(String setting) {
        AMapLocation location = new AMapLocation();
        String[] parts = setting == null ? new String[0] : setting.split(",", 3);
        if (parts.length == 3) {
            try {
                location.latitude = Double.parseDouble(parts[0].trim());
                location.longitude = Double.parseDouble(parts[1].trim());
                location.city = parts[2].trim();
                location.errorCode = LOCATION_SUCCESS;
            } catch (NumberFormatException e) {
                location.errorCode = ERROR_CODE_FAILURE_LOCATION;
            }
        }
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
