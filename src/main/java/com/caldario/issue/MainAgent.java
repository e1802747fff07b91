/*
 * Connects the game's channel calls to the QuickSDK. Login, logout, payment, role reporting and
 * exit requests go to the SDK's User, Payment and Sdk singletons, and the SDK sends its results
 * back through notifiers that onCreate registers. For payment and reporting, UserInfo parses the
 * role data from a string, and the code copies it into a GameRoleInfo, filling fixed values for
 * the fields the game does not send. Login, logout and switch-account outcomes reach the game
 * through the base class trigger methods. Payment outcomes are only logged. Each lifecycle
 * callback the class overrides is forwarded to the SDK with the current activity from ActManager.
 */
package com.caldario.issue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.caldario.and.ActManager;

import org.json.JSONException;
import org.json.JSONObject;

final class MainAgent extends WGChannelAgent {

    /**
     * Product code and key are passed to Sdk.init at the end of onCreate.
     */
    public static final String Product_Code = "YOUR_PRODUCT_CODE";
    public static final String Product_Key = "YOUR_PRODUCT_KEY";
    private static String Tag = "ah1";

    @Override
    public void initialize() {

        // Reports success at once without waiting for the SDK. The SDK's own init result is only
        // logged by the InitNotifier. The base trigger also removes the splash.
        triggerInitializedEvent(true);
    }

    @Override
    public void login(String loginUrl) {

        // The result arrives later through the LoginNotifier set in onCreate, not as a return
        // value. loginUrl is not read.
        User.getInstance().login(ActManager.getActivity());
    }

    @Override
    public void logout(String logoutUrl){
        // The result arrives through the LogoutNotifier. logoutUrl is not read.
        User.getInstance().logout(ActManager.getActivity());
    }

    @Override
    public void pay(String payUrl, String orderID, String productID,
                    double count) {


        Log.d(Tag,"pay orderId : " + orderID + ", count : " + count);
        // payUrl is not opened. UserInfo parses it as the source of the role, zone, ratio and
        // product fields used below.
        UserInfo userInfo = new UserInfo(payUrl);
        String rolePower = userInfo.getRoleCapability();
        // An empty capability becomes "0", so the SDK never receives an empty power value.
        if (rolePower.isEmpty()){
            rolePower = "0";
        }

        GameRoleInfo gameRole = new GameRoleInfo();
        gameRole.setServerID(userInfo.getZoneID()); //区服ID
        gameRole.setServerName(userInfo.getZoneName());//区服名称
        gameRole.setGameRoleName(userInfo.getRoleName());  //角色名称
        gameRole.setGameRoleID(userInfo.getRoleID());  //角色ID
        gameRole.setGameBalance(userInfo.getRoleCurrency());  //游戏币余额
        gameRole.setVipLevel(userInfo.getVIP());  //vip等级
        gameRole.setGameUserLevel(userInfo.getRoleLevel());  //角色等级
        gameRole.setPartyName(userInfo.getGuildName());  //帮派名称
        gameRole.setRoleCreateTime(userInfo.getCreateTime());  //创建角色时间
        // Gender, party, profession and friend list are fixed constants here rather than values
        // taken from userInfo.
        gameRole.setGameRoleGender("男");  //角色性别
        gameRole.setGameRolePower(rolePower);  //角色战力
        gameRole.setPartyId("0");  //帮派ID
        gameRole.setPartyRoleId("0");  //帮派角色ID
        gameRole.setProfession("0");  //职业
        gameRole.setProfessionId("0");  //职业id
        gameRole.setFriendlist("无");  //好友关系列表


        // A ratio that is not an integer string makes parseInt throw NumberFormatException before
        // any order is built, so no payment starts.
        int ratio = Integer.parseInt(userInfo.getRatio());
        Log.d(Tag,"quicksdk ratio:" + ratio);

        OrderInfo order = new OrderInfo();

        order.setCpOrderID(orderID);// 游戏订单号
        order.setGoodsName(userInfo.getProductName());  //商品名称
        // The cast drops the fraction. For count 6.0 and ratio 10, price is 6 and totalPrice 60 is
        // sent as the goods count, while amount and price keep 6.0. A count of 6.5 also gives 60.
        int price = (int) count;
        int totalPrice = ratio * price;
        order.setCount(totalPrice);  //商品数量
        Log.d(Tag,"quicksdk count:" + totalPrice);
        order.setAmount(count);  //总金额
        order.setGoodsID(productID);   //商品ID
        order.setGoodsDesc(userInfo.getProductDesc());  //商品描述
        order.setPrice(count);  //商品单价
        // productID is repeated as the extras string, which the SDK hands back as extrasParams in
        // PayNotifier.onSuccess.
        order.setExtrasParams(productID);  //扩展参数

        Log.d(Tag,"quicksdk roleInfo:" + gameRole);
        Log.d(Tag,"quicksdk orderInfo:" + order);

        // The outcome comes back through the PayNotifier registered in onCreate.
        Payment.getInstance().pay(ActManager.getActivity(),order,gameRole);
    }

    @Override
    public void onExit(){
        // When the SDK reports that it shows its own exit dialog, the exit goes through it and its
        // result arrives at the ExitNotifier. Otherwise this class asks for confirmation itself.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(ActManager.getActivity());
        } else {
            new AlertDialog.Builder(ActManager.getActivity())
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Ends the app the same way the ExitNotifier does: finish the
                                    // activity, kill the process, then exit the VM. Cancelling
                                    // leaves the game running.
                                    ActManager.getActivity().finish();
                                    Process.killProcess(Process.myPid());
                                    System.exit(0);
                                }
                            }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    public void reportCreateRole(String reportUrl) {

        // The codes 1, 2 and 3 matter only in submitExtraData, where "1" alone marks a newly
        // created role.
        submitExtraData("1", reportUrl);
    }

    @Override
    public void reportLoginRole(String reportUrl) {

        submitExtraData("2", reportUrl);
    }

    @Override
    public void reportLevelUp(String reportUrl) {

        submitExtraData("3", reportUrl);
    }

    /**
     * dataType selects the boolean flag passed to setGameRoleInfo, and data is the string UserInfo
     * parses. The role object is built exactly as in pay.
     */
    public void submitExtraData(String dataType, String data){

        UserInfo userInfo = new UserInfo(data);

        String rolePower = userInfo.getRoleCapability();
        if (rolePower.isEmpty()){
            rolePower = "0";
        }

        GameRoleInfo gameRole = new GameRoleInfo();
        gameRole.setServerID(userInfo.getZoneID());                         //区服ID
        gameRole.setServerName(userInfo.getZoneName());                     //区服名称
        gameRole.setGameRoleName(userInfo.getRoleName());                   //角色名称
        gameRole.setGameRoleID(userInfo.getRoleID());                       //角色ID
        gameRole.setGameBalance(userInfo.getRoleCurrency());                //游戏币余额
        gameRole.setVipLevel(userInfo.getVIP());                            //vip等级
        gameRole.setGameUserLevel(userInfo.getRoleLevel());                 //角色等级
        gameRole.setPartyName(userInfo.getGuildName());                     //帮派名称
        gameRole.setRoleCreateTime(userInfo.getCreateTime());                      //创建角色时间
        gameRole.setGameRoleGender("男");                                  //角色性别
        gameRole.setGameRolePower(rolePower);                            //角色战力，无则为“0”
        gameRole.setPartyId("0");                                           //帮派ID
        gameRole.setPartyRoleId("0");                                       //帮派角色ID
        gameRole.setProfession("0");                                        //职业
        gameRole.setProfessionId("0");                                      //职业id
        gameRole.setFriendlist("无");                                          //好友关系列表

        // "1" 为创建角色，其余为登录或升级
        if (dataType.equals("1")){
            User.getInstance().setGameRoleInfo(ActManager.getActivity(), gameRole, true);
        }else{
            User.getInstance().setGameRoleInfo(ActManager.getActivity(), gameRole, false);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        // Every notifier is set before Sdk.init at the end of this method, so the init and later
        // login, pay and exit results find a handler.
        super.onCreate(icicle);
        Sdk.getInstance().onCreate(ActManager.getActivity());

        QuickSDK.getInstance().setInitNotifier(new InitNotifier(){
            @Override
            public void onSuccess(){
                Log.d(Tag, "quicksdk初始化成功");
            }

            @Override
            public void onFailed(String message,String trace){
                Log.d(Tag, "quicksdk初始化失败，error message===" + message);
            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier(){
            @Override
            public void onSuccess(com.quicksdk.entity.UserInfo user) {
                Log.d(Tag, "quicksdk登录成功");
                String userId = user.getUID();
                String userName = user.getUserName();
                String token = user.getToken();

                JSONObject loginData = new JSONObject();
                try {
                    loginData.put("uid", userId);
                    loginData.put("username", userName);
                    loginData.put("token", token);
                    Log.d(Tag, "loginData uid==" + userId);
                    triggerLoginEvent(loginData.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                Log.d(Tag, "quicksdk登录取消");
            }

            @Override
            public void onFailed(String message,String trace) {
                Log.d(Tag, "quicksdk登录失败，error message==" + message);
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.d(Tag, "quicksdk注销成功");
                // The logout event carries no data. The game only learns that the session ended.
                triggerLogoutEvent();
                Log.d(Tag, "注销成功==");
            }

            @Override
            public void onFailed(String message,String trace) {
                Log.d(Tag, "quicksdk注销失败，error message==" + message);
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(com.quicksdk.entity.UserInfo user) {
                Log.d(Tag, "quicksdk切换账号成功");
                // A successful account switch is reported to the game as a logout. The new account
                // in user is not forwarded, so the game has to log in again.
                triggerLogoutEvent();
            }

            @Override
            public void onCancel() {

                Log.d(Tag, "quicksdk切换账号取消");

            }
            @Override
            public void onFailed(String message,String trace) {

                Log.d(Tag, "quicksdk切换账号失败");
            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // Payment results are only written to the log. No pay event is passed to the game
                // listener from this notifier.
                Log.d(Tag, "quicksdk支付成功");

                Log.d(Tag, "sdkOrderID:" + sdkOrderID + " " + "cpOrderID:" + cpOrderID + " " + "extrasParams:" + extrasParams);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                Log.d(Tag, "quicksdk支付失败");
                Log.d(Tag, "支付失败信息message:" + message + " " + "cpOrderID:" + cpOrderID + " " + "trace:" + trace);
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.d(Tag, "quicksdk支付取消");
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                Log.d(Tag, "quicksdk退出成功");
                // After the SDK confirms exit, the activity and the whole process are terminated.
                ActManager.getActivity().finish();
                Process.killProcess(Process.myPid());
                System.exit(0);
            }

            @Override
            public void onFailed(String message,String trace) {
                Log.d(Tag, "quicksdk退出失败");
            }
        });

        // Must stay after the notifier setup above.
        Sdk.getInstance().init(ActManager.getActivity(), Product_Code,Product_Key);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(ActManager.getActivity());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the SDK unchanged.
        Sdk.getInstance().onActivityResult(ActManager.getActivity(),requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(ActManager.getActivity());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(ActManager.getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(ActManager.getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(ActManager.getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(ActManager.getActivity());
    }
}
