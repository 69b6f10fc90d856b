// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: the role the
// game reports.
package cc.dkmproxy.framework.bean;

public class AkRoleParam {

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String balance;
    private String vip;
    private String partyName;

    public AkRoleParam(String serverId, String serverName, String roleId, String roleName, int roleLevel,
                       String balance, String vip, String partyName) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.balance = balance;
        this.vip = vip;
        this.partyName = partyName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getBalance() {
        return balance;
    }

    public String getVip() {
        return vip;
    }

    public String getPartyName() {
        return partyName;
    }

    @Override
    public String toString() {
        return "role " + roleId + "/" + roleName + " lv" + roleLevel + " @" + serverId + "/" + serverName;
    }
}
