package com.xm.xmlog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's XMLog SDK page tracking (com.xm.xmlog, not available): each call is kept
 * as "event:pageId" ("resume", "pause", "pageStart", "pageEnd") and can be read back.
 */
public class XMLogAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void onResume(String pageId) { events.add("resume:" + pageId); }

    public static void onPause(String pageId) { events.add("pause:" + pageId); }

    public static void onPageStart(String pageId) { events.add("pageStart:" + pageId); }

    public static void onPageEnd(String pageId) { events.add("pageEnd:" + pageId); }

    public static List<String> getEvents() { return new ArrayList<>(events); }
}
