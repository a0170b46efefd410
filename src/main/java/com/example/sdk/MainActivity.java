/*
 * Connects a Unity game to the JuHeSdk platform SDK and the HyData analytics library. Its public
 * methods drive login, logout, payment, exit, role-data submission, analytics events and config
 * lookups, and results reach the Unity scene through CallUnityFunc. onCreate starts initialization
 * at once. The flags isIniting, initSuccess and isLogin let a login requested before init finishes
 * be held back and replayed once init succeeds. Role fields are filled by UpdateUserInfo and later
 * read by Pay and PushData, so until UpdateUserInfo runs those calls carry nulls.
 */
package com.example.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import com.hydata.HyData;
import com.sjjh.callback.OnAppExitCallBack;
import com.sjjh.callback.OnBoxOpenListener;
import com.sjjh.callback.OnInitCallBack;
import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.callback.OnLogoutCallBack;
import com.sjjh.callback.OnPayCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.sjjh.utils.JuHeGameData;
import com.sjjh.utils.JuHePayInfo;
import com.sjjh.utils.JuHeUserInfo;
import com.sjjh.utils.JuHeXmlTools;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending UnityPlayerActivity makes the Unity player run in this activity, so every lifecycle
 * override below also passes the event on to JuHeSdk.
 */
public class MainActivity extends UnityPlayerActivity {

    /**
     * Holds the user returned by the most recent successful login; it is assigned only in
     * onLoginSuccess.
     */
    private JuHeUserInfo loginUserInfo = null;

    /**
     * Separator placed between the fields of the OnSDKLogin message, so the Unity receiver must
     * split on this same three-character string.
     */
    String strSplit = "|*|";

    /**
     * Role cache written only by UpdateUserInfo; Pay copies five of these fields and PushData
     * copies all eleven, and each stays null until UpdateUserInfo is first called.
     */
    String roleCreateTime;
    String roleId;
    String roleName;
    String roleLevel;
    String serverId;
    String serverName;
    String roleVip;
    String rolePower;
    String roleParty;
    String roleBalance;
    String roleReincarnation;


    /**
     * initSuccess becomes true only in onInitSuccess, isIniting is true while a doJuHeInit call is
     * outstanding, and isLogin records that login was requested so init success can replay it.
     */
    private boolean initSuccess = false;
    private boolean isIniting = false;
    private boolean isLogin  = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("kxd","onCreate");

        // JuHeSdk receives onCreate before the box listener is set and before init starts.
        JuHeSdk.getInstance().onCreate(this);

        // The listener only logs; it is called when the game was launched from the box.
        JuHeSdk.getInstance().setJuHeBoxOpenListener(new OnBoxOpenListener() {
            @Override
            public void openFromBox() {
                Log.e("kxd","本次打开游戏是从盒子中启动的");
            }
        });

        // Init starts during creation, so a login that arrives early can find isIniting still true
        // and be deferred.
        initSDK();
    }

    public void initSDK(){
        // Set before doJuHeInit so that a login arriving meanwhile returns early instead of
        // starting a second init.
        isIniting = true;
        JuHeSdk.getInstance().doJuHeInit(this, new OnInitCallBack() {
            @Override
            public void onInitSuccess(JSONObject jsonObject) {
                Log.d("kxd","Demo init result = " + jsonObject.toString());
                isIniting = false;
                initSuccess = true;
                // Replays a login that was requested during init; login set isLogin and then
                // returned early at the isIniting check.
                if (isLogin){
                    login();
                }

                Log.d("zy","HyData.init");
                // HyData is initialized only on this success path, after JuHe init has succeeded
                // and after any replayed login call has been issued.
                HyData.init(MainActivity.this, "0");

                // Unity is told of success with the argument "1"; on the failure path Unity is not
                // notified and a dialog is shown instead.
                CallUnityFunc("OnInitSDK","1");
            }

            @Override
            public void onInitFailed(String errorCode, final String errorMsg, String errorExt) {
                Log.d("kxd","Demo init failed, errorCode= " + errorCode + ", errorMsg = " + errorMsg + ", errorExt = " + errorExt);
                // isIniting is cleared while initSuccess stays false, so a later login call starts
                // init again.
                isIniting = false;
                // The dialog is built inside runOnUiThread so it is shown on the UI thread,
                // whatever thread delivered this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("初始化失败");
                        builder.setMessage(errorMsg);
                        // "取消" only closes the dialog, while "重试" calls initSDK again, which sets
                        // isIniting back to true.
                        builder.setPositiveButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        builder.setNegativeButton("重试",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        initSDK();
                                    }
                                });
                        builder.setCancelable(true);
                        builder.show();
                    }
                });
            }
        });

    }


    /**
     * 登录
     */
    public void login(){
        // Set before the early returns so that onInitSuccess knows to call login again once init
        // completes.
        isLogin = true;
        if (isIniting){
            Log.d("kxd","正在初始化中");
            return;
        }

        // Reaching this check means isIniting is false, so this branch covers init having failed
        // or never run; it restarts init and relies on the isLogin replay.
        if (!initSuccess && !isIniting){
            Log.d("kxd","初始化未成功");
            initSDK();
            return;
        }

        //动态设置多包参数方法，用以替换以下三个参数
        String Package_Name_new = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(),"juhe_config.xml","JuHe_Package_Id");
        // All three values are read from juhe_config.xml through the SDK's current activity, not
        // through this activity.
        String appId_New = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(),"juhe_config.xml","JuHe_AppId");
        String appSecret_Key_New = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(),"juhe_config.xml","JuHe_AppSecret");


        // The parameters are set before doJuHeLogin on every login call, so edits to
        // juhe_config.xml apply to the next login.
        JuHeSdk.getInstance().doJuHeSetNewParams(Package_Name_new,appId_New,appSecret_Key_New);

        //接着调用登录接口
        JuHeSdk.getInstance().doJuHeLogin(new OnLoginCallBack() {
            @Override
            public void onLoginSuccess(JuHeUserInfo userInfo) {
                Log.d("kxd","Demo login result , getChannel_id = " + userInfo.getChannel_id());
                Log.d("kxd","Demo login result , getChannel_name = " + userInfo.getChannel_name());
                Log.d("kxd","Demo login result , getChannel_userid = " + userInfo.getChannel_userid());
                Log.d("kxd","Demo login result , getCode = " + userInfo.getCode());
                Log.d("kxd","Demo login result , getMsg = " + userInfo.getMsg());
                Log.d("kxd","Demo login result , getJuhe_nickname = " + userInfo.getJuhe_nickname());
                Log.d("kxd","Demo login result , getJuhe_token = " + userInfo.getJuhe_token());
                Log.d("kxd","Demo login result , getJuhe_userid = " + userInfo.getJuhe_userid());
                Log.d("kxd","Demo login result , getJuhe_username = " + userInfo.getJuhe_username());
                Toast.makeText(MainActivity.this,"登录成功",Toast.LENGTH_SHORT).show();

                loginUserInfo = userInfo;

                // Example: token "t", user id "42", name "bob" and channel "7" produce
                // "t|*|42|*|bob|*|7".
                CallUnityFunc("OnSDKLogin",userInfo.getJuhe_token() + strSplit + userInfo.getJuhe_userid() + strSplit + userInfo.getJuhe_username() + strSplit + userInfo.getChannel_id());

                Log.d("zy","HyData.setAccountId");
                // Links analytics records to the JuHe user id from this login.
                HyData.setAccountId(userInfo.getJuhe_userid());

            }

            @Override
            public void onLoginFailed(String code, String msg, String ext) {
                // A failed login is only logged; no message is sent to Unity.
                Log.d("kxd","onLoginFailed, errorCode = " + code + ", errorMsg = " + msg);
            }

            @Override
            public void onLogoutSuccess(String msg) {
                // Both this callback and logout() send OnSDKLogOut with an empty argument, so
                // Unity cannot tell which path ended the session.
                Log.d("kxd","onLogoutSuccess, msg = " + msg);
                //登出成功，通知Unity
                CallUnityFunc("OnSDKLogOut","");
            }

        });
    }


    /**
     * 注销
     */
    public void logout(){
        //调用注销接口
        JuHeSdk.getInstance().doJuHeLogout(new OnLogoutCallBack() {
            @Override
            public void onLogoutSuccess(String msg) {
                Log.d("kxd","Demo logout success , msg = " + msg);
                // Same message as the logout branch of the login callback; a failed logout sends
                // nothing.
                CallUnityFunc("OnSDKLogOut","");
            }

            @Override
            public void onLogoutFailed(String msg) {
            }
        });
    }

    /**
     * 支付
     * @param productName
     * @param productId
     * @param productDesc
     * @param productPrice
     * @param productNumber
     * @param orderID
     * @param extraInfo
     */
    public void Pay(String productName,String productId,String productDesc,String productPrice,String productNumber,String orderID,String extraInfo) {
        // All product values are passed through as the strings received, with no parsing or
        // checking of price or number.
        JuHePayInfo juHePayInfo = new JuHePayInfo();
        juHePayInfo.setProductName(productName);//商品名称，示例：60元宝、报名费、限购860*****
        juHePayInfo.setProductId(productId);
        juHePayInfo.setCpOrderId(orderID);
        juHePayInfo.setProductDesc(productDesc);//商品描述
        juHePayInfo.setProductPrice(productPrice);//价格
        juHePayInfo.setProductNumber(productNumber);
        juHePayInfo.setExtra(extraInfo);//透传参数


        //角色信息
        juHePayInfo.setRoleId(roleId);
        // Role and server values come from the last UpdateUserInfo call and are null if it has not
        // run yet.
        juHePayInfo.setRoleName(roleName);
        juHePayInfo.setRoleLevel(roleLevel);
        juHePayInfo.setServerId(serverId);
        juHePayInfo.setServerName(serverName);

        //调用支付接口
        JuHeSdk.getInstance().doJuHePay(juHePayInfo, new OnPayCallBack() {
            @Override
            public void onPaySuccess(String msg) {
                // Neither pay outcome reaches Unity; both only log and show a toast.
                Log.d("kxd","Demo pay success , msg = " + msg);
                Toast.makeText(MainActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayFailed(String errorcode,String msg, String ext) {
                Log.d("kxd","Demo pay failed, errorcode = " + errorcode + ", errorMsg = " + msg);
                Toast.makeText(MainActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 退出
     */
    public void Exit(){
        // The two callbacks differ: GameExit shows this activity's own confirmation dialog, while
        // ChannelSDKExit only logs.
        JuHeSdk.getInstance().doJuHeAppExit(new OnAppExitCallBack() {
            @Override
            public void GameExit() {
                Log.d("kxd","GameExit");
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("退出游戏");
                builder.setMessage("确认现在退出游戏吗？");
                builder.setPositiveButton("再玩一会",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                builder.setNegativeButton("确认退出",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming finishes the activity and then ends the process; the
                                // positive button "再玩一会" only closes the dialog.
                                finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        });
                builder.setCancelable(true);
                builder.show();
            }

            @Override
            public void ChannelSDKExit() {
                Log.d("kxd","ChannelSDKExit");
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK receives the permission result after the superclass has handled it.
        JuHeSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 盒子公告
     */
    public void ShowGameCenter(){
        Log.d("kxd","doJuHeShowGameCenter");
        // Delegates to JuHeSdk with no arguments and no result callback.
        JuHeSdk.getInstance().doJuHeShowGameCenter();
    }


    /**
     * 更新user信息
     */
    public void UpdateUserInfo(String pushRoleCreateTime,String pushRoleId,String pushRoleName,String pushRoleLevel,String pushServerId,String pushServerName,String pushPTNo,String pushPTName,String pushUnionId,String pushUnionName,String pushUnionJob) {
        Log.d("kxd","UpdateUserInfo");

        // The argument names do not match the fields: pushPTNo is stored in roleVip, pushPTName in
        // rolePower, pushUnionId in roleParty, pushUnionName in roleBalance and pushUnionJob in
        // roleReincarnation, so callers must pass values in this positional order.
        roleCreateTime = pushRoleCreateTime;
        roleId = pushRoleId;
        roleName = pushRoleName;
        roleLevel = pushRoleLevel;
        serverId = pushServerId;
        serverName = pushServerName;
        roleVip = pushPTNo;
        rolePower = pushPTName;
        roleParty = pushUnionId;
        roleBalance = pushUnionName;
        roleReincarnation = pushUnionJob;
    }


    public void PushData(String dataType) {
        Log.d("kxd","UpdateUserInfo  pushType:" + dataType + "      roleCreateTime:" + roleCreateTime + "    roleId:" + roleId + "   roleLevel:" + roleLevel + "     roleName:" + roleName + "     serverId:" + serverId + "   serverName:" + serverName + "    roleVip:" + roleVip  +  "   rolePower:" + rolePower + "   roleParty:" + roleParty  + "   roleBalance:" + roleBalance  +  "   roleReincarnation:" + roleReincarnation);

        // Builds a snapshot of the cached role fields at call time; dataType is passed to
        // doJuHeSubmitGameData unchanged.
        JuHeGameData data = new JuHeGameData();

        data.setRoleCreateTime(roleCreateTime);
        data.setRoleId(roleId);
        data.setRoleLevel(roleLevel);
        data.setRoleName(roleName);
        data.setServerId(serverId);
        data.setServerName(serverName);
        data.setRoleVip(roleVip);
        data.setRolePower(rolePower);
        data.setRoleParty(roleParty);
        data.setRoleBalance(roleBalance);
        data.setRoleReincarnation(roleReincarnation);

        // Extend info is always sent as null.
        data.setExtendInfo(null);
        JuHeSdk.getInstance().doJuHeSubmitGameData(data,dataType);
    }

    public void PushBIData(String dataType , String dataJson) {
        Log.d("PushBIData","pushType:" + dataType + "      param:" + dataJson);

        JSONObject params = new JSONObject();

        try {

            // A null or empty dataJson still records the event, with an empty params object.
            if (dataJson != null && !dataJson.equals("")){
                // Expects pairs as "key|value" separated by ";". For example, "level|5;vip|2"
                // becomes {"level":"5","vip":"2"}. A key that appears twice keeps its last value,
                // because put replaces the earlier one. Text after a second "|" in a pair is
                // dropped. "level|" gives an empty value; an empty pair or one with no "|" is skipped.
                String[] pairs =  dataJson.split(";");

                for (int i = 0; i < pairs.length; i++){
                    // The -1 limit keeps a trailing empty string, which is why "level|" gives two
                    // parts; the default split would give one part and the pair would be skipped.
                    String[] keyValue =  pairs[i].split("\\|", -1);
                    if (keyValue.length < 2) continue;
                    params.put(keyValue[0],keyValue[1]);
                }
                HyData.event(dataType, params);
            }else{
                HyData.event(dataType, params);
            }




        } catch (JSONException e) {
            // The JSONException is rethrown unchecked, so callers do not have to declare it.
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取PFID
     */
    public String GetPfid() {

        // The value is read from channel_myConfig.xml through the SDK's current activity, logged,
        // and returned as read.
        String pfid = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "channel_myConfig.xml", "pfid");
        Log.d("sdk  GetPfid", pfid);
        return pfid;
    }

    /**
     * 获取CHID
     */
    public String GetChid() {

        // Same lookup as GetPfid, but for the chid field.
        String chid = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "channel_myConfig.xml", "chid");
        Log.d("sdk  GetChid", chid);
        return chid;
    }

    /**
     *  通用配置信息暴露接口
     */
    public String GetMyConfig(String fileName,String fieldName) {

        // General form of GetPfid and GetChid, with the file and field chosen by the caller.
        String value = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), fileName, fieldName);
        Log.d("sdk  GetMyConfig", value);
        return value;
    }

    /**
     * 获取设备ID
     */
    public String GetDeviceid() throws JSONException {

        // JSONObject.getString throws JSONException when the key is absent, and this method's
        // throws clause passes that exception on to the caller.
        String deviceid = HyData.getPreSetProperty().getString("zl_device_id");
        Log.d("sdk  GetDeviceid", deviceid);
        return deviceid;
    }


    /**
     * 设置BI角色ID
     */
    public void SetBIRoleId(String pushRoleId) {
        Log.d("sdk  SetBIRoleId", pushRoleId);
        // Sets HyData's role id independently; UpdateUserInfo does not call this, so callers must
        // set both themselves.
        HyData.setRoleId(pushRoleId);
    }

    /**
     * 刘海安全区域
     */
    public int getSafeAreaLeft() {

        // Returns the left safe inset of the display cutout in pixels. For example, a cutout with
        // a safe inset of 80 on the left returns 80.
        View controlView = getWindow().getDecorView();
        if (controlView != null) {

            Log.d("zy", "**controlView**" + Build.VERSION.SDK_INT);

            Log.d("zy", "**controlView**" + "28");

            WindowInsets insets =null;
            // getRootWindowInsets requires API 23, so on older versions insets stay null and the
            // method returns 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                insets = controlView.getRootWindowInsets();
            }
            if (insets != null) {

                // getDisplayCutout requires API 28; below that version, or when the screen has no
                // cutout, control falls through to return 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                    DisplayCutout cutout = insets.getDisplayCutout();

                    if (cutout != null) {

                        Log.d("zy", "**controlView**" + cutout.getBoundingRects());
                        Log.d("zy", "**controlView**" + cutout.getSafeInsetBottom());
                        Log.d("zy", "**controlView**" + cutout.getSafeInsetLeft());

                        int left = cutout.getSafeInsetLeft();

                        Log.d("zy", "**controlView**" + cutout.getSafeInsetRight());
                        Log.d("zy", "**controlView**" + cutout.getSafeInsetTop());

                        return  left;

                    }
                }
            }
        }

        // Also reached when the decor view has no root insets yet, for example before it is
        // attached to a window.
        return 0;
    }


    public  void CallUnityFunc(String func , String arg)
    {
        // Sends to the GameObject named "GameLaunch", with func as the method name and arg as its
        // single string argument, so the scene must contain an object with that name.
        UnityPlayer.UnitySendMessage("GameLaunch", func , arg);
    }

    /**
     * 生命周期方法
     */

    @Override
    protected void onDestroy() {
        // Here the SDK is notified before super.onDestroy, whereas the other lifecycle hooks
        // forward after calling super.
        JuHeSdk.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JuHeSdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JuHeSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The superclass handles the back press first, and the SDK is told afterwards.
        JuHeSdk.getInstance().onBackPressed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JuHeSdk.getInstance().onPause(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        JuHeSdk.getInstance().onRestart(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        JuHeSdk.getInstance().onResume(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        JuHeSdk.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JuHeSdk.getInstance().onStop(this);
    }
}
