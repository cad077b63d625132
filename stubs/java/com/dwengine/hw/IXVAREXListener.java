package com.dwengine.hw;

/**
 * Stand-in for the listener of the maker's native input engine SDK (com.dwengine.hw): it only keeps
 * the callback it is given; the stand-in engine reports nothing through it.
 */
public class IXVAREXListener {

    /** The engine's callback; the SDK's members of it are not known. */
    public interface EWEQwQWeW {
    }

    private EWEQwQWeW callback;

    public void ewEwqe(EWEQwQWeW callback) {
        this.callback = callback;
    }
}
