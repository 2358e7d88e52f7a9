/* Stand-in for the host SDK framework that loads this channel; no registry serves it. */
package com.ql.sdk.bean;

/** An order as the host's order server takes it. */
public class OtderBean {
    public String amount;
    public String attach;
    public int appid;
    public int gameid;
    public String roleid;
    public String serverid;
    public String ext;
    public String third_userid;
    public String imeil;
    public String prefix;
}
