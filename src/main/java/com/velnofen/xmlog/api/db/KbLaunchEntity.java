package com.velnofen.xmlog.api.db;

/**
 * One keyboard launch record in the log database, waiting to be uploaded.
 */
public class KbLaunchEntity {
    public long id;
    public String kbatchid;
    public String status;
    public String app_name;
    public String counts;
    /** 0 = not reported (or failed), 1 = reporting, 2 = reported. */
    public int reportstatus;
}
