// Stand-in for the game's proxy framework (cc.dkmproxy), which no registry serves: one item the
// game asks to pay for, and the order ID that the proxy server gave it.
package cc.dkmproxy.framework.bean;

public class AkPayParam {

    private String orderID = "";
    private float price;
    private String productName;
    private String serverId;
    private String roleId;
    private String roleName;
    private int roleLevel;

    public AkPayParam(float price, String productName, String serverId, String roleId, String roleName, int roleLevel) {
        this.price = price;
        this.productName = productName;
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public float getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getServerId() {
        return serverId;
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
}
