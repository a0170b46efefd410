// Stand-in for the aggregation SDK (com.sjjh): the callback interface that the game hands it.
package com.sjjh.callback;

public interface OnAppExitCallBack {
    void GameExit();
    void ChannelSDKExit();
}
