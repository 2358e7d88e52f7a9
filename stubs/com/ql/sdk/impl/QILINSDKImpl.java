/* Stand-in for the host SDK framework that loads this channel; no registry serves it. */
package com.ql.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.listener.OnExitCallback;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnLogoutCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.listener.OnVerifiedInfoCallback;
import com.ql.sdk.listener.PayParam;

import org.json.JSONObject;

/** What the host framework calls on a channel implementation. */
public interface QILINSDKImpl {

    void onCreate(Context context);

    void ObtainLoginPara(JSONObject para);

    void attachBaseContext(Activity application, Context base);

    void initApplication(Context application);

    void login(Context activity, boolean isLogin);

    void login(Context activity, boolean response, OnLoginCallback callback);

    void getVerifiedInfo(Context activity, OnVerifiedInfoCallback callback);

    void logout(Context activity);

    void setUserLogoutCallback(OnLogoutCallback callback);

    void exit(Context activity, OnExitCallback callback);

    JSONObject getExtJson();

    void onBackPressed(Context context);

    void pay(Context context, PayParam payParam, OnPayCallback callback);

    void updateGameRoleData(Context context, RoleInfo roleInfo, OnUploadCallback callback);

    void onConfigurationChanged(Context context, Configuration newConfig);

    void onNewIntent(Context context, Intent intent);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onPause(Context activity);

    void onDestroy(Context activity);

    void onStop(Context activity);

    void onStart(Context activity);

    void onResume(Context activity);

    void onRestart(Context activity);
}
