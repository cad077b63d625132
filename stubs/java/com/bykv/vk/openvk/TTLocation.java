package com.bykv.vk.openvk;

/** Stand-in for the CSJ (Pangle) ad SDK's location value (not available). */
public class TTLocation implements LocationProvider {
    private final double latitude;
    private final double longitude;

    public TTLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }
}
