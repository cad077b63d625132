package com.xm.xmlog.bean;

/** Stand-in for the maker's XMLog SDK (com.xm.xmlog, not available): one activity log record. */
public class XMActivityBean {
    public final String actentryid, entrytype, actid, subactid, materialid, type;

    private XMActivityBean(Builder b) {
        actentryid = b.actentryid; entrytype = b.entrytype; actid = b.actid;
        subactid = b.subactid; materialid = b.materialid; type = b.type;
    }

    public static class Builder {
        private String actentryid, entrytype, actid, subactid, materialid, type;

        public Builder setActentryid(String v) { actentryid = v; return this; }
        public Builder setEntrytype(String v) { entrytype = v; return this; }
        public Builder setActid(String v) { actid = v; return this; }
        public Builder setSubactid(String v) { subactid = v; return this; }
        public Builder setMaterialid(String v) { materialid = v; return this; }
        public Builder setType(String v) { type = v; return this; }
        public XMActivityBean build() { return new XMActivityBean(this); }
    }
}
