// Stand-in for the aggregation SDK (com.sjjh): the signed-in user that the SDK stand-in makes.
package com.sjjh.utils;

public class JuHeUserInfo {

    private final String juheUserid;
    private final String juheUsername;
    private final String juheToken;
    private final String channelId;

    public JuHeUserInfo(String juheUserid, String juheUsername, String juheToken, String channelId) {
        this.juheUserid = juheUserid;
        this.juheUsername = juheUsername;
        this.juheToken = juheToken;
        this.channelId = channelId;
    }

    public String getJuhe_userid() { return juheUserid; }
    public String getJuhe_username() { return juheUsername; }
    public String getJuhe_nickname() { return juheUsername; }
    public String getJuhe_token() { return juheToken; }
    public String getChannel_id() { return channelId; }
    public String getChannel_name() { return "guest"; }
    public String getChannel_userid() { return juheUserid; }
    public String getCode() { return "0"; }
    public String getMsg() { return "guest login"; }
}
