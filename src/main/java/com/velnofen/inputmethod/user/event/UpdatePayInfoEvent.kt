package com.velnofen.inputmethod.user.event

/**
 * Posted when the H5 payment page closes, so the pay state is fetched again.
 */
class UpdatePayInfoEvent
