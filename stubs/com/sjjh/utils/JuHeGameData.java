// Stand-in for the aggregation SDK (com.sjjh): the role data the game submits; the SDK stand-in logs
// it whole.
package com.sjjh.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class JuHeGameData {

    private final Map<String, String> values = new LinkedHashMap<>();

    public void setRoleCreateTime(String roleCreateTime) { values.put("roleCreateTime", roleCreateTime); }
    public void setRoleId(String roleId) { values.put("roleId", roleId); }
    public void setRoleLevel(String roleLevel) { values.put("roleLevel", roleLevel); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setServerId(String serverId) { values.put("serverId", serverId); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }
    public void setRoleVip(String roleVip) { values.put("roleVip", roleVip); }
    public void setRolePower(String rolePower) { values.put("rolePower", rolePower); }
    public void setRoleParty(String roleParty) { values.put("roleParty", roleParty); }
    public void setRoleBalance(String roleBalance) { values.put("roleBalance", roleBalance); }
    public void setRoleReincarnation(String roleReincarnation) { values.put("roleReincarnation", roleReincarnation); }
    public void setExtendInfo(String extendInfo) { values.put("extendInfo", extendInfo); }

    @Override
    public String toString() {
        return values.toString();
    }
}
