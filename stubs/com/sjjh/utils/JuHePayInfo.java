// Stand-in for the aggregation SDK (com.sjjh): the pay info the game fills in; the SDK stand-in logs
// it whole.
package com.sjjh.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class JuHePayInfo {

    private final Map<String, String> values = new LinkedHashMap<>();

    public void setProductName(String productName) { values.put("productName", productName); }
    public void setProductId(String productId) { values.put("productId", productId); }
    public void setCpOrderId(String cpOrderId) { values.put("cpOrderId", cpOrderId); }
    public void setProductDesc(String productDesc) { values.put("productDesc", productDesc); }
    public void setProductPrice(String productPrice) { values.put("productPrice", productPrice); }
    public void setProductNumber(String productNumber) { values.put("productNumber", productNumber); }
    public void setExtra(String extra) { values.put("extra", extra); }
    public void setRoleId(String roleId) { values.put("roleId", roleId); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setRoleLevel(String roleLevel) { values.put("roleLevel", roleLevel); }
    public void setServerId(String serverId) { values.put("serverId", serverId); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }

    @Override
    public String toString() {
        return values.toString();
    }
}
