package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK (com.bun.miitmdid, not on Maven Central): the ids' callback. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
