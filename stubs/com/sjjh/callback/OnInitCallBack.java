// Stand-in for the aggregation SDK (com.sjjh): the callback interface that the game hands it.
package com.sjjh.callback;

import org.json.JSONObject;

public interface OnInitCallBack {
    void onInitSuccess(JSONObject jsonObject);
    void onInitFailed(String errorCode, String errorMsg, String errorExt);
}
