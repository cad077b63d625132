package app.chat.common.model

/** Marker for items a list can show. */
interface Displayable
