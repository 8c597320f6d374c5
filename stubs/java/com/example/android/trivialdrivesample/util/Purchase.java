/* Stand-in for the in-app billing helper, whose Google Play billing service can't be had here. It answers from the one stand-in store (Store), posting each answer to the main thread; a purchase flow succeeds only when a test has said the player pays. */
package com.example.android.trivialdrivesample.util;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** An owned purchase. The stand-in store has no Google key, so the signature is empty. */
public class Purchase {

    String mItemType;
    String mSku;
    String mDeveloperPayload;
    String mPackageName;
    String mToken = UUID.randomUUID().toString();
    String mOriginalJson;
    String mSignature = "";
    public boolean acknowledged;

    Purchase(String itemType, String sku, String developerPayload, String packageName) {
        mItemType = itemType;
        mSku = sku;
        mDeveloperPayload = developerPayload;
        mPackageName = packageName;
        // Only these four fields go in; real purchase data also carries the order id, purchase
        // time and state.
        Map<String, String> json = new LinkedHashMap<>();
        json.put("packageName", packageName);
        json.put("productId", sku);
        json.put("developerPayload", developerPayload);
        json.put("purchaseToken", mToken);
        mOriginalJson = new JSONObject(json).toString();
    }

    public String getItemType() { return mItemType; }
    public String getSku() { return mSku; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    public String getPackageName() { return mPackageName; }
    public String getToken() { return mToken; }
    public String getOriginalJson() { return mOriginalJson; }
    public String getSignature() { return mSignature; }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
