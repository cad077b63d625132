package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK (com.bun.miitmdid, not on Maven Central): the device's ids. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
