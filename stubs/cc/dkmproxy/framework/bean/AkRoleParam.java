// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: the role the
// game reports.
package cc.dkmproxy.framework.bean;

public class AkRoleParam {

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;

    public AkRoleParam(String serverId, String serverName, String roleId, String roleName, int roleLevel) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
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

    @Override
    public String toString() {
        return "role " + roleId + "/" + roleName + " lv" + roleLevel + " @" + serverId + "/" + serverName;
    }
}
