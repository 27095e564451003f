/*
 * Connects a Cocos2d-x JavaScript game to Android ads, billing, Firestore storage, sharing and
 * mail. Static methods called from the script side reach the one running activity through the
 * static field me. Results go back as cc.game.emit(...) strings, which are evaluated on the GL
 * thread. onCreate sets me, reads saved user fields, opens Firestore and starts loading
 * interstitial and rewarded ads from ordered three-ID lists. initSdk sets UserID and builds the
 * billing client; once it connects, unconsumed purchases are restored and the product catalogue is
 * loaded into myProductList, which PurchaseInApp needs before it can start a purchase.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import b3.c_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.u_2;
import com.restaurantgames.cookingmart.R;

import g2.b_2;
import g2.g_2;
import g2.l_2;
import g2.m_2;
import g2.p_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import q1.h_2;

/**
 * Every static method below dereferences me without a null check, so none of them may run before
 * onCreate has assigned it during a task-root launch.
 */
public class AppActivity extends Cocos2dxActivity implements h_2 {
    /**
     * Filled in onCreate from the ASSETS_PATH intent extra; it stays null when the launching
     * intent has no such extra, and setCachePath passes that value on unchanged.
     */
    public String assetsDirectoryPath;

    private static String TAG = "AppActivity";
    /**
     * The single activity instance that all static bridge methods act on; it is assigned only in
     * onCreate and only when this activity is the task root.
     */
    private static AppActivity me;
    /**
     * Set once in onCreate; readAllData and saveData both address documents through the chain
     * "AllDocument", then UserID, then "Data".
     */
    FirebaseFirestore database;

    /**
     * Built once by setUpBillingClient, which initSdk calls only while this field is still null.
     */
    com.android.billingclient.api.a_2 billingClient;
    /**
     * Null until the product query callback in queryAvaliableProducts stores its result;
     * PurchaseInApp refuses to start while it is null, and entries are matched by their c() value.
     */
    List<e_2> myProductList;
    /**
     * Ordered fallback list set by initAdmobInterstitialAd: loading always starts at index 0, and
     * each load failure moves one step further along the list.
     */
    private static List<String> interstitialAdUnitIdList;
    private static List<String> rewardAdUnitIDList;
    /**
     * Guards requestInterstitialAd so that only one interstitial load is in flight at a time; it
     * is cleared in both the failure callback and the success callback.
     */
    private boolean isInterstitialLoading = false;
    /**
     * Holds a loaded interstitial; the shown callback sets it back to null so the same ad is never
     * shown twice.
     */
    private t2.a_2 minterstitial = null;

    private c_2 mRewardedAd = null;
    /**
     * Set before the rewarded ad is posted for display and cleared when it is dismissed or fails
     * to show; while set, ShowReward ignores further calls.
     */
    static boolean isRewardVideoShowing;
    /**
     * Guards loadRewardedAd in the same way isInterstitialLoading guards interstitial loads.
     */
    static boolean isRewardVideoLoading;
    /**
     * The key of the last ShowReward call; it is echoed back to the script in the RewardCallback
     * event, and an empty key suppresses that event.
     */
    private static String rewardKey = "";

    /**
     * Read from shared preferences in onCreate, then replaced by ANDROID_ID in initSdk; it names
     * the Firestore document of this user.
     */
    String UserID = null;
    String UserFirstName = null;
    String Email = null;
    String UserLastName = null;
    /**
     * Set once a purchase flow has been launched and cleared by onPurchasesUpdated or
     * handleBillingErrors; while it is set, PurchaseInApp returns without doing anything.
     */
    private boolean isIAPWorking = false;
    /**
     * The device locale's display country, taken in onCreate; saveData writes it in place of any
     * Country value the script sends for IAPDATA.
     */
    String CountryName="";

    /**
     * Gives code outside this class a way to reach the private notifyPurchaseSuccess on a given
     * activity instance.
     */
    static public void notifyPurchase(AppActivity handler, Purchase purchase) {
        handler.notifyPurchaseSuccess(purchase);
    }

    /**
     * Only writes a log line; no screen or link is opened.
     */
    public static void OpenDiscord() {
        Log.d(TAG, "OpenDiscord: ");
    }

    /**
     * Opens a mail composer through a mailto URI. The subject carries UserID and the body carries
     * the getDeviceSuperInfo report. Uri.encode percent-encodes both, so spaces and newlines
     * survive inside the URI. When no app can handle the intent, the exception is printed and
     * nothing else happens.
     */
    public static void OpenMailComposer() {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            Uri data = Uri.parse("mailto:support@studio.example?subject=" + Uri.encode("Support - Cooking Mart - Android" + me.UserID) + "&body=" + Uri.encode("Your Text Here \n" + " \n" + " \n" + " " + me.getDeviceSuperInfo()));
            emailIntent.setData(data);
            me.startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order: network connection, then a loaded catalogue, then no purchase
     * flow already running. After that the method searches myProductList for an entry whose c()
     * equals SKUProduct and launches the billing flow for that single product. For example, if the
     * requested id is the fourth catalogue entry, productIndex becomes 3.
     */
    public static void PurchaseInApp(String SKUProduct) {
        Log.d(TAG, "PurchaseInApp: " + SKUProduct);
        try {
            if (!Constants.checkConnection(me)) {
                me.showToast("No internet connection available, please try again later.");
                return;
            } else if (me.myProductList == null) {
                me.showToast("Unidentified Error! Please try again later.");
                return;
            }
            // Stops a second tap from launching a second flow while the first is still open;
            // onPurchasesUpdated or handleBillingErrors clears the flag.
            if (me.isIAPWorking) {
                return;
            }
            Log.d(TAG, "purcpurchaseInApphaseInApp - " + SKUProduct);
            int productIndex = -1;
            for (int i = 0; i < me.myProductList.size(); i++) {
                if (me.myProductList.get(i).c().equals(SKUProduct)) {
                    Log.d(TAG, "purchaseInApp: " + me.myProductList.get(i).c());
                    productIndex = i;
                    break;
                }
            }
            // An id that is not in the catalogue returns silently, with no toast and no script
            // event.
            if (productIndex == -1) {
                return;
            }
            // The billing flow parameters take a list of product entries, so the one matched
            // product is wrapped in a single-element list here.
            c5.h_2 productDetailsParams = c5.h_2.H(
                    com.android.billingclient.api.c_2.b_2.a()
                            .b(me.myProductList.get(productIndex))
                            .a());
            com.android.billingclient.api.c_2 billingFlowParams = com.android.billingclient.api.c_2.a().
                    b(productDetailsParams)
                    .a();
            me.billingClient.d(me, billingFlowParams);
            // The flag is set only after the launch call returns; if that call throws, the flag
            // stays false and the player can try again.
            me.isIAPWorking = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store page through the market: scheme first. If no app handles that scheme, the
     * inner catch opens the same package through the web URL instead.
     */
    public static void RateUs() {
        try {
            String packageName = Cocos2dxHelper.getPackageName();
            // The package name is read at run time, so the link follows whatever application id
            // the build uses.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                me.startActivity(goToMarket);
            } catch (Exception e) {
                // This fallback runs only when starting the market: intent throws; a failure here
                // reaches the outer catch and is printed.
                Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                Intent i = new Intent(Intent.ACTION_VIEW, uri1);
                me.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a fixed text and store link through the system chooser; any exception is dropped
     * without even being logged.
     */
    public static void ShareGame() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking Mart");
            String sAux = "Hey, I am playing addictive Cooking Game, Would you like to try this game ? Download Now \n";
            sAux = sAux + " https://play.google.com/store/apps/details?id=com.restaurantgames.cookingmart";
            intent.putExtra(Intent.EXTRA_TEXT, sAux);
            me.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
        }
    }

    /**
     * Shows the loaded rewarded ad, if there is one, and reports the reward to the script under
     * the given key. With no ad loaded, it starts a load from index 0 and the script gets no
     * event; the script must call again once an ad has arrived. The key is stored before the ad
     * check so that the reward callback reads the latest key.
     */
    public static void ShowReward(String key) {
        if (isRewardVideoShowing) {
            Log.i(TAG, "isRewardVideoShowing True Return");
            return;
        }
        rewardKey = key;
        if (me.mRewardedAd != null) {
            try {
                // Registers the callbacks for the full-screen ad: dismissal clears the ad and
                // preloads the next one, and a failure to show clears the ad without preloading.
                me.mRewardedAd.c(new l_2() {
                    @Override
                    public void a() {
                        Log.d(TAG, "Ad was clicked.");
                    }

                    @Override
                    public void b() {
                        Log.d(TAG, "Ad dismissed fullscreen content.");
                        me.mRewardedAd = null;
                        // isRewardVideoLoading is cleared first because loadRewardedAd returns at
                        // once while that flag is set, and the reload below would then do nothing.
                        isRewardVideoLoading = false;
                        isRewardVideoShowing = false;
                        if (!rewardAdUnitIDList.isEmpty())
                            loadRewardedAd(rewardAdUnitIDList.get(0));
                    }

                    @Override
                    public void c(b_2 adError) {
                        // Called when ad fails to show.
                        Log.e(TAG, "Ad failed to show fullscreen content.");
                        // After a show failure no new load starts here; the next ShowReward call
                        // starts one through its else branch.
                        me.mRewardedAd = null;
                        isRewardVideoLoading = false;
                        isRewardVideoShowing = false;
                    }

                    @Override
                    public void d() {
                        // Called when an impression is recorded for an ad.
                        Log.d(TAG, "Ad recorded an impression.");
                    }

                    @Override
                    public void e() {
                        // Called when ad is shown.
                        Log.d(TAG, "Ad showed fullscreen content.");
                    }
                });
                // Set before the UI-thread post, so a second ShowReward call made before the ad
                // appears is already ignored.
                isRewardVideoShowing = true;
                me.runOnUiThread(() -> {
                    try {
                        // Checked again on the UI thread, because a callback may have cleared
                        // mRewardedAd between the post and this run.
                        if (me.mRewardedAd != null) {
                            me.mRewardedAd.d(me, new p_2() {
                                @Override
                                public void a(b3.b_2 rewardItem) {
                                    // The RewardCallback event is sent only for a non-empty key,
                                    // so a reward earned for an empty key reaches the script as no
                                    // event at all.
                                    if (rewardKey.length() > 0) {
                                        // The key is escaped because it sits inside a
                                        // single-quoted JS literal; a key such as a'b becomes
                                        // 'a\'b' and cannot end the string early.
                                        final String script = "cc.game.emit(\"RewardCallback\",'" + escapeJsString(rewardKey) + "')";
                                        try {
                                            // evalString is handed to the GL thread, which runs
                                            // the script engine, rather than called here on the UI
                                            // thread.
                                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Cocos2dxJavascriptJavaBridge.evalString(script);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Log.d(TAG, "onUserEarnedReward: ");
                                }
                            });
                        } else {
                            Log.d(TAG, "The rewarded ad wasn't ready yet.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no ad ready, the method only starts loading from the first ID when the list has
            // one.
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            if (!rewardAdUnitIDList.isEmpty())
                loadRewardedAd(rewardAdUnitIDList.get(0));
        }

    }

    /**
     * Builds parameters from purchase.c() and passes them to billingClient.a; the result listener
     * is empty, so the outcome is neither logged nor reported to the script.
     */
    private void acknowledgePurchase(Purchase purchase) {
        try {
            q1.a_2 acknowledgePurchaseParams =
                    q1.a_2.b()
                            .b(purchase.c())
                            .a();
            q1.b_2 acknowledgePurchaseResponseListener = new q1.b_2() {
                @Override
                public void a(d_2 billingResult) {

                }
            };
            billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    
    /**
     * Builds cc.game.emit("name",'a','b','c') for zero to three arguments, each one escaped, and
     * evaluates it on the GL thread. For example, ("versionCallback", {"x"}) gives
     * cc.game.emit("versionCallback",'x'). With four or more arguments no branch matches and the
     * script stays empty. callbackName is inserted without escaping, so it must not contain a
     * double quote.
     */
    private static void callBackToJS(final String callbackName,String[] args) {
        Log.d(TAG, "callBackToJS: "+callbackName+args.length);
        String script = "";
        if (args.length == 0) {
            script = "cc.game.emit(\"" + callbackName + "\")";

        } else if (args.length == 1) {
            script = "cc.game.emit(\"" + callbackName + "\",\'"+escapeJsString(args[0])+"\')";

        } else if (args.length == 2) {
            script = "cc.game.emit(\"" + callbackName + "\",\'"+escapeJsString(args[0])+"\','"+escapeJsString(args[1])+"\')";

        } else if (args.length == 3) {
            script = "cc.game.emit(\"" + callbackName + "\",\'"+escapeJsString(args[0])+"\','"+escapeJsString(args[1])+"\','"+escapeJsString(args[2])+"\')";

        }
        // A final copy is needed because the anonymous Runnable can only capture effectively final
        // locals.
        final String finalScript = script;
        try {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(finalScript);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        // The extra 16 characters of capacity cover a few escapes before the builder has to grow.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default:
                    if (ch < 0x20) {
                        sb.append(String.format("\\u%04x", (int) ch));
                    } else {
                        sb.append(ch);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * Produces the same script as callBackToJS with an empty argument array, skipping the array
     * and the branches.
     */
    private static void callBackToJSNoArgs(final String callbackName) {
        Log.d(TAG, "callBackToJSNoArgs: "+callbackName);
        String script = "cc.game.emit(\"" + callbackName + "\")";

        try {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives an immediate toast when there is no network; otherwise the bundle name goes to
     * ImportNewLevelTask. bundleDownloaded and bundleDownloadFail report the result to the script
     * as DOWNLOAD_Success and DOWNLOAD_Fail.
     */
    public static void downloadBundle(String bundleName) {
        if (!Constants.checkConnection(me)) {
            Toast.makeText(me, "No internet connection available, please try again later.", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "downloadLevel() called with: level = [" + bundleName + "]");
        new ImportNewLevelTask(me).execute(bundleName);
    }

    /**
     * Any exception is caught, so a window that refuses these settings keeps its current
     * decoration and startup goes on.
     */
    private void enableFullScreen() {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the multi-line debug report that is added to support mails; if anything throws, a
     * single space is returned so the mail body is still built.
     */
    private String getDeviceSuperInfo() {
        Log.i(TAG, "getDeviceSuperInfo");
        try {
            String model = android.os.Build.MODEL;
            String manufacturer = android.os.Build.MANUFACTURER;
            // The app version is hard-coded here and again in getVersionName, so both places must
            // be changed together.
            String AppVersion = "1.1.2"+"    Code"+"   15";
            String Device = android.os.Build.DEVICE;
            String Brand = android.os.Build.BRAND;
            String Product = android.os.Build.PRODUCT;
            String Hardware = android.os.Build.HARDWARE;
            int VersionSDKINT = android.os.Build.VERSION.SDK_INT;

            String infos = "Debug-infos:";

            infos += "\n User ID: " + me.UserID;
            infos += "\n App Version: " + AppVersion;
            infos += "\n OS API Level: " + VersionSDKINT;
            infos += "\n Device: " + Device;
            infos += "\n Model (and Product): " + model + " (" + Product + ")";

            infos += "\n BRAND: " + Brand;
            infos += "\n HARDWARE: " + Hardware;
            infos += "\n MANUFACTURER: " + manufacturer;
            Log.i(TAG + " | Device Info > ", infos);
            return infos;
        } catch (Exception e) {
            Log.e(TAG, "Error getting Device INFO");
            return " ";
        }
    }

    /**
     * Only logs; prices reach the script through the ongetInAppDetailsCallback event sent by
     * queryAvaliableProducts.
     */
    public static void getInappLocalPrice() {
        Log.d(TAG, "getInappLocalPrice: ");
    }

    /**
     * Decides what type a saved value has: name and id fields, and empty values, stay strings, and
     * every other value is stored as an Integer when it parses. For example, ("Coins","250") gives
     * 250, ("Coins","2.5") gives "2.5", ("UserID","42") gives "42", and "3000000000" is outside
     * the int range, so it stays a string.
     */
    private static Object getNumberFormat(String key, String value) {
        if ("UserFirstName".equals(key) || "UserID".equals(key) || "UserLastName".equals(key) || value.length() == 0) {
            return value;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * The version is sent back as an event rather than returned, because the script side receives
     * its answers through cc.game.emit.
     */
    public static void getVersionName() {
        Log.d(TAG, "getVersionName: getVersionName");
        try {
            callBackToJS("versionCallback", new String[]{ "1.1.2"});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the codes listed here clear isIAPWorking; any other nonzero code, 7 for example, leaves
     * the flag as it is.
     */
    private void handleBillingErrors(int errorCode) {

        switch (errorCode) {
            case -3: // SERVICE_TIMEOUT
            case -1: // SERVICE_DISCONNECTED
            case 1: // USER_CANCELED
            case 2: // SERVICE_UNAVAILABLE
            case 3: // BILLING_UNAVAILABLE
            case 5: // DEVELOPER_ERROR
            case 6: // ERROR
                me.isIAPWorking = false;
                break;
        }
    }

    /**
     * Used both for new purchases and for purchases restored by purchaseHistory. It passes
     * parameters built from item.c() to billingClient.b. A nonzero result code goes to
     * handleBillingErrors; a zero code needs no further action.
     */
    private void handlePurchase(Purchase item) {

        try {
            Log.d(TAG, "handlePurchase");
            q1.d_2 consumeParams =
                    q1.d_2.b()
                            .b(item.c())
                            .a();
            q1.e_2 listener = (billingResult, outToken) -> {
                // Report a failed consume operation.
                if (billingResult.b() != 0) {
                    handleBillingErrors(billingResult.b());
                }
            };
            billingClient.b(consumeParams, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the ordered list and starts loading its first ID. With an empty list nothing is
     * requested, and showInterstitial later makes no request either.
     */
    public static void initAdmobInterstitialAd(List<String> adUnitIdList) {
        interstitialAdUnitIdList = adUnitIdList;
        if (!interstitialAdUnitIdList.isEmpty()) {
            requestInterstitialAd(interstitialAdUnitIdList.get(0));
            Log.i(TAG + "Interstitial HIGH", "Interstitial HIGH");

        }
    }
    /**
     * Stores the ordered list that ShowReward, the dismissal callback and the failure retry all
     * read, then starts loading from index 0.
     */
    public static void initAdmobRewardAd(List<String> adUnitIDList) {
        rewardAdUnitIDList = adUnitIDList;
        loadRewardedAd(!rewardAdUnitIDList.isEmpty()?rewardAdUnitIDList.get(0):"");
    }

    /**
     * Takes ANDROID_ID as UserID, replacing the value loaded from preferences, and sends
     * loginCallback. For an id abc, the argument is abc--. The billing client is built only on the
     * first call, so a repeated call does not connect twice.
     */
    private static void initSdk() {
        Log.d(TAG, "initSdk: ");
        try {
            String UserID = Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            me.UserID = UserID;
            callBackToJS("loginCallback", new String[]{UserID+"-" + "-" });
            if (me.billingClient == null) {
                me.setUpBillingClient();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the purchase's first a() entry among the catalogue c() values. On a match it shows
     * a toast built from that entry's a() and sends onInAppPurchaseSuccessCallback with the
     * product id. Without a match nothing is reported. The toast needs the UI thread, which
     * onPurchasesUpdated provides by posting PurchaseNotifier.
     */
    private void notifyPurchaseSuccess(Purchase purchase){
        Log.d(TAG, "onInAppPurchaseSuccess OK" + purchase.a().get(0));
        for (int i = 0; i < me.myProductList.size(); i++) {
            if (me.myProductList.get(i).c().equals(purchase.a().get(0))) {
                Toast.makeText(me, me.myProductList.get(i).a() + " successfully purchased.", Toast.LENGTH_LONG).show();
                final String productId = me.myProductList.get(i).c();
                try {
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"onInAppPurchaseSuccessCallback\",'" + escapeJsString(productId) + "')");
                        }
                    });
                } catch (Exception e) {
                }
                // Only the first matching catalogue entry is reported.
                break;
            }

        }

    }
    /**
     * Empty; ads are loaded through requestInterstitialAd and loadRewardedAd instead.
     */
    public static void loadInterstitial(){
    }
    public static void loadRewardAd(){
    }
    /**
     * Loads one rewarded ad unit and, when a load fails, tries the next unit in
     * rewardAdUnitIDList. With the three configured IDs, a failure at index 0 tries index 1, a
     * failure there tries index 2, and a failure at the last index stops. An ID that is not in the
     * list gives index -1 and no retry.
     */
    public static void loadRewardedAd(String adUnitId) {
        if (isRewardVideoLoading) {
            return;
        }
        // Set before the asynchronous load, so a call that arrives while this load is still
        // running returns early.
        isRewardVideoLoading = true;
        Log.d(TAG, "Reward"+adUnitId);
        try {
            c_2.b(me,
                    adUnitId,
                    new g_2.a_2().g(), new b3.d_2() {
                        @Override
                        public void a(m_2 loadAdError) {
                            // Handle the error.
                            Log.e(TAG, "onAdFailedToLoad" + loadAdError);
                            me.mRewardedAd = null;
                            // Cleared before the retry below, because the guard at the top of this
                            // method would otherwise stop the next load.
                            isRewardVideoLoading = false;
                            int i = rewardAdUnitIDList.indexOf(adUnitId);


                            if(i!=-1 && i != rewardAdUnitIDList.size()-1) {
                                i++;
                                loadRewardedAd(rewardAdUnitIDList.get(i));
                                Log.v("Reward Request", "Reward Request Retry Index = " + i);
                            }

                        }

                        @Override
                        public void b(Object rewardedAd) {
                            // The untyped success callback casts its argument and forwards it to
                            // c.
                            c((c_2) rewardedAd);
                        }

                        // Stores the loaded ad for ShowReward and clears the loading flag; the
                        // index is only logged.
                        public void c(c_2 rewardedAd) {
                            me.mRewardedAd = rewardedAd;
                            Log.d(TAG, "Reward onAdLoaded");
                            isRewardVideoLoading = false;
                            int i = rewardAdUnitIDList.indexOf(adUnitId);
                            Log.v("Reward Request", "Reward Loaded Index = " + i);

                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a network connection, an existing billingClient and billingClient.c() to be true. It
     * queries "inapp" purchases and sends every one whose b() is 1 to handlePurchase. This path
     * sends no success event to the script. It runs after each billing connection and when the
     * script calls restoreInApp.
     */
    private void purchaseHistory() {
        if (!Constants.checkConnection(me)) {
            return;
        } else if (billingClient == null || !billingClient.c()) {
            return;
        }
        Log.v(TAG, "purchaseHistory Called");
        q1.i_2 queryPurchasesParams = q1.i_2.a()
                .b("inapp")
                .a();

        billingClient.g(queryPurchasesParams, (billingResult, list) -> {

            // A nonzero result code ends the restore silently, and the list is not examined.
            if (billingResult.b() == 0) {
                for (Purchase purchase : list) {
                    if (purchase.b() == 1) {
                        Log.v(TAG, "Non Consumed Purchase" + purchase.a().get(0));
                        handlePurchase(purchase);
                    }
                }

            }
        });
    }

    /**
     * Asks the billing client for details of twelve fixed in-app product ids. The result is stored
     * in myProductList, and a summary is sent to the script as ongetInAppDetailsCallback. It
     * returns early without a network connection or a billing client.
     */
    private void queryAvaliableProducts() {
        if (!Constants.checkConnection(me)) {
            return;
        } else if (billingClient == null) {
            return;
        }
        try {
            c5.h_2 queryProductDetailsParams =
                    c5.h_2.J(
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.offerpack1")
                                    .c("inapp")
                                    .a(),
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.offerpack2")
                                    .c("inapp")
                                    .a(),
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.offerpack3")
                                    .c("inapp")
                                    .a(),
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.100jewels")
                                    .c("inapp")
                                    .a(),
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.500jewels")
                                    .c("inapp")
                                    .a(),
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.1000jewels")
                                    .c("inapp")
                                    .a(),
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.5000jewels")
                                    .c("inapp")
                                    .a(),
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.7000jewels")
                                    .c("inapp")
                                    .a(),
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.10000jewels")
                                    .c("inapp")
                                    .a(),
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.beginneroffer1")
                                    .c("inapp")
                                    .a(),
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.beginneroffer2")
                                    .c("inapp")
                                    .a(),
                            com.android.billingclient.api.f_2.b_2.a()
                                    .b("com.restaurantgames.cookingmart.beginneroffer3")
                                    .c("inapp")
                                    .a());

            // The product list built above is wrapped into the query object that billingClient.f
            // expects.
            com.android.billingclient.api.f_2 queryProductDetailsParams1 =
                    com.android.billingclient.api.f_2.a()
                            .b(queryProductDetailsParams)
                            .a();
            billingClient.f(queryProductDetailsParams1, (billingResult, productDetailsList) -> {

                // Stored before the result code is checked; this list is what PurchaseInApp and
                // notifyPurchaseSuccess search later.
                myProductList = productDetailsList;
                if (!myProductList.isEmpty()) {
                    String details = "";
                    // Joins the entries as id-value pairs, all separated by dashes: two products
                    // give id1-v1-id2-v2, where each value is that entry's b().a(), and no dash
                    // follows the last value.
                    for (int i = 0; i < myProductList.size(); i++) {
                        details += myProductList.get(i).c();
                        details += "-";
                        details += myProductList.get(i).b().a();
                        if (i < myProductList.size() - 1) {
                            details += "-";
                        }
                    }
                    final String script = details;
                    try {
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"ongetInAppDetailsCallback\",'" + escapeJsString(script) + "')");
                            }
                        });
                    } catch (Exception e) {
                    }

                } else {
                    Log.d(TAG, "Product NUll");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one readDataCallback per stored document under the user's Data collection, then sends
     * readAllDoneCallback. The done event is sent on success, on an empty result and on failure,
     * so the script can always wait for it. An exception thrown while the request is being built
     * is swallowed, and in that case no done event is sent.
     */
    public static void readAllData() {
        Log.d(TAG, "readAllData: 0");
        try {

            me.database
                    .a("AllDocument").l(me.UserID)
                    .a("Data").e().b(task -> {
                        if (task.o()) {
                            Log.d(TAG, "No of Snap-" + task.l().size());
                            // The array is reused for every document; this works because
                            // callBackToJS builds its script string before the next document
                            // overwrites the array.
                            String[] res = {"", "", ""};
                            for (u_2 document : task.l()) {
                                Log.d(TAG, document.c() + " => " + document.a());
                                String key = "";
                                String value = "";
                                // Keys and values are read from the same map, so their iteration
                                // orders match. For a map {Coins=5, Level=2}, for example, the key
                                // string is Coins-Level- and the value string is 5-2-, each with a
                                // trailing dash.
                                String[] Keys = Arrays.copyOf(document.a().keySet().toArray(), document.a().size(), String[].class);
                                res[0] = document.c();
                                for (String myVal : Keys) {
                                    key += myVal + "-";
                                }
                                Object[] ObjectValues = document.a().values().toArray();
                                for (Object myVal : ObjectValues) {
                                    value += myVal + "-";
                                }
                                res[1] = key;
                                res[2] = value;
                                callBackToJS("readDataCallback", res);
                                Log.d(TAG, "readAllData:successed ");

                            }
                            if (task.l().size() == 0) {
                                callBackToJSNoArgs("readAllDoneCallback");
                                Log.d(TAG, "readAllData:1 ");
                            } else {
                                Log.d(TAG, "readAllData:2 ");
                                callBackToJSNoArgs("readAllDoneCallback");
                            }

                        } else {
                            Log.d(TAG, "readAllData:3 ");
                            callBackToJSNoArgs("readAllDoneCallback");

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Same load, guard and step-forward retry scheme as loadRewardedAd, but for interstitial
     * units. On success it also attaches the display callbacks through setInterstitialCallBack.
     * Unlike the rewarded loader, this method is not wrapped in a try block.
     */
    private static void requestInterstitialAd(final String adUnitId) {
        if (me.isInterstitialLoading)
            return;
        me.isInterstitialLoading = true;
        g_2 adRequest = new g_2.a_2().g();
        t2.a_2.b(me,
                adUnitId, adRequest,
                new t2.b_2() {
                    @Override
                    public void a(m_2 loadAdError) {
                        Log.i(TAG, loadAdError.c());
                        Log.i(TAG + "Intersitial", "onAdFailedToLoad");
                        me.minterstitial = null;
                        // Cleared before the retry, because the guard at the top would otherwise
                        // stop the next request.
                        me.isInterstitialLoading = false;
                        int i = interstitialAdUnitIdList.indexOf(adUnitId);


                    if(i!=-1 && i != interstitialAdUnitIdList.size()-1){
                        i++;
                        requestInterstitialAd(interstitialAdUnitIdList.get(i));
                        Log.v("Interstitial Request", "Interstitial Retry Index = " + i);
                    }

                    }

                    @Override
                    public void b(Object adObject) {
                        c((t2.a_2) adObject);
                    }

                    // setInterstitialCallBack must come after minterstitial is assigned, since it
                    // calls a method on that field.
                    public void c(t2.a_2 interstitial) {
                        me.minterstitial = interstitial;
                        me.isInterstitialLoading = false;
                        setInterstitialCallBack();
                        int i = interstitialAdUnitIdList.indexOf(adUnitId);
                        Log.v("Interstitial Request", "Interstitial Loaded Index = " + i);
                    }
                });
    }

    /**
     * Restoring runs purchaseHistory, which only handles the purchases and sends no event to the
     * script.
     */
    public static void restoreInApp() {
        me.purchaseHistory();
    }

    /**
     * Keys and Values are parallel comma-separated lists; a value therefore cannot contain a
     * comma. For example, "Coins,Level" with "250,abc" becomes {Coins=250, Level="abc"}. If Values
     * has fewer items than Keys, the index error is caught and nothing is written. The map goes to
     * the document named Doc_IDs under the user's Data collection.
     */
    public static void saveData(String Doc_IDs, String Keys, String Values) {
        try {
            String[] key = Keys.split(",");
            String[] values = Values.split(",");
            Map<String, Object> user = new HashMap<>();

            // For IAPDATA only, Country is replaced by the device country and Email is added when
            // one was loaded from preferences.
            if (Doc_IDs.equals("IAPDATA")) {
                for (int i = 0; i < key.length; i++) {
                    if (key[i].equals("Country")) {
                        user.put(key[i], me.CountryName);

                    } else {
                        user.put(key[i], getNumberFormat(key[i], values[i]));

                    }
                }
                if (me.Email != null) {
                    user.put("Email", me.Email);

                }
            } else {

                for (int i = 0; i < key.length; i++) {
                    user.put(key[i], getNumberFormat(key[i], values[i]));
                }
            }
            me.database.a("AllDocument").l(me.UserID).a("Data").l(Doc_IDs).e(user)
                    .f(aVoid -> Log.d(TAG, "DocumentSnapshot successfully written!")
                    )
                    .d(e -> Log.d(TAG, "Error writing document", e));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the assets path taken from the launch intent in onCreate; a missing extra reaches
     * escapeJsString as null, which turns it into the text null.
     */
    public static void setCachePath() {
        Log.d(TAG, "path setCachePath call -" + me.assetsDirectoryPath);
        callBackToJS("androidCachePathCallback", new String[]{me.assetsDirectoryPath});
    }

    /**
     * Attaches display callbacks to the loaded interstitial. Dismissal tells the script that the
     * ad finished and preloads from index 0. Showing drops the reference so the ad cannot be shown
     * twice. A failure to show is only logged, so the script gets no event in that case.
     */
    private static void setInterstitialCallBack() {
        Log.i(TAG + "Intersitial", "onSetCallBack");

        me.minterstitial.c(new l_2() {
            @Override
            public void b() {
                Log.d("TAGIntersitial", "The ad was dismissed.");
                // The script hears that the interstitial finished only on dismissal, not when it
                // fails to show.
                callBackToJSNoArgs("CONSTANT_INTERSTITIALSUCCESSCALLBACK");
                if(!interstitialAdUnitIdList.isEmpty())
                requestInterstitialAd(interstitialAdUnitIdList.get(0));
            }

            @Override
            public void c(b_2 adError) {
                // Called when fullscreen content failed to show.
                Log.d("TAGIntersitial", "The ad failed to show.");
            }

            @Override
            public void e() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                me.minterstitial = null;
                Log.d("TAGIntersitial", "The ad was shown.");
            }
        });

    }

    /**
     * Builds the billing client with this activity passed to b(this), then connects at once.
     * purchaseHistory and queryAvaliableProducts run only after that connection reports result
     * code 0.
     */
    private void setUpBillingClient() {

        billingClient =
                com.android.billingclient.api.a_2.e(
                        this)
                        .b(this)
                        .a();
        startConnection();
    }

    /**
     * Runs on the UI thread and shows the interstitial if one is loaded. Otherwise it starts a
     * load from index 0 and sends no event, so the script cannot tell that nothing was shown.
     */
    public static void showInterstitial() {
        Log.d(TAG, "showInterstitial: showInterstitial");
        try {
            me.runOnUiThread(() -> {
                if (me.minterstitial != null) {

                        me.minterstitial.e(me);

                } else {
                    Log.i(TAG + "Intersitial HIGH", "Intersitial HIGH");
                    if (!interstitialAdUnitIdList.isEmpty())
                        requestInterstitialAd(interstitialAdUnitIdList.get(0));

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posting to the UI thread lets callers on other threads, such as PurchaseInApp, show toasts.
     */
    private void showToast(final String toastString) {
        runOnUiThread(() -> {
            if (me != null) {
                Toast.makeText(me, toastString, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * On result code 0, unconsumed purchases are restored first and the product catalogue is
     * queried after that. Any other code, and a disconnect, are only logged; nothing here
     * reconnects.
     */
    private void startConnection() {

        try {
            billingClient.h(new q1.c_2() {
                @Override
                public void a(d_2 billingResult) {
                    try {
                        if (billingResult.b() == 0) {
                            Log.v(TAG, "Setup Billing Done");
                            purchaseHistory();
                            Log.d(TAG, "onBillingSetupFinished: ");
                            queryAvaliableProducts();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void b() {
                    Log.v(TAG, "Billing client Disconnected");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends DOWNLOAD_Fail with the bundle name; the name is escaped inside callBackToJS.
     */
    public void bundleDownloadFail(String bundle) {
        callBackToJS("DOWNLOAD_Fail", new String[]{bundle});
    }

    /**
     * Sends DOWNLOAD_Success with the bundle name, matching the failure event above.
     */
    public void bundleDownloaded(String bundle) {
        callBackToJS("DOWNLOAD_Success", new String[]{bundle});
    }

    /**
     * This and the lifecycle methods below each forward the event to SDKWrapper; whether the
     * forwarding comes before or after the super call differs from method to method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * super is not called, so the activity's default back handling does not run here.
     */
    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The order matters: super.onCreate runs first, then the task-root check, and only after that
     * are me, the database and the ad loads set up. A non-root relaunch returns before any of
     * this, so me keeps pointing to the earlier instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skip initialization when the activity is relaunched on top of an existing task.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().init(this);
        me = this;
        // A launch intent without ASSETS_PATH leaves the field null.
        assetsDirectoryPath = getIntent().getStringExtra("ASSETS_PATH");
        this.enableFullScreen();
        database = FirebaseFirestore.e();
        try {
            // The preference file holds the user fields between launches; UserID is replaced again
            // later, in initSdk.
            SharedPreferences preferences = me.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
            UserID = preferences.getString("UserID", null);
            UserFirstName = preferences.getString("UserFirstName", null);
            UserLastName = preferences.getString("UserLastName", null);
            Email = preferences.getString("Email", null);
            Log.d(TAG, "onCreate ID: " + UserID);
            Log.d(TAG, "onCreate ID: " + UserFirstName);
            Log.d(TAG, "onCreate ID: " + UserLastName);
            // The country name is given in the device's own language; with an English locale and
            // country DE, for example, it reads Germany.
            CountryName = getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry();
            Log.d(TAG, "onCreate: CountryName"+CountryName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The three ad units are given in priority order: HIGH, MEDIUM, then ALL. Both loaders try
        // them in that order.
        initAdmobInterstitialAd(Arrays.asList(getString(R.string.admob_InterstitialID_HIGH), getString(R.string.admob_InterstitialID_MEDIUM), getString(R.string.admob_InterstitialID_ALL)));
        initAdmobRewardAd(Arrays.asList(getString(R.string.admob_RewardID_HIGH), getString(R.string.admob_RewardID_MEDIUM), getString(R.string.admob_RewardID_ALL)));
    }

    /**
     * The EGL configuration asks for 5-6-5 RGB with no alpha channel and a 16-bit depth buffer. If
     * anything throws, the method returns null instead of a view.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        try {
            Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
            // TestCpp should create stencil buffer
            glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
            SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
            return glSurfaceView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; the activity then has no GL view.
        return null;
    }

    /**
     * Only the task-root instance forwards its destruction to SDKWrapper, which matches onCreate,
     * where only that instance initialized it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    /**
     * Purchase results arrive here. With result code 0 and a list, each purchase whose b() is 1 is
     * handed to handlePurchase, reported on the UI thread and clears isIAPWorking. Code 0 with a
     * null list, codes 1 and 6, and all other codes clear the flag without reporting anything.
     * Code 0 with no purchase whose b() is 1 leaves the flag set.
     */
    @Override
    public void onPurchasesUpdated(d_2 billingResult, List<Purchase> list) {
        try{
        Log.d(TAG, "onPurchasesUpdated" + billingResult.b());
        if (billingResult.b() == 0 && list != null) {
            for (Purchase item : list) {
                if (item.b() == 1) {
                    handlePurchase(item);
                    Log.d(TAG, "onPurchasesUpdated Ok");
                    Log.d(TAG, "Purchase Detail" + item.a());
                    // PurchaseNotifier is posted to the UI thread because the success report shows
                    // a toast.
                    runOnUiThread(new PurchaseNotifier(this, item));
                    me.isIAPWorking = false;
                }
            }
        } else if (billingResult.b() == 1||billingResult.b() == 6) {
            Log.d(TAG, "onPurchasesUpdated USER_CANCELED");
            me.isIAPWorking = false;
        } else {
            Log.d(TAG, "onPurchasesUpdated Else");

            me.isIAPWorking = false;
        }
    }catch (Exception e){
        e.printStackTrace();
    }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }
}
