/* Stand-in for the host SDK framework that loads this channel; no registry serves it. */
package com.ql.sdk.listener;

/** A payment as the game asks for it. */
public class PayParam {
    public String money;
    public String attach;
    public String productName;
    public String productDesc;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String power;
    public String serverid;
    public String serverName;
    public String ext;
}
