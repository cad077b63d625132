package com.xm.xmlog;

import com.xm.xmlog.bean.XMActivityBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's XMLog SDK (com.xm.xmlog, not available): nothing is uploaded; the
 * reported activity logs are kept in order and can be read back with {@link #getReportedLogs()}.
 */
public class XMLogManager {
    private static final XMLogManager INSTANCE = new XMLogManager();
    private final List<XMActivityBean> reported = Collections.synchronizedList(new ArrayList<>());
    private boolean initialized;

    public static XMLogManager getInstance() { return INSTANCE; }

    public void init() { initialized = true; }

    public boolean isInitialized() { return initialized; }

    public void onReadPhoneStatePermissionGranted() { }

    public void reportActivityLog(XMActivityBean bean) { reported.add(bean); }

    public void reportActivityLogImmediately(XMActivityBean bean) { reported.add(bean); }

    public List<XMActivityBean> getReportedLogs() { return new ArrayList<>(reported); }
}
