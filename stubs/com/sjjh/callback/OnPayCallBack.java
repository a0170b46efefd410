// Stand-in for the aggregation SDK (com.sjjh): the callback interface that the game hands it.
package com.sjjh.callback;

public interface OnPayCallBack {
    void onPaySuccess(String msg);
    void onPayFailed(String errorCode, String msg, String ext);
}
