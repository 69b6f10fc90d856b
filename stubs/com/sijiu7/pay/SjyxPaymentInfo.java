// Stand-in for the Sjyx channel SDK (com.sijiu7), a sign-in and billing service that no registry serves:
// what the game passes to Sjyx.payment.
package com.sijiu7.pay;

public class SjyxPaymentInfo {

    private int appId;
    private String appKey;
    private String agent;
    private String serverId;
    private String rolename;
    private String level;
    private String roleid;
    private String gameuid;
    private String productname;
    private String amount;
    private String billNo;
    private String extraInfo;
    private String uid;
    private int multiple;
    private String gameMoney;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setGameuid(String gameuid) {
        this.gameuid = gameuid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setGameMoney(String gameMoney) {
        this.gameMoney = gameMoney;
    }

    @Override
    public String toString() {
        return "bill=" + billNo + " amount=" + amount + " multiple=" + multiple + " gameuid=" + gameuid
                + " product=" + productname + " role=" + roleid + "/" + rolename + " lv" + level + " server=" + serverId;
    }
}
