/* Stand-in for the host SDK framework that loads this channel; no registry serves it. */
package com.ql.sdk.bean;

/** The game's role; roleEvent tells why it is uploaded. */
public class RoleInfo {
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String roleBalance;
    public String serverId;
    public String serverName;
    public String partyName;
    public String vipLevel;
    public int roleEvent;
}
