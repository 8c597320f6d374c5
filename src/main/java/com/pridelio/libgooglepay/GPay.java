/*
 * Handles Google Play purchases through two channels that share one PurchaseCallBack. makePayment
 * uses the IabHelper flow: it queries the inventory, then consumes an owned in-app item, reports
 * an owned subscription as restored, or starts a purchase flow. A finished in-app purchase is
 * consumed before success is reported; a subscription is reported at once. When IabHelper setup
 * succeeds, a BillingClient is also built; it and queryPurchases acknowledge purchases and return
 * package name and token pairs. getSubsExpiryTimeMillis then looks up the expiry through the
 * AndroidPublisher API. mIsPaying allows one payment at a time, and the host activity must forward
 * onActivityResult and onDestroy.
 */
package com.pridelio.libgooglepay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.api.services.androidpublisher.AndroidPublisher;
import com.google.api.services.androidpublisher.model.SubscriptionPurchase;
import com.pridelio.rinzzgplib.PridelioGoogleSignIn;

import java.util.ArrayList;
import java.util.List;

public class GPay {


    /**
     * onPurchasesResult and onBillingSetupFinished come from the BillingClient path,
     * onExpiryTimeMillis from the publisher lookup, and the rest from the IabHelper flow.
     */
    public interface PurchaseCallBack {
        void onPurchaseFailed(String content);
        void onPurchaseSuccess(String originalJson, String sign);


        void onBillingSetupFinished();
        void onPurchasesResult(String productID , String packageName,String purchaseToken);
        void onExpiryTimeMillis( long expiryTimeMillis);


        void onRestore();
    }

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;
    static final String TAG = "GoogleBilling";

    // The helper object
    IabHelper mHelper;

    // Activity
    Activity mActivity;

    //商城是否加载
    boolean mIsSetupOK = false;

    //支付中将会禁用商城
    boolean mIsPaying = false;

    /**
     * Chooses what mGotInventoryListener does with an owned product: consume it when true, report
     * a restore when false.
     */
    boolean mIsInapp = true;

    // Current product
    String mProductid = "";

    /**
     * Stays null until IabHelper setup succeeds; queryPurchases returns early while it is null.
     */
    private BillingClient _mBillingClient = null;

    PurchaseCallBack mCallback = null;

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs after the query that makePayment starts, so mProductid and mIsInapp already hold
        // this payment's values.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // A failure, or the helper was disposed of in the meantime
            if (result.isFailure() || mHelper == null) {
                String imsg = "Failed to query inventory: " + result;
                setWaitScreen(false);
                purchaseFailed(imsg);
                return;
            }
            else{
                Log.d(TAG, "Query inventory was successful.");

                boolean ok = inventory.hasPurchase(mProductid);

                if (mIsInapp){
                    if (ok) {
                        Log.d(TAG, "We have inventory. Consuming it.");
                        // An owned in-app item is consumed rather than bought again, and
                        // onConsumeFinished then reports it as a success with that purchase's
                        // data.
                        mHelper.consumeAsync(inventory.getPurchase(mProductid), mConsumeFinishedListener);
                    }else{
                        //尚未拥有该商品，发起购买
                        mHelper.launchPurchaseFlow(mActivity, mProductid, RC_REQUEST,  mPurchaseFinishedListener, mProductid);
                    }

                }else {
                    if (ok) {
                        //完成恢复过程
                        mIsPaying =false;
                        // The restore path leaves without purchaseSuccess or purchaseFailed, so
                        // mIsPaying has to be cleared here.
                        mCallback.onRestore();
                        return;
                    }else{
                        mHelper.launchSubscriptionPurchaseFlow(mActivity, mProductid, RC_REQUEST, mPurchaseFinishedListener, mProductid);
                    }
                }
                setWaitScreen(false);
            }

        }
    };


    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

        // Any failure or a bad payload ends the flow through purchaseFailed. An inapp item reports
        // success only after it is consumed, and a subs item reports it at once. Any other item
        // type reports nothing and leaves mIsPaying set.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // A failure, or the helper was disposed of in the meantime
            if (result.isFailure() || mHelper == null) {
                String imsg = "Error purchasing: " + result;

                setWaitScreen(false);
                purchaseFailed(imsg);
                return;
            }
            else if (!verifyDeveloperPayload(purchase)) {
                setWaitScreen(false);

                String imsg = "Error purchasing. Authenticity verification failed.";
                purchaseFailed(imsg);
                return;
            }
            else {
                Log.d(TAG, "Purchase successful.");

                if (purchase.getItemType().equals( "inapp" )) {//"Can only consume managed products"
                    Log.d(TAG, "Purchase is inapp. Starting gas consumption.");
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
                else if (purchase.getItemType().equals( "subs" )) {

                    setWaitScreen(false);
                    String originalJson = purchase.getOriginalJson();
                    String signature = purchase.getSignature();

                    purchaseSuccess( originalJson,signature);
                }

            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Used both for items owned before the payment and for newly bought ones; either way the
        // consumed purchase's JSON and signature go to purchaseSuccess.
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // A failure, or the helper was disposed of in the meantime
            if (mHelper == null || result.isFailure()) {
                String imsg = "Error while consuming: " + result;

                setWaitScreen(false);
                purchaseFailed(imsg);
                return;
            }

            if (result.isSuccess()) {

                String originalJson = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                purchaseSuccess( originalJson,signature);

                Log.d(TAG, "Consumption successful. Provisioning.");
            }
            setWaitScreen(false);
            Log.d(TAG, "End consumption flow.");
        }
    };

    /**
     * Setup is asynchronous: makePayment is refused by isEnable until the setup listener has set
     * mIsSetupOK.
     */
    public GPay(Activity act, String key, final PurchaseCallBack callback) {

        mActivity = act;
        mCallback = callback;
        // Create the helper, passing it our context and the public key to verify signatures with
        Log.d(TAG, "Creating IAB helper.");

        mHelper = new IabHelper(act, key);
        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);


        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // On failure mIsSetupOK stays false and no BillingClient is built, so every later
                // payment fails with "Setup is not correct".
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }


                // mHelper is null here if onDestroy ran before setup finished.
                if (mHelper == null) return;

                mIsSetupOK = true;
                // The BillingClient is built only after the IabHelper setup succeeds.
                initBillingClient(mActivity);
                Log.d(TAG, "Setup successful. Querying inventory.");
            }
        });
    }

    /**
     * Payments are allowed only after setup and while no other payment is in flight.
     */
    boolean isEnable(){
        if (!mIsSetupOK){
            Log.d(TAG, "!mIsSetupOK");
            return false;
        }
        if (mIsPaying){
            Log.d(TAG, "mIsPaying");
            return false;
        }
        return true;
    }


    public void makePayment( String produceID , boolean isInapp) {

       // A refused call reports the failure to the callback and also shows an alert dialog.
       if (!isEnable()){
           purchaseFailed("Setup is not correct");
           complain("Setup is not correct");
           return;
       }
       Log.d(TAG,"makePayment"+produceID);

        // Set before the async query so a second makePayment is refused until this flow ends
        // through purchaseFailed, purchaseSuccess, the restore path or onDestroy.
        mIsPaying =true;

        mIsInapp = isInapp;

        mProductid = produceID;

        // Query the inventory first; the purchase flow is started from mGotInventoryListener
        mHelper.queryInventoryAsync(mGotInventoryListener);

    }

    public  void purchaseFailed(String content){

        // Cleared before the callback runs, so the callback may start another payment.
        mIsPaying = false;
        mCallback.onPurchaseFailed(content);
    }

    public void purchaseSuccess( String originalJson,String sign ){

        mIsPaying = false;
        mCallback.onPurchaseSuccess( originalJson,sign );
    }


    /**
     * The host activity must forward its results here, or launchPurchaseFlow never reports back. A
     * call after onDestroy reports a failure instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG,"onActivityResult("+requestCode+","+resultCode+","+data);
        if (mHelper == null)
        {
            purchaseFailed("unkonw");
        }
        // Pass on the activity result to the helper for handling
        else if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * The launch flows pass mProductid as the payload, so a purchase passes when its payload ends
     * with the current product id; for example, product "gem_100" with payload "gem_100" passes.
     */
    boolean verifyDeveloperPayload(Purchase p) {

        String payload = p.getDeveloperPayload();

        return payload.endsWith(mProductid);
    }

    /**
     * Disposing and nulling mHelper makes the IabHelper listeners take their failure branch if
     * they fire later.
     */
    public  void onDestroy() {

        // We're being destroyed. It's important to dispose of the helper here!
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
        mIsPaying =false;
    }



    // No "please wait" screen is shown; intentionally empty.
    void setWaitScreen(boolean set) {
    }

    /**
     * Logs the message, then shows it to the user in a dialog built on mActivity.
     */
    void complain(String message) {
        Log.e(TAG, "****  Error: " + message);
        alert(message);
    }

    void alert(String message) {

        AlertDialog.Builder bld = new AlertDialog.Builder(mActivity);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Builds the BillingClient, whose listener handles purchase updates, and starts its connection
     * to Google Play.
     */
    private void initBillingClient(Activity mainActivity) {
        /**
         * 1.获得billingClient对象
         * 2.绑定回调接口
         * 3.绑定谷歌play的通讯
         */
        _mBillingClient = BillingClient.newBuilder(mainActivity).enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<com.android.billingclient.api.Purchase> list) {
                        Log.e(TAG, "purchases:" + list);
                        // The listener returns without doing anything when no purchase list comes
                        // back.
                        if (list == null) {
                            return;
                        }
                        String packageName = "", purchaseToken= "";
                        for (int i = 0; i < list.size(); i++) {
                            com.android.billingclient.api.Purchase purchase = list.get(i);
                            // Each PURCHASED item that is not yet acknowledged is acknowledged;
                            // the result is only logged and is not waited for.
                            if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
                                if (!purchase.isAcknowledged()) {
                                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                                    _mBillingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener(){
                                        @Override
                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                            Log.e(TAG, "billingResult:" + billingResult);
                                        }
                                    });
                                }
                            }
                            // Only this one SKU is reported; if several purchases match, the last
                            // one in the list wins.
                            if (purchase.getSku().equals("iap_subscribe_supervip")) {
                                packageName = purchase.getPackageName();
                                purchaseToken = purchase.getPurchaseToken();
                            }
                        }
                        // The callback fires only when a matching purchase supplied both values.
                        if (!packageName.equals("")&&!purchaseToken.equals("")) {
                            mCallback.onPurchasesResult("iap_subscribe_supervip", packageName, purchaseToken);
                        }
                    }
                }).build();
        _mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK response notifies the callback; a disconnect is only logged.
                if (billingResult.getResponseCode() ==BillingClient.BillingResponseCode.OK ) {
                    Log.e(TAG, "The BillingClient is ready. You can query purchases here");
                    mCallback.onBillingSetupFinished();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "Google Play by calling the startConnection() method.");
            }
        });
    }
    /**
     * Reads the purchases the BillingClient knows for the given type, acknowledges them, and
     * reports the package name and token of the last one whose SKU equals ID. Nothing is reported
     * if the client, the result or the list is missing, or if nothing matches.
     */
    public void queryPurchases(String ID, boolean isSubs) {
        String type = BillingClient.SkuType.INAPP;
        if (isSubs){
            type = BillingClient.SkuType.SUBS;
        }
        if (_mBillingClient == null) {
            return;
        }
        com.android.billingclient.api.Purchase.PurchasesResult purchasesResult = _mBillingClient.queryPurchases(type);
        Log.e(TAG, "purchasesResult:" + purchasesResult);

        if (purchasesResult ==null){
            return ;
        }
        List<com.android.billingclient.api.Purchase> list = purchasesResult.getPurchasesList();
        if ( list == null ){
            return;
        }

        try {
            com.android.billingclient.api.Purchase purchase;
            String packageName = "", purchaseToken= "";
            for (int i = 0; i < list.size(); i++) {
                purchase = list.get(i);
                if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        _mBillingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener(){
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                Log.e(TAG, "billingResult:" + billingResult);
                            }
                        });
                    }
                }
                // A later match overwrites an earlier one, so the last matching purchase is
                // reported.
                if (purchase.getSku().equals(ID)) {
                    packageName = purchase.getPackageName();
                    purchaseToken = purchase.getPurchaseToken();
                }
            }
            if (!packageName.equals("")&&!purchaseToken.equals("")) {
                mCallback.onPurchasesResult(ID, packageName, purchaseToken);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * 获取订阅到期时间
     *
     */
    public void getSubsExpiryTimeMillis(String productId, String packageName,String token){
        // execute performs a blocking HTTP request, so this must run off the UI thread. Any
        // exception, including one from a null publisher, is printed and no expiry is reported.
        AndroidPublisher publisher = PridelioGoogleSignIn.getPublisher();

        //AndroidPublisher中的订阅接口
        AndroidPublisher.Purchases.Subscriptions subscriptions;

        //用于从服务器获取订阅信息的请求
        AndroidPublisher.Purchases.Subscriptions.Get subscriptionsGet;

        //用于返回订阅对象信息的模型类
        SubscriptionPurchase subscriptionPurchase;

        try{
            subscriptions = publisher.purchases().subscriptions();

            subscriptionsGet = subscriptions.get(packageName, productId, token);

            //请求返回订阅信息
            subscriptionPurchase = subscriptionsGet.execute();

            //订阅是自动续订的吗？
            boolean isAutorenewing = subscriptionPurchase.getAutoRenewing();

            //获取订阅到期时间（以毫秒为单位）
            long millis = subscriptionPurchase.getExpiryTimeMillis();
            // The expiry in epoch milliseconds is the only value passed back.
            mCallback.onExpiryTimeMillis(millis);

        }catch(Exception ex){
            ex.printStackTrace();
            return;
        }

    }

    /**
     * Here true selects INAPP, the reverse of the isSubs flag in queryPurchases. The results are
     * only logged. Unlike queryPurchases, this method doesn't check whether the BillingClient
     * exists.
     */
    public void querySkuDetailsAsync( String ID, boolean isinapp ){

        // A query for exactly one product id.
        List<String> skuList = new ArrayList<>();
        skuList.add( ID );

        String type = BillingClient.SkuType.INAPP;
        if (!isinapp){
            type = BillingClient.SkuType.SUBS;
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType( type );
        _mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        Log.e(TAG, "billingResult:" + billingResult);
                        Log.e(TAG, "skuDetailsList:" + skuDetailsList);
                    }
                });

    }

}
