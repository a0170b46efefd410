// Stand-in for the aggregation SDK (com.sjjh), a sign-in and billing service that can't be had here.
// It logs each call under tag JuHeSdk and answers as the SDK would: init and sign-in answer later on
// the main looper, sign-in makes a guest user, and pay answers unpaid unless a test's own call says
// paid. A launching intent with the boolean extra EXTRA_FROM_BOX says the game was opened from the box.
package com.sjjh.juhesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sjjh.callback.OnAppExitCallBack;
import com.sjjh.callback.OnBoxOpenListener;
import com.sjjh.callback.OnInitCallBack;
import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.callback.OnLogoutCallBack;
import com.sjjh.callback.OnPayCallBack;
import com.sjjh.utils.JuHeGameData;
import com.sjjh.utils.JuHePayInfo;
import com.sjjh.utils.JuHeUserInfo;

import org.json.JSONObject;

import java.util.Arrays;

public class JuHeSdk {

    public static final String EXTRA_FROM_BOX = "juhe_from_box";
    private static final String TAG = "JuHeSdk";
    private static final JuHeSdk instance = new JuHeSdk();

    private Activity currentActivity;
    private OnBoxOpenListener boxOpenListener;
    private OnLoginCallBack loginCallBack;
    private String packageId;
    private String appId;
    private int logins;
    private String[] nextInitFailure;
    private boolean nextPayPaid;

    public static JuHeSdk getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate " + activity);
        currentActivity = activity;
    }

    public void setJuHeBoxOpenListener(OnBoxOpenListener listener) {
        boxOpenListener = listener;
    }

    public void doJuHeInit(Activity activity, final OnInitCallBack callBack) {
        Log.d(TAG, "doJuHeInit");
        currentActivity = activity;
        final boolean fromBox = activity.getIntent().getBooleanExtra(EXTRA_FROM_BOX, false);
        final String[] failure = nextInitFailure;
        nextInitFailure = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fromBox && boxOpenListener != null) {
                    boxOpenListener.openFromBox();
                }
                if (failure != null) {
                    callBack.onInitFailed(failure[0], failure[1], failure[2]);
                    return;
                }
                callBack.onInitSuccess(new JSONObject());
            }
        });
    }

    public void doJuHeSetNewParams(String packageId, String appId, String appSecret) {
        Log.d(TAG, "doJuHeSetNewParams " + packageId + ", " + appId);
        this.packageId = packageId;
        this.appId = appId;
    }

    public void doJuHeLogin(final OnLoginCallBack callBack) {
        Log.d(TAG, "doJuHeLogin");
        loginCallBack = callBack;
        final int count = ++logins;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoginSuccess(new JuHeUserInfo(String.valueOf(count), "guest" + count, appId + "-" + count, packageId));
            }
        });
    }

    public void doJuHeLogout(OnLogoutCallBack callBack) {
        Log.d(TAG, "doJuHeLogout");
        callBack.onLogoutSuccess("logged out");
    }

    public void doJuHePay(JuHePayInfo payInfo, OnPayCallBack callBack) {
        Log.d(TAG, "doJuHePay " + payInfo);
        if (nextPayPaid) {
            nextPayPaid = false;
            callBack.onPaySuccess("paid " + payInfo);
        } else {
            callBack.onPayFailed("unpaid", "no payment for " + payInfo, "");
        }
    }

    public void doJuHeAppExit(OnAppExitCallBack callBack) {
        Log.d(TAG, "doJuHeAppExit");
        callBack.GameExit();
    }

    public void doJuHeShowGameCenter() {
        Log.d(TAG, "doJuHeShowGameCenter");
    }

    public void doJuHeSubmitGameData(JuHeGameData data, String dataType) {
        Log.d(TAG, "doJuHeSubmitGameData " + dataType + " " + data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public void onStart(Activity activity) { Log.d(TAG, "onStart " + activity); }
    public void onResume(Activity activity) { Log.d(TAG, "onResume " + activity); }
    public void onPause(Activity activity) { Log.d(TAG, "onPause " + activity); }
    public void onStop(Activity activity) { Log.d(TAG, "onStop " + activity); }
    public void onRestart(Activity activity) { Log.d(TAG, "onRestart " + activity); }
    public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy " + activity); }
    public void onBackPressed(Activity activity) { Log.d(TAG, "onBackPressed " + activity); }
    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent " + intent); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    /** A test's own call: the next init answers onInitFailed with these values. */
    public void failNextInit(String errorCode, String errorMsg, String errorExt) {
        nextInitFailure = new String[] {errorCode, errorMsg, errorExt};
    }

    /** A test's own call: the next pay is answered as paid. */
    public void payNextOrder() {
        nextPayPaid = true;
    }

    /** A test's own call, standing in for the SDK's account panel: signs the user out. */
    public void logoutFromAccountPanel() {
        loginCallBack.onLogoutSuccess("signed out in the account panel");
    }
}
