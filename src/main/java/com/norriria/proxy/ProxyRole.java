/*
 * Carries one role event as four strings, set and read through plain accessors with no checks, so
 * any field may stay null. The tests put the event text in eventname, and that text decides how a
 * channel reports the role.
 */
package com.norriria.proxy;

/**
 * The role that the SDK core hands to the channel's role report.
 */
public class ProxyRole {

    private String eventname;
    private String rolelevel;
    private String rolename;
    private String roleid;

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }
}
