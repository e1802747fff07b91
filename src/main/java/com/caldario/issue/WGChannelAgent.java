/*
 * Defines the channel adapter the game talks to. A single instance, whose class is named in
 * configuration, takes the game's init, login, logout, pay, report and reserve calls and returns
 * results through one WGChannelListener. Subclasses must implement initialize, login, logout and
 * pay. The other hooks do nothing by default. Results go back only through the protected trigger
 * methods, which skip the listener when none is set, so setEventListener must come before the
 * first request. The instance is registered with ActManager, and its onKeyDown turns the Back key
 * into an exit request.
 */
package com.caldario.issue;

import android.util.Log;
import android.view.KeyEvent;

import com.caldario.and.ActManager;
import com.caldario.and.DefaultActListener;
import com.caldario.and.WebViewerOnGame;
import com.caldario.u3d.Spatter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WGChannelAgent extends DefaultActListener {
    /**
     * Created lazily on the first getInstance call and kept for the rest of the process.
     */
    private static WGChannelAgent instance;
    /**
     * Only one listener is held. A later setEventListener replaces the previous one.
     */
    private WGChannelListener eventListener;

    public static WGChannelAgent getInstance() {
        if (instance == null) {
            try {
                // The "cname" config entry names the concrete agent class. An empty name skips
                // reflection and falls through to the default agent.
                String className = CfgHelper.getConfig("cname");
                if (className.length() > 0) {
                    Class<?> clazz = Class.forName(className);
                    if (clazz != null) {
                        Log.i("WGChannelAgent",
                                "Create the WGChannelAgent:" + className);
                        // The class needs a public no-argument constructor. Any failure here is
                        // caught and logged, and the default agent is used instead.
                        instance = (WGChannelAgent) clazz.newInstance();
                    }
                }
            } catch (Exception e) {
                Log.e("WGChannelAgent", e.getMessage());
            }
            if (instance == null) {
                Log.i("WGChannelAgent",
                        "Can not find the agent_class, create the default.");
                instance = new DefaultWGChannelAgent();
            }
            // Registration happens only when the instance is first created, so the agent is never
            // registered twice by this method.
            ActManager.registerListener(instance);
        }
        return instance;
    }

    public void setEventListener(WGChannelListener listener) {
        eventListener = listener;
    }

    public final void ShowSplash(){
        // The splash is shown on the UI thread because this method may be called from another
        // thread.
        ActManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Spatter.getInstance().ShowSplash(null);
            }
        });
    }

    public final void DeleteSplash(){
        Spatter.getInstance().DeleteSplash();
    }

    public final String getChannelID() {
        return CfgHelper.getChannelID();
    }

    public final String getAgentID() {
        return CfgHelper.getAgentID();
    }

    public String getInitUrl() {
        return CfgHelper.getChannelInitUrl();
    }

    public String getInitData() {
        return CfgHelper.getInitData();
    }

    public String getOutLog(){
        String log = CfgHelper.getConfig("lg");
        // A missing or empty "lg" entry yields "0".
        if (log == null || log.equals("")){
            log = "0";
        }
        return log;
    }

    // 必须提供initialize、login、logout和pay四个接口。
    public abstract void initialize();

    public abstract void login(String loginUrl);

    public abstract void logout(String logoutUrl);

    public abstract void pay(String payUrl, String orderID, String productID,
                             double count);

    public void onExit() {
        triggerExitEvent();
    }

    // 数据上报接口
    public void reportCreateRole(String reportUrl) {
    }

    // 数据上报接口
    public void reportLoginRole(String reportUrl) {
    }

    // 数据上报接口
    public void reportLevelUp(String reportUrl) {
    }

    // 渠道特殊功能上报接口
    public void reportCustomEvent(String key,int value){

    }

    //是否绑定手机号
    public String isBindPhone(){
        return "false";
    }

    //绑定手机号
    public void bindPhone() {

    }

    public void sdkUserCenter(String url, String adverID) {

    }

    // 游戏服务器登陆数据回调
    public void loginCallback(String server_info) {

    }

    // 日志上传接口
    public void reportEnterZone(String adverID) {

    }

    // 日志上传接口
    public void reportLogoutRole(String adverID) {

    }

    // 进入游戏客服
    public void customerService() {

    }

    // 进入游戏客服
    public void customerService(String data ) {

    }

    // 进入游戏社区
    public void gameCommunity(String data) {

    }

    public void getUserInfo(String data) {

    }

    //按y_type分发游戏的保留调用
    public final void reserve(String data ){
        try {
            // Malformed JSON is handed to reserveCallback. Valid JSON without "y_type" is ignored
            // without any callback.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("y_type")){
                switch (jsonObject.getString("y_type")){
                    //sdk初始化成功之后通知游戏初始化结果回调使用
                    case "y_initCallback":
                        // Stores the init data, which getInitData then returns.
                        CfgHelper.setInitData(jsonObject.getString("data"));
                        break;
                        //sdk登录成功之后通知游戏登陆结果回调使用
                    case "y_loginCallback":
                        loginCallback(jsonObject.getString("data"));
                        break;
                        //跳转游戏客服平台
                    case "y_onKef":
                        // The no-argument handler always runs. The one taking a string runs only
                        // when "data" is present.
                        customerService();

                        if (jsonObject.has("data")){
                            customerService(jsonObject.getString("data"));
                        }

                        break;
                        //跳转绑定手机号页面
                    case "y_onBindPhone":
                        bindPhone();
                        break;
                        //查询是否绑定手机号
                    case "y_isBindPhone":
                        String isBindPhone = isBindPhone();
                        // Only the exact strings "true" and "false" produce a reply. Any other
                        // value from an override sends nothing to the game.
                        if (isBindPhone.equals("false") || isBindPhone.equals("true")){
                            triggerReserveIsBindPhone(!isBindPhone.equals("false"));
                        }
                        break;

                    default:
                        // Unknown y_type values go to reserveCallback with the full original JSON
                        // string.
                        reserveCallback(data);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            reserveCallback(data);
        }
    }

    /**
     *
     *
     * 以下是交互回调处
     */

    //处理未识别或无法解析的保留调用
    public void reserveCallback(String data ) {

    }

    protected final void triggerReserveEvent(String reserve) {
        // A null string or a missing listener drops the event.
        if (reserve != null && eventListener != null) {
            eventListener.onReserve(reserve);
        }
    }

    //返回bind结果
    public void triggerReserveBindPhoneResult(boolean data){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("y_type", "y_onBindPhone");
            jsonObject.put("y_status", data);
            triggerReserveEvent(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //返回是否绑定
    public void triggerReserveIsBindPhone(boolean data){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("y_type", "y_isBindPhone");
            jsonObject.put("y_status", data);
            triggerReserveEvent(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 事件接收处理
    protected final void triggerInitializedEvent(boolean isSucc) {
        if (eventListener != null) {
            eventListener.onInitialized(isSucc);
        }
        // The splash is removed even when no listener is set.
        DeleteSplash();
    }

    protected final void triggerLoginEvent(String loginResult) {
        if (loginResult != null && eventListener != null) {
            eventListener.onLogin(loginResult);
        }
    }

    protected final void triggerLogoutEvent() {
        if (eventListener != null) {
            eventListener.onLogout();
        }
    }

    protected final void triggerPayEvent(boolean isSucc, String orderID,
                                         String productID, JSONObject roleInfo) {
        if (eventListener != null) {
            // The given roleInfo is modified in place. Null becomes a new object, giving for
            // example {"y_sOID":"A1","y_productID":"p1"}.
            if (roleInfo == null) {
                roleInfo = new JSONObject();
            }
            try {
                roleInfo.put("y_sOID", orderID);
                roleInfo.put("y_productID", productID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            eventListener.onPayCallback(isSucc, roleInfo.toString());
        }
    }

    protected final void triggerExitEvent() {
        if (eventListener != null) {
            eventListener.onExit();
        }
    }

    protected final UserInfo triggerGetUserInfo() {
        if (eventListener != null) {
            eventListener.onGetUserInfo();
        }
        // Returns null in every case, whatever the listener does.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks to exit only while WebViewerOnGame.isopen is false. The method returns false
        // in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && !WebViewerOnGame.isopen) {
            onExit();
        }
        return false;
    }
}
