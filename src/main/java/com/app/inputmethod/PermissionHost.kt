package com.app.inputmethod

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper

/**
 * Observer of the system's enabled input method list for the set-up wizard, called on the main thread.
 */
class PermissionHost : ContentObserver(Handler(Looper.getMainLooper()))
