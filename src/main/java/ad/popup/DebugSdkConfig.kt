/*
 * Passes the debug flag straight to the AccessibilitySettings constructor.
 */
package ad.popup

class DebugSdkConfig(isDebug: Boolean) :
    AccessibilitySettings(isDebug)
