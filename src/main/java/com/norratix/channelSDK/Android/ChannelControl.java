/*
 * Connects the app to the Vivo union SDK for login, payment and exit, and reports purchase results
 * to an IChannelControlListener. Construction registers the account callback, asks for any missing
 * phone-state and storage permissions, and seeds an in-memory catalogue with one product. A
 * purchase looks up a product by id. pay then posts a signed order through Volley and, when the
 * server answers respCode 200, passes the returned access key and order number to
 * VivoUnionSDK.pay. The login flag and user id written by the account callback gate every payment:
 * without a login, pay only starts one.
 */
package com.norratix.channelSDK.Android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.norratix.LogUtil;
import com.norratix.channelSDK.Common.IChannelControlListener;
import com.norratix.constants.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelControl{

    /**
     * Receives initialization and purchase results; it must be non-null because ConstructItem and
     * pay call it without checks.
     */
    private IChannelControlListener mStoreListener;

    public Activity mActivity;

    /**
     * In-memory catalogue created by InitStoreClient; ConstructItem keeps product ids unique
     * within it.
     */
    private ArrayList<ProductInfo> mProductInfos;

    private String strOrderId;

    /**
     * Holds the authToken from the login callback, not the openId, and is sent as the uid of each
     * payment.
     */
    private String mVivoUserId;

    /**
     * Item id of the latest pay call, used only in the success log line; the listener callback
     * reports the itemID captured by that call instead.
     */
    private String ItemID;

    /**
     * Isinit turns true on the first successful add and is never reset, even when InitStoreClient
     * replaces the list. isLogin follows the account callback's login, logout and cancel events.
     */
    public boolean Isinit;
    public boolean isLogin;


    /**
     * The listener is assigned before init because ConstructItem reports duplicate ids through it.
     */
    public ChannelControl(Activity activity, IChannelControlListener listener)
    {
        mActivity=activity;
        mStoreListener=listener;
        registerAccount();
        init();
		LogUtil.LogError( "init ChannelControl");
    }

    /**
     * The permission request is answered asynchronously, so the catalogue is built before the user
     * responds to the dialog.
     */
    public void init(){
        checkAndRequestPermissions();
        InitStoreClient();
    }

    /**
     * Uses activity permission methods added in API level 23; TargetApi only suppresses the lint
     * warning and adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermissions() {
        List<String> neededPermissions = new ArrayList<>();
        if (mActivity.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            neededPermissions.add(android.Manifest.permission.READ_PHONE_STATE);
        }
        if (mActivity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            neededPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Requests only the missing permissions, in one dialog under request code 1024. When both
        // are already granted, nothing is requested and no result callback follows.
        if (neededPermissions.size() != 0) {
            String[] permissions = new String[neededPermissions.size()];
            neededPermissions.toArray(permissions);
            mActivity.requestPermissions(permissions, 1024);
        }
    }
    /**
     * Returns true for an empty array, so an interrupted request with no results counts as
     * granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults){
        mActivity.onRequestPermissionsResult(requestCode, permission, grantResults);
        // A denial or a result under any other request code shows a toast, opens this app's
        // settings page and finishes the activity. The user must then grant the permissions and
        // start the app again.
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            Toast.makeText(mActivity, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.parse("package:" + mActivity.getPackageName()));
            mActivity.startActivity(localIntent);
            mActivity.finish();
        }
    }
    /**
     * Lets the SDK show its exit dialog. Confirming finishes the activity and kills the process at
     * once; cancelling leaves the app running.
     */
    public void OnExit() {
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onExitCancel() {

            }
        });
    }
    /**
     * Replaces any existing catalogue with a new list holding one product, id "001" priced "10",
     * so products added earlier are dropped.
     */
    public void InitStoreClient ()
    {

        mProductInfos = new ArrayList<ProductInfo>();

        ProductInfo productInfo = new ProductInfo("001","测试名称","测试描述","10");
        ConstructItem(productInfo);
    }

    /**
     * Adds a product unless its id matches one already listed. A duplicate is reported through
     * onInitializeFailed and is not added. For example, after InitStoreClient, adding id "001"
     * fails, while "002" is appended and sets Isinit.
     */
    public void ConstructItem(ProductInfo productInfo)
    {
        if(mProductInfos!=null) {
            Iterator<ProductInfo> iterator=mProductInfos.iterator();
            while (iterator.hasNext()){
                ProductInfo product=iterator.next();
                if(productInfo.getProductID().equals(product.getProductID())){
                    mStoreListener.onInitializeFailed("ERROR: ConstructItem "+productInfo.getProductID());
                    return;
                }
            }
        }
        mProductInfos.add(productInfo);
        Isinit=true;
    }
    /**
     * Adds the products in array order, so a duplicate later in the array is rejected while the
     * earlier entries stay added.
     */
    public void ConstructItem(ProductInfo[] productInfos)
    {
        for (int i = 0; i < productInfos.length; i++) {
            ConstructItem(productInfos[i]);
        }
    }
    /**
     * Linear search by id that logs and returns null when no product matches; itemID must be
     * non-null because equals is called on it.
     */
    public ProductInfo GetProductInfo(String itemID)
    {
        if(mProductInfos!=null) {
            Iterator<ProductInfo> iterator=mProductInfos.iterator();
            while (iterator.hasNext()){
                ProductInfo product=iterator.next();
                if(itemID.equals(product.getProductID())){
                    return product;
                }
            }
        }
		LogUtil.LogError( "ERROR: No Item: "+itemID);
        return null;
    }

    /**
     * Returns a new array holding the same product objects; it is null only when InitStoreClient
     * has not run.
     */
    public ProductInfo[] GetProductInfos()
    {
        if(mProductInfos!=null) {
            return  mProductInfos.toArray(new ProductInfo[mProductInfos.size()]);
        }
		LogUtil.LogError( "ERROR: No Item.");
        return null;
    }

    /**
     * Fails through onPurchaseFailed when no product was ever added. An unknown id is only logged,
     * so the listener gets no callback for it.
     */
    public void InitiatePurchase(String itemID)
    {
        LogUtil.LogError( "InitiatePurchase itemID:"+itemID);
        if(!Isinit){
            mStoreListener.onPurchaseFailed("ERROR: No Item.You need to initialize the product");
            LogUtil.LogError( "ERROR: No Item.You need to initialize the product ");
            return;
        }
        if(mProductInfos!=null) {
            Iterator<ProductInfo> iterator=mProductInfos.iterator();
            while (iterator.hasNext()){
                ProductInfo product=iterator.next();
                if(product.getProductID().equals(itemID)){
                    // pay starts a login instead when the user is not logged in, and the listener
                    // hears nothing in that case.
                    pay(product.getProductName(),product.getProductDes(),product.getProductPrice(),itemID);
                    return;
                }
            }
            LogUtil.LogError( "不存在指定ID"+itemID+"的物品");
        }else{
            LogUtil.LogError( "兄弟，你没有预设商品");
        }
    }

    /**
     * Skips the catalogue lookup, so a product that was never added can still be paid for.
     */
    public void InitiatePurchase(ProductInfo productInfo)
    {
        pay(productInfo.getProductName(),productInfo.getProductDes(),productInfo.getProductPrice(),productInfo.getProductID());
    }

    /**
     * On the UI thread, inflates the layout named activity_confirm, resolved by name at runtime.
     * It then shows a ConfirmBuyDialog whose confirm button calls InitiatePurchase(ProductInfo).
     */
    public void InitiatePurchaseDialog(final ProductInfo productInfo)
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View mLayout = mActivity.getLayoutInflater().inflate(mActivity.getResources().getIdentifier("activity_confirm", "layout", mActivity.getPackageName()), null);

                ConfirmBuyDialog dialog = new ConfirmBuyDialog(mActivity, 0, 0, mLayout, productInfo,ChannelControl.this);
                dialog.setCancelable(false);
                dialog.show();
            }
        });

    }

    public ProductInfo ConstructProductInfo(String itemID,String name,String des,String price){
        return new ProductInfo(itemID,name,des,price);
    }

    /**
     * When isLogin is false nothing is sent: loginVivo is called, and the purchase must be started
     * again after login.
     */
    public void pay(final String name,final String des,final String price,final String itemID){
        if(isLogin) {
            ItemID=itemID;
            final Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("notifyUrl", "http://203.0.113.10:8051/vcoin/notifyStubAction");

            if (Constants.isDebug) {
                //debug模式下订单金额固定为"1"
                paramsMap.put("orderAmount", "1");
            } else {
                paramsMap.put("orderAmount", price);
            }

            paramsMap.put("orderDesc", des);
            paramsMap.put("orderTitle", name);

            SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String orderTime = mFormat.format(new Date());
            paramsMap.put("orderTime", orderTime);

            paramsMap.put("cpId", Constants.VIVO_CP_ID);
            paramsMap.put("appId", Constants.VIVO_APP_ID);
            // Each order gets a new 32-character hex number: a UUID's 36 characters minus its four
            // hyphens.
            paramsMap.put("cpOrderNumber", makeSerial());
            paramsMap.put("version", "1.0");
            paramsMap.put("extInfo", "extInfo_test");
            // The signature covers the map as filled so far, so signMethod, added afterwards, is
            // not part of it; a field put before this line changes the signature.
            paramsMap.put("signature", VivoSignUtils.getVivoSign(paramsMap, Constants.VIVO_APP_KEY));
            paramsMap.put("signMethod", "MD5");

            RequestQueue queue = Volley.newRequestQueue(mActivity.getApplicationContext());

            StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, Constants.VIVO_ORDER_URL,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            JSONObject jsonObj = null;
                            try {
                                jsonObj = new JSONObject(s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Only respCode "200" proceeds to the SDK payment. Any other code
                            // starts a login instead of reporting a failure, so the listener hears
                            // nothing.
                            if (JsonParser.getString(jsonObj, "respCode").equals("200")) {
                                final VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
                                String accessKey = JsonParser.getString(jsonObj, "accessKey");

                                String orderNumber = JsonParser.getString(jsonObj, "orderNumber");
                                // Keeps the SDK price equal to the orderAmount sent to the server,
                                // which is "1" in debug mode.
                                String productPrice = price;
                                if (Constants.isDebug) {
                                    productPrice = "1";
                                }
                                // The server's accessKey is passed as the payment signature, and
                                // mVivoUserId, the login authToken, as the uid.
                                builder.setProductName(name)
                                        .setProductDes(des)
                                        .setProductPrice(productPrice)
                                        .setVivoSignature(accessKey).setAppId(Constants.VIVO_APP_ID)
                                        .setTransNo(orderNumber)
                                        .setUid(mVivoUserId);
                                VivoPayInfo info = builder.build();
                                VivoUnionSDK.pay(mActivity, info, new VivoPayCallback() {
                                    @Override
                                    public void onVivoPayResult(String transNo, final boolean success,
                                                                final String msg) {
                                        // Listener calls are posted to the UI thread so they run
                                        // there whatever thread delivers the SDK callback.
                                        mActivity.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {

                                                if (success) {
                                                    //成功回调

                                                    LogUtil.LogError("支付成功：ItemID"+ItemID);
                                                    // Reports the itemID captured by this pay call
                                                    // rather than the shared ItemID field.
                                                    mStoreListener.onPurchaseSuccess(itemID);

                                                } else if (msg.equals("-1")) {

                                                    //用户取消支付的回调
                                                    LogUtil.LogError("支付取消");
                                                    mStoreListener.onPurchaseFailed("支付取消:"+msg);

                                                } else if (msg.equals("-2")) {

                                                    //未知错误
                                                LogUtil.LogError("支付失败，未知错误");
                                                    mStoreListener.onPurchaseFailed("支付失败，未知错误:"+msg);

                                                } else if (msg.equals("-3")) {

                                                    //参数错误
                                                LogUtil.LogError("参数错误");
                                                    mStoreListener.onPurchaseFailed("参数错误:"+msg);

                                                } else if (msg.equals("-4")) {

                                                    //请求结果超时的回调
                                                LogUtil.LogError("支付请求结果超时");
                                                    mStoreListener.onPurchaseFailed("支付请求结果超时:"+msg);

                                                } else if (msg.equals("-6")) {

                                                    //初始化失败
                                                    LogUtil.LogError("初始化失败");
                                                    mStoreListener.onPurchaseFailed("初始化失败:"+msg);

                                                } else {
                                                    // Codes not listed above fall back to a generic
                                                    // failure carrying the raw message.
                                                    mStoreListener.onPurchaseFailed("支付失败:"+msg);
                                                }
                                            }
                                        });
                                    }
                                });
                            } else {
                                loginVivo();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A network or HTTP error shows a short toast and reports the same text to the
                    // listener as a failed purchase.
                    Toast.makeText(mActivity, "获取参数错误", Toast.LENGTH_SHORT).show();
                    mStoreListener.onPurchaseFailed("获取参数错误");
                }
            }) {

                // Volley sends the map returned here as the form-encoded body of the POST.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return paramsMap;
                }
            };

            queue.add(request);
            queue.start();
        }else {
            loginVivo();
        }
    }

    /**
     * Stores the number in strOrderId as well as returning it, so the field holds the most recent
     * order number.
     */
    private String makeSerial() {
        strOrderId = UUID.randomUUID().toString().replaceAll("-", "");
        return strOrderId;
    }

    /**
     * The callbacks registered here set isLogin, which pay checks before sending an order.
     */
    public void registerAccount()
    {
        VivoUnionSDK.registerAccountCallback(mActivity, new VivoAccountCallback() {

            @Override
            public void onVivoAccountLogin(String openId, String authToken, String userName) {
                // isLogin turns true even for an empty token; the real-name lookup runs only for a
                // non-empty one.
                mVivoUserId = authToken;
                isLogin = true;
                if (!TextUtils.isEmpty(mVivoUserId)) {
                    realNameInfo();
                }
                LogUtil.LogError("Vivo Login");
                //上报角色的方法
                VivoRoleInfo roleInfo = new VivoRoleInfo("角色ID", "角色等级", "角色名称", "区服ID", "区服名称");
                VivoUnionSDK.reportRoleInfo(roleInfo);
            }

            @Override
            public void onVivoAccountLogout(int i) {
                LogUtil.LogError("Vivo Logout");
                isLogin = false;
            }

            @Override
            public void onVivoAccountLoginCancel() {
                LogUtil.LogError("Vivo Login Cancel");
                isLogin = false;
            }
        });
    }

    private void realNameInfo() {
        VivoUnionSDK.getRealNameInfo(mActivity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean b, int i) {
                LogUtil.LogError("isRealName:"+b +"  age:"+i);
            }

            @Override
            public void onGetRealNameInfoFailed() {

            }
        });
    }

    /**
     * Opens the SDK login flow; the result arrives later through the callback registered in
     * registerAccount.
     */
    public void loginVivo(){

        VivoUnionSDK.login(mActivity);
    }
    public void checkPay(){
        LogUtil.LogError( "检查漏单，checkPay");
    }


}
