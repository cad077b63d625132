package com.bykv.vk.openvk;

/** Stand-in for the CSJ (Pangle) ad SDK's location (not available). */
public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
