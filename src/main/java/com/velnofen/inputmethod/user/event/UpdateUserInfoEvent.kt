package com.velnofen.inputmethod.user.event

/** Posted on EventBus when the user's info (VIP state) was refreshed. */
class UpdateUserInfoEvent
