// Stand-in for the aggregation SDK (com.sjjh): the callback interface that the game hands it.
package com.sjjh.callback;

import com.sjjh.utils.JuHeUserInfo;

public interface OnLoginCallBack {
    void onLoginSuccess(JuHeUserInfo userInfo);
    void onLoginFailed(String code, String msg, String ext);
    void onLogoutSuccess(String msg);
}
