package me.jessyan.autosize.internal;

/** Stand-in for AndroidAutoSize's marker (me.jessyan:autosize): a screen that opts out of size adaptation. */
public interface CancelAdapt {
}
