/*
 * Checks and buys a single subscription through a Play Billing client and mirrors the result into
 * SharedPref and an OnPurchaseStateChangeListener. getSubscriptionData connects the client and,
 * once setup reports OK, queries owned subscriptions to set the pro flag and then calls
 * onAlreadySubscribed or onHaveNotSubscribed. subscribe looks up details for productId and opens
 * the purchase screen. The outcome arrives in onPurchasesUpdated, which records the purchase,
 * calls onNewSubscribe and acknowledges it. subscribe starts no connection of its own, so its
 * details query only succeeds after getSubscriptionData has connected the client.
 */
package com.evrovo.billing;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.evrovo.R;
import com.evrovo.base.LogUtil;
import com.evrovo.base.SharedPref;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Built once in the constructor and shared by the purchase query, the details query, the
     * purchase flow and acknowledgement.
     */
    private BillingClient billingClient;
    private Context context;
    /**
     * Called from billing callbacks without a null check, so the constructor needs a non-null
     * listener.
     */
    private OnPurchaseStateChangeListener listener;
    private Activity activity;
    /**
     * Read by launchBillingFlow on each call, so assigning a new value changes which subscription
     * the next subscribe requests.
     */
    public static String productId = "dk1";

    public BillingManager(Context c, Activity a, OnPurchaseStateChangeListener li){
        context = c;
        activity = a;
        listener = li;
        // setListener(this) routes purchase results to onPurchasesUpdated. The library requires
        // enablePendingPurchases before build.
        billingClient =  BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
    }

    public void getSubscriptionData(){
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup queries purchases. Any other code leaves the stored flags and
                // the listener untouched.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void queryPurchases(){
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, list) -> {
            // A null or empty list counts as not subscribed, and only the first purchase is
            // inspected.
            if(list != null && list.size()>0){
                Purchase purchase = list.get(0);
                LogUtil.d("subbbbb","purchase time " +  purchase.getPurchaseTime());
                LogUtil.d("subbbbb","renew " + purchase.isAutoRenewing());
                // A purchase in any other state, such as pending, clears the pro flag and reports
                // onHaveNotSubscribed.
                if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                    LogUtil.d("subbbbb","purchased");
                    SharedPref.getInstance(context).setProVersion(true);
                    // The auto-renew flag is written only on this branch, so the not-subscribed
                    // branches keep its previous value.
                    SharedPref.getInstance(context).setAutoRenewingProVersion(purchase.isAutoRenewing());
                    listener.onAlreadySubscribed(purchase.isAutoRenewing());
                }else{
                    SharedPref.getInstance(context).setProVersion(false);
                    listener.onHaveNotSubscribed();
                }
            }else{
                LogUtil.d("subbbbb","no purchase");
                SharedPref.getInstance(context).setProVersion(false);
                listener.onHaveNotSubscribed();
            }

        });

    }

    public void subscribe(){
        if (billingClient != null) {
            // Casts context, not the stored activity, so the context passed to the constructor
            // must be an AppCompatActivity.
            launchBillingFlow((AppCompatActivity) context);
        }

    }

    private void launchBillingFlow(AppCompatActivity activity) {
        List<String> skuListName = new ArrayList<>();
        skuListName.add(productId);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuListName).setType(BillingClient.SkuType.SUBS);

        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {

                    int responseCode = billingResult.getResponseCode();
                    // A non-OK code or an empty details list ends here, with no listener call and
                    // no purchase screen.
                    if(responseCode == BillingClient.BillingResponseCode.OK){
                        // Process the result.
                        if(skuDetailsList.size()>0){
                            LogUtil.d("Price",""+skuDetailsList.get(0).getPrice());
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsList.get(0))
                                    .build();
                            billingClient.launchBillingFlow(activity, flowParams);

                        }
                    }
                });




    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        LogUtil.d("subbbbb",billingResult.getResponseCode()+ billingResult.getDebugMessage());
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
            // Only the first purchase is recorded, and the listener hears of it before
            // acknowledgement finishes.
            Purchase purchase = list.get(0);
            SharedPref.getInstance(context).setProVersion(true);
            SharedPref.getInstance(context).setAutoRenewingProVersion(purchase.isAutoRenewing());
            listener.onNewSubscribe();

            // Google Play refunds subscriptions that stay unacknowledged, so a new purchase is
            // acknowledged here.
            if(!purchase.isAcknowledged()){
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        result -> LogUtil.d("subbbbb","acknowledge"));
            }
        }else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            Toast.makeText(context,context.getString(R.string.already_subscribed),Toast.LENGTH_SHORT).show();

        }
    }

    public interface OnPurchaseStateChangeListener{
        void onNewSubscribe();
        void onAlreadySubscribed(boolean autoRenew);
        void onHaveNotSubscribed();
    }
}
