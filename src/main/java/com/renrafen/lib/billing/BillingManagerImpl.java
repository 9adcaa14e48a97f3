/*
 * Wraps the Play Billing client to connect, query product details and purchases, launch purchase
 * flows, and record in a local BillingDb which products and which feature groups ("functions") are
 * bought. Requests that need a connection go through executeServiceRequest, which runs the work at
 * once when the client is ready or else starts a connection and runs it after a successful setup.
 * Purchase results come back through onPurchasesUpdated, which reads the in-flight purchase state
 * (sku, function type, props, listener) saved when the flow was started. It verifies and stores
 * the purchases, notifies that listener and the registered IBillingCallbacks, and then clears that
 * state. After setup, a shared background handler re-queries purchases every six hours. With cross
 * matrix enabled, function support can also be read from other installed packages with the same
 * signature.
 */
package com.renrafen.lib.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.billing.callback.CallBackInfo;
import com.renrafen.lib.billing.callback.IBillingCallback;
import com.renrafen.lib.billing.callback.IBillingUpdateListener;
import com.renrafen.lib.billing.callback.IConsumeResponseListener;
import com.renrafen.lib.billing.callback.IProductDetailsResponseListener;
import com.renrafen.lib.billing.callback.IPurchaseHistoryRespnseListener;
import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.renrafen.lib.billing.callback.IQueryResponseListener;
import com.renrafen.lib.billing.callback.ISkuDetailsResponseListener;
import com.renrafen.lib.billing.function.BillingFunction;
import com.renrafen.lib.billing.params.Props;
import com.renrafen.lib.billing.params.render.PropsRender;
import com.renrafen.lib.config.GlobalConfig;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep
public class BillingManagerImpl extends BillingManager implements BillingHost, PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, BillingClientStateListener {

    /**
     * Log tag used by every log line in this class.
     */
    private static final String TAG = "BillingManager";
    /**
     * Value held by mBillingClientResponseCode until the first setup result arrives.
     */
    public final static int BILLING_MANAGER_NOT_INITIALIZED = -1;
    /**
     * Interval between automatic purchase refreshes: six hours in milliseconds.
     */
    private final static long TIME = TimeUnit.HOURS.toMillis(6);
    /**
     * The only message code BillingUpdateHandle acts on.
     */
    private final static int MSG_UPDATE = 1;
    /**
     * One thread for the whole process, started once when the class loads; every
     * BillingUpdateHandle runs its periodic purchase query on its looper.
     */
    private static final HandlerThread sHandlerThread = new HandlerThread("update_billing_thread");
    static {
        sHandlerThread.start();
    }

    /**
     * Local store for bought skus, function support and feature support; init creates it, and
     * isFunctionSupport creates it lazily if init has not.
     */
    private BillingDb mBillingDb;
    private BillingClient mBillingClient;
    /**
     * Last response code from onBillingSetupFinished; isBillingCanUse treats only 0 as usable.
     */
    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

    /**
     * Key passed to the signature checks on every purchase; set by init.
     */
    private String BASE_64_ENCODED_PUBLIC_KEY = "";

    /**
     * Registered function groups; each maps a function type to its sku ids and bound functions.
     */
    private final List<BillingFunction> billingFunctions = new ArrayList<>();
    /**
     * In-app sku ids gathered from every added function; getBillingTypeById and the detail queries
     * read it.
     */
    private final List<String> mInAPPSkuIds = new ArrayList<>();

    private final List<String> mSubsSkuIds = new ArrayList<>();
    /**
     * Cache of subscription details filled by querySkuDetailAsync and read by
     * getSkuDetailsFromCache to skip a detail query at launch time.
     */
    private List<SkuDetails> mSubSkuDetailsList = new ArrayList<>();
    private List<SkuDetails> mInAppSkuDetailList = new ArrayList<>();
    /**
     * Write lock taken while addFunction changes the function and sku lists.
     */
    private final ReadWriteLock mFeatureTypeLock = new ReentrantReadWriteLock();
    /**
     * Installed packages that may share function data; filled by the background thread in init
     * when cross matrix is on.
     */
    private List<String> mBillingPackages = null;
    private boolean needCrossMatrix = true;
    /**
     * Set after mBillingPackages is filled, so isFunctionSupport knows it no longer has to wait on
     * the latch.
     */
    private boolean queryBillingPkgFinished;
    private final List<IBillingCallback> mBillingCallbacks = new ArrayList<>();
    private final List<IBillingUpdateListener> mBillingUpdateListeners = new ArrayList<>();

    private final Context mApplicationContext;

    private IPurchaseResponseListener mPurchaseResponseListener;

    /**
     * In-flight purchase state: set when a flow starts and read and cleared by onPurchasesUpdated.
     */
    private String mCurrentSkuId;
    private String mCurrentFunctionType;
    @Nullable
    private Props mCurrentProps;

    /**
     * Makes onFirstQueryResponse fire for the first finished purchase query only.
     */
    private boolean isFirstQuery = true;

    /**
     * Created by init with a count of one and released when the package list is known;
     * isFunctionSupport waits on it.
     */
    private CountDownLatch mCountDownLatch;

    /**
     * Guards mBillingCallbacks; the notify methods hold the read lock while calling out, so a
     * callback must not register another callback from inside, because a thread holding the read
     * lock cannot take the write lock.
     */
    private final ReadWriteLock mCallbackLock = new ReentrantReadWriteLock();
    private final ReadWriteLock mBillingUpdateListenerLock = new ReentrantReadWriteLock();
    /**
     * Per-feature cache: 1 means supported, 2 means not supported, and a missing entry or 0 means
     * unknown.
     */
    private final ConcurrentHashMap<String, Integer> mIsFeatureSupportedMap = new ConcurrentHashMap<>();
    private final IBilling6 mBilling6;
    /**
     * Fans connection results out to the one-shot listeners registered by startServiceConnection.
     */
    private final BillingClientStateCallbackHandler mClientStateCallbackHandler;
    /**
     * Guards startAutoUpdate and stopAutoUpdate so the periodic query is started once.
     */
    private boolean mStarted;
    private final BillingUpdateHandle mUpdateHandle;
    /**
     * Merges sku, product and purchase details into mCurrentProps at each step of a purchase.
     */
    private PropsRender mPropsRender;

    /**
     * Returns the bound functions of the first registered function whose type matches, or null
     * when none match.
     */
    private String[] getBindFunction(String functionType) {
        for (BillingFunction function : billingFunctions) {
            if (function.getFunctionType().equals(functionType)) {
                return function.getBindFunctions();
            }
        }
        return null;
    }

    private String[] getBindFunctions(String functionType) {
        for (BillingFunction function : billingFunctions) {
            if (function.getFunctionType().equals(functionType)) {
                return function.getBindFunctions();
            }
        }
        return null;
    }

    /**
     * Looks in the cached details list for the given type; any type other than "subs" or "inapp",
     * an empty cache, or an unknown sku gives null, and the caller then queries the details.
     */
    private SkuDetails getSkuDetailsFromCache(String productType, String skuId) {
        if (Objects.equals(productType, "subs")) {
            if (mSubSkuDetailsList == null || mSubSkuDetailsList.size() == 0)
                return null;
            for (SkuDetails skuDetails : mSubSkuDetailsList) {
                if (skuDetails.getSku().equals(skuId)) {
                    return skuDetails;
                }
            }
        } else if (Objects.equals(productType, "inapp")) {
            if (mInAppSkuDetailList == null || mInAppSkuDetailList.size() == 0)
                return null;
            for (SkuDetails skuDetails : mInAppSkuDetailList) {
                if (skuDetails.getSku().equals(skuId)) {
                    return skuDetails;
                }
            }
        }
        return null;
    }

    /**
     * Acknowledges a purchase that is in the PURCHASED state and not yet acknowledged; a pending
     * purchase is left for a later query to find once it has become purchased.
     */
    private void handlePurchase(Purchase purchase) {
        // Only unacknowledged purchases are handled.
        if (purchase != null && !purchase.isAcknowledged()) {
            // Pending purchases are not acknowledged.
            int purchaseState = purchase.getPurchaseState();
            Log.d(TAG, "purchaseState=: " + purchaseState);
            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken).build();
                Log.d(TAG, "acknowledgePurchase");
                // Every outcome is reported through onAcknowledgePurchaseResponse.
                mBillingClient.acknowledgePurchase(acknowledgeParams, this);
            }
        }
    }

    /**
     * True only after a setup result with code 0.
     */
    private boolean isBillingCanUse() {
        return mBillingClientResponseCode == 0;
    }

    /**
     * Before launching, the sku details are merged into mCurrentProps so the result callbacks
     * carry them; the result itself arrives later in onPurchasesUpdated.
     */
    private void launchBillingFlow(Activity activity, SkuDetails skuDetails, @Nullable String obfuscatedAccountId) {
        mCurrentProps = mPropsRender.join(mCurrentProps, skuDetails);
        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
        flowParamsBuilder.setSkuDetails(skuDetails);
        if (obfuscatedAccountId != null) {
            flowParamsBuilder.setObfuscatedAccountId(obfuscatedAccountId);
        }
        BillingFlowParams flowParams = flowParamsBuilder.build();
        if (mBillingClient != null)
            mBillingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * Keeps only purchases that pass BillingUtils.isValidPurchase with the public key,
     * acknowledges them and updates the database, then reports them to the listener, and on the
     * first query of the process also to the callbacks.
     */
    private List<Purchase> onQueryPurchasesFinished(@NonNull PurchasesResult result, IQueryResponseListener listener) {
        if (mBillingClient == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        List<Purchase> purchasesList = result.getPurchasesList();
        if (purchasesList != null) {
            for (Purchase purchase : purchasesList) {
                if (BillingUtils.isValidPurchase(purchase, BASE_64_ENCODED_PUBLIC_KEY)) {
                    purchases.add(purchase);
                }
            }
        }
        // Update the purchase info for each sub.
        updatePurchaseInfo(purchases);
        if (listener != null) listener.onSkuListResponse(result.getResponseCode(), purchases);
        if (isFirstQuery) {
            isFirstQuery = false;
            onFirstQueryResponse(result.getResponseCode(), purchases);
        }
        return purchases;
    }

    /**
     * Checks the local database first; when cross matrix is on and the function is not supported
     * locally, each other installed package with the same signature is asked in turn, and the
     * first one that reports support ends the search.
     */
    private boolean queryFunctionSupported(String function) {
        boolean support = mBillingDb.isFunctionSpport(function);
        if (!needCrossMatrix) {
            return support;
        }
        if (!support) {
            String[] bindFunctions = new String[]{function};
            if (mBillingPackages != null) {
                for (String pkgName : mBillingPackages) {
                    if (pkgName.equals(mApplicationContext.getPackageName())) {
                        continue;
                    }
                    if (!isSameSigner(pkgName)) {
                        continue;
                    }
                    Cursor cursor = null;
                    try {
                        // Each package is expected to expose a provider at "<package>.billing";
                        // the package-name check makes sure the authority resolves to that package
                        // before it is queried.
                        String authority = pkgName + ".billing";
                        ProviderInfo providerInfo = mApplicationContext.getPackageManager().resolveContentProvider(authority, 0);
                        if (providerInfo != null && pkgName.equals(providerInfo.packageName)) {
                            cursor = mApplicationContext.getContentResolver().query(Uri.parse("content://" + authority), bindFunctions, null, null, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String queryType;
                    if (cursor != null) {
                        // The projection holds just this function; if several rows come back, the
                        // last row decides, and a missing column counts as not supported.
                        while (cursor.moveToNext()) {
                            int columnIndex = cursor.getColumnIndex(function);
                            if (columnIndex > -1) {
                                support = Boolean.parseBoolean(cursor.getString(columnIndex));
                            } else {
                                support = false;
                            }
                        }
                        cursor.close();
                        queryType = "contentProvider";
                    } else {
                        //获取contentProvider失败，使用反射
                        support = BillingHelper.isFunctionSupported(mApplicationContext, pkgName, function);
                        queryType = "反射";
                    }
                    Log.d(TAG, pkgName + "包通过: " + queryType + "查询，结果为" + support);
                    if (support) {
                        return support;
                    }
                }
            }
        }
        return support;
    }

    /**
     * Only packages signed with the same certificate as this app are asked; any error counts as a
     * mismatch.
     */
    private boolean isSameSigner(String pkgName) {
        try {
            return mApplicationContext.getPackageManager().checkSignatures(mApplicationContext.getPackageName(), pkgName)
                    == PackageManager.SIGNATURE_MATCH;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts the periodic purchase refresh once; later calls do nothing until stopAutoUpdate
     * resets the flag.
     */
    private void startAutoUpdate() {
        if (mStarted) {
            return;
        }
        Log.d(TAG, "startAutoUpdate: ");
        mStarted = true;
        mUpdateHandle.startAuto();
    }

    /**
     * Builds the client if needed, registers a listener that runs executeOnSuccess after a setup
     * with code 0, then starts the connection; after a failed setup the listener stays registered,
     * so a later successful setup still runs the work.
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        if (mBillingClient == null) {
            if (mApplicationContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            mBillingClient = BillingClient.newBuilder(mApplicationContext).setListener(this).enablePendingPurchases().build();
        }
        this.mClientStateCallbackHandler.registerBillingClientStateListener(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // The listener removes itself after running so the work runs once.
                if (billingResult.getResponseCode() == 0 && executeOnSuccess != null) {
                    executeOnSuccess.run();
                    mClientStateCallbackHandler
                            .unregisterBillingClientStateListener(this);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        // The result reaches onBillingSetupFinished, which passes it on to
        // mClientStateCallbackHandler, so registered listeners are always called.
        mBillingClient.startConnection(this);
    }

    /**
     * Cancels the pending periodic query and lets startAutoUpdate start it again.
     */
    private void stopAutoUpdate() {
        if (!mStarted) {
            return;
        }
        Log.d(TAG, "stopAutoUpdate: ");
        mStarted = false;
        mUpdateHandle.stopAuto();
    }

    /**
     * Marks each sku of the function as bought when any purchase lists it among its products, and
     * marks the function supported when at least one sku is bought; for skus [a, b] and one
     * purchase with products [b], a is stored false, b true, and the function true.
     */
    private void updateFunctionState(List<Purchase> purchases, BillingFunction function) {
        String functionType = function.getFunctionType();
        List<String> skuIds = function.getSkuIds();
        if (purchases == null || skuIds == null) {
            return;
        }
        boolean isFunctionSupport = false;
        for (String skuId : skuIds) {
            boolean isSkuBought = false;
            for (Purchase purchase : purchases) {
                for (String purchaseSkuId : purchase.getProducts()) {
                    if (purchaseSkuId.equals(skuId)) {
                        isSkuBought = true;
                        isFunctionSupport = true;
                        // This break leaves only the innermost product loop, so the remaining
                        // purchases are still scanned.
                        break;
                    }
                }
            }
            mBillingDb.setSkuBought(skuId, isSkuBought);
        }
        //更新本地数据库
        mBillingDb.setFunctionSupport(functionType, isFunctionSupport);
    }

    /**
     * Acknowledgement is started first, then every registered function is re-evaluated against the
     * same list, so a function whose skus are missing from it is stored as unsupported.
     */
    private void updatePurchaseInfo(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }
        for (BillingFunction function : billingFunctions) {
            updateFunctionState(purchases, function);
        }
    }

    /**
     * Private constructor; the instance takes its context from GlobalConfig and hands itself to
     * IBilling6Impl as the host for the newer product-details calls.
     */
    private BillingManagerImpl() {
        this.mBilling6 = new IBilling6Impl(this);
        this.mStarted = false;
        this.mClientStateCallbackHandler = new BillingClientStateCallbackHandler();
        this.mUpdateHandle = new BillingUpdateHandle(sHandlerThread.getLooper());
        this.mPropsRender = new DefaultPropsRender();
        GlobalConfig globalConfig = GlobalConfig.getInstance();
        this.mApplicationContext = globalConfig.getGlobalContext();
    }

    /**
     * The function is added once, but its sku ids are appended on every call; getBillingTypeById
     * still finds an id when it is listed twice.
     */
    @Override
    public BillingManager addFunction(BillingFunction functions) {
        mFeatureTypeLock.writeLock().lock();
        if (!this.billingFunctions.contains(functions)) {
            this.billingFunctions.add(functions);
        }
        if (functions.getInAppSkuIds() != null) {
            mInAPPSkuIds.addAll(functions.getInAppSkuIds());
        }
        if (functions.getSubsSkuIds() != null) {
            mSubsSkuIds.addAll(functions.getSubsSkuIds());
        }
        mFeatureTypeLock.writeLock().unlock();
        return this;
    }

    /**
     * Duplicate callbacks are ignored.
     */
    @Override
    public BillingManager addProcessCallback(@NonNull IBillingCallback callback) {
        this.mCallbackLock.writeLock().lock();
        if (!this.mBillingCallbacks.contains(callback)) {
            this.mBillingCallbacks.add(callback);
        }
        this.mCallbackLock.writeLock().unlock();
        return this;
    }

    /**
     * The listener receives the result with the token.
     */
    @Override
    public void consumePurchases(final String purchaseToken, final IConsumeResponseListener listener) {
        // The token check runs inside the request, so a null token fails when the work runs,
        // possibly after setup completes.
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                mBillingClient.consumeAsync(consumeParams, listener);
            }
        });
    }

    /**
     * When the client is missing or not ready, the callbacks are told a retry is starting and the
     * runnable is deferred until setup succeeds.
     */
    @Override
    public void executeServiceRequest(@NonNull Runnable runnable) {
        if (this.mBillingClient != null && this.mBillingClient.isReady()) {
            runnable.run();
        } else {
            onRetrySetUp();
            startServiceConnection(runnable);
        }
    }

    @Override
    public String getBillingTypeById(@NonNull String skuId) {
        if (TextUtils.isEmpty(skuId)) {
            return null;
        }
        for (String id : this.mInAPPSkuIds) {
            if (skuId.equals(id)) {
                return "inapp";
            }
        }
        for (String id : this.mSubsSkuIds) {
            if (skuId.equals(id)) {
                return "subs";
            }
        }
        Log.e(TAG, "商品Id配置错误");
        return null;
    }

    @Nullable
    @Override
    public BillingClient getClient() {
        return mBillingClient;
    }

    /**
     * Returns a copy taken under the read lock, so the caller can iterate it while callbacks are
     * added or removed.
     */
    @Override
    public List<IBillingCallback> getProcessCallback() {
        mCallbackLock.readLock().lock();
        ArrayList arrayList = new ArrayList(this.mBillingCallbacks);
        mCallbackLock.readLock().unlock();
        return arrayList;
    }

    @Override
    public void handlePaymentDeclines(Activity activity, InAppMessageResponseListener responseListener) {
        InAppMessageParams inAppMessageParam = InAppMessageParams.newBuilder()
                .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
                .build();
        mBillingClient.showInAppMessages(activity, inAppMessageParam, responseListener);
    }

    /**
     * Cross matrix is enabled by default through this overload.
     */
    @Override
    public BillingManager init(String publicKey) {
        init(publicKey, true);
        return this;
    }

    @Override
    public void initiatePurchaseFlow(Activity activity, String skuId, @NonNull Props props, IPurchaseResponseListener responseListener) {
        mPurchaseResponseListener = responseListener;
        String type = getBillingTypeById(skuId);
        mCurrentSkuId = skuId;
        mCurrentFunctionType = type;
        mCurrentProps = props;
        initiatePurchaseFlow(activity, skuId, null, null, type);
        CallBackInfo info = new CallBackInfo(mCurrentProps.copy());
        info.setSkuId(skuId);
        startPurchaseFlow(info);
    }

    @Override
    public boolean isFeatureSupported(String feature) {
        if (mBillingClient == null) {
            return false;
        }
        Integer isFeatureSupported = mIsFeatureSupportedMap.get(feature);
        BillingResult billingResult = mBillingClient.isFeatureSupported(feature);
        int result = billingResult.getResponseCode();
        Integer supported;
        if (result == 0) {
            supported = 1;
        } else {
            if (result != 3 && result != -2) {
                if (isFeatureSupported == null || isFeatureSupported == 0) {
                    //从数据库读取支付能力
                    isFeatureSupported = mBillingDb.getFeatureSupported(feature);
                    // An unknown database value counts as not supported here, but it is not
                    // written back.
                    if (isFeatureSupported == 0) {
                        isFeatureSupported = 2;
                    }
                }
                return isFeatureSupported == 1;
            }
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + result);
            supported = 2;
        }
        mBillingDb.updateFeatureSupported(feature, supported);
        mIsFeatureSupportedMap.put(feature, supported);
        return supported == 1;
    }

    @Override
    public boolean isFunctionSupport(String function) {
        if (mApplicationContext == null) {
            Log.d(TAG, "mApplicationContext为空: ");
            return false;
        }
        if ((needCrossMatrix && !queryBillingPkgFinished) && mCountDownLatch == null) {
            return false;
        }
        if (mBillingDb == null) {
            mBillingDb = new BillingDb(mApplicationContext);
        }
        if (needCrossMatrix && !queryBillingPkgFinished) {
            try {
                mCountDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        boolean support = queryFunctionSupported(function);
        if (!support) {
            String[] strings = getBindFunction(function);
            if (strings != null) {
                for (String bindFunction : strings) {
                    support = queryFunctionSupported(bindFunction);
                    if (support) {
                        break;
                    }
                }
            }
        }
        return support;
    }

    @Override
    public boolean isProductDetailsSupported() {
        // Asks isFeatureSupported about the string "fff" as it stands, through the same cache and
        // database fallback.
        return isFeatureSupported("fff");
    }

    @Override
    public boolean isSkuBought(String... skuIds) {
        if (skuIds == null) {
            return false;
        }
        for (String skuId : skuIds) {
            if (mBillingDb != null) {
                return mBillingDb.isSkuBought(skuId);
            }
        }
        return false;
    }

    @Override
    public boolean isSubscriptionSupported() {
        return isFeatureSupported("subscriptions");
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        Log.d(TAG, "onAcknowledgePurchaseResponse: " + billingResult.getResponseCode());
    }

    @Override
    public void onBeginSetUp() {
        this.mCallbackLock.readLock().lock();
        for (IBillingCallback callback : this.mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onBeginSetUp();
        }
        this.mCallbackLock.readLock().unlock();
    }

    @Override
    public void onBillingServiceDisconnected() {
        this.mClientStateCallbackHandler.onBillingServiceDisconnected();
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        Log.d(TAG, "Setup finished. Response code: " + billingResult.getResponseCode());
        Log.d(TAG, "DebugMessage--onBillingSetupFinished: " + billingResult.getDebugMessage());
        mBillingClientResponseCode = billingResult.getResponseCode();
        this.mClientStateCallbackHandler.onBillingSetupFinished(billingResult);
        if (mBillingClientResponseCode != 5) {
            onSetUpFinished(isSubscriptionSupported(), billingResult);
        }
    }

    @Override
    public void onFirstQueryResponse(int responseCode, List<Purchase> purchases) {
        this.mCallbackLock.readLock().lock();
        for (IBillingCallback callback : this.mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onFirstQueryResponse(responseCode, purchases);
        }
        this.mCallbackLock.readLock().unlock();
    }

    @Override
    public void onProductQueried(@Nullable ProductDetails productDetails) {
        mCurrentProps = mPropsRender.join(mCurrentProps, productDetails);
    }

    @Override
    public void onPurchaseFailure(CallBackInfo info) {
        this.mCallbackLock.readLock().lock();
        for (IBillingCallback callback : this.mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onPurchaseFailure(info);
        }
        this.mCallbackLock.readLock().unlock();
    }

    @Override
    public void onPurchaseSuccess(CallBackInfo info) {
        this.mCallbackLock.readLock().lock();
        for (IBillingCallback callback : this.mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onPurchaseSuccess(info);
        }
        this.mCallbackLock.readLock().unlock();
    }

    /**
     * Builds the callback info from the merged props and the saved sku and function type, then
     * reports success or failure and clears the saved purchase state. With result 0 the purchases
     * are signature-checked, stored, and the first verified one is recorded as the last purchase.
     */
    public void onPurchasesUpdated(int requestCode, @NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int result = billingResult.getResponseCode();
        Log.d(TAG, "DebugMessage--onPurchasesUpdated: " + billingResult.getDebugMessage());
        mCurrentProps = mPropsRender.join(mCurrentProps, purchases);
        CallBackInfo info = new CallBackInfo(mCurrentProps.copy());
        info.setSkuId(mCurrentSkuId);
        info.setResponseCode(result);
        info.setFunctionType(mCurrentFunctionType);
        if (result == 0) {
            Log.i(TAG, "onPurchasesUpdated() - success - BillingResponse.OK");
            List<Purchase> verifiedPurchases = new ArrayList<>();
            // A success code with no purchase list is reported as failure code -5; the early
            // return skips the reset at the end, so the saved sku, listener and props stay set.
            if (purchases == null) {
                if (mPurchaseResponseListener != null) {
                    mPurchaseResponseListener.onFailure(-5, result);
                }
                if (!TextUtils.isEmpty(mCurrentSkuId)) {
                    onPurchaseFailure(info);
                }
                return;
            }
            for (Purchase purchase : purchases) {
                if (BillingUtils.verifyValidSignature(this.BASE_64_ENCODED_PUBLIC_KEY, purchase.getOriginalJson(), purchase.getSignature())) {
                    verifiedPurchases.add(purchase);
                }
            }
            // Callbacks hear of success before the database is updated, while the listener is
            // called after it.
            if (!TextUtils.isEmpty(mCurrentSkuId)) {
                onPurchaseSuccess(info);
            }
            updatePurchaseInfo(verifiedPurchases);
            if (!verifiedPurchases.isEmpty()) {
                BillingChecker.setLastPurchase(verifiedPurchases.get(0));
            }
            if (mPurchaseResponseListener != null) {
                //支付成功
                mPurchaseResponseListener.onSuccess(result, verifiedPurchases);
            }
        } else {
            Log.i(TAG, "onPurchasesUpdated() - failure - " + result);
            if (mPurchaseResponseListener != null) {
                // For results from the library listener requestCode is 0; for the single-argument
                // overload it is the response code, so a failed detail lookup reports
                // onFailure(-4, -4).
                mPurchaseResponseListener.onFailure(result, requestCode);
            }
            if (!TextUtils.isEmpty(mCurrentSkuId)) {
                onPurchaseFailure(info);
            }
        }
        mPurchaseResponseListener = null;
        mCurrentSkuId = null;
        mCurrentFunctionType = null;
        mCurrentProps.clearAll();
        mCurrentProps = null;
    }

    @Override
    public void onRetrySetUp() {
        this.mCallbackLock.readLock().lock();
        for (IBillingCallback callback : this.mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onRetrySetUp();
        }
        this.mCallbackLock.readLock().unlock();
    }

    @Override
    public void onSetUpFinished(boolean isSubscriptionSupported, BillingResult billingResult) {
        this.mCallbackLock.readLock().lock();
        for (IBillingCallback callback : this.mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onSetUpFinished(isSubscriptionSupported, billingResult.getResponseCode());
        }
        this.mCallbackLock.readLock().unlock();
    }

    @Override
    public void openPlayStoreSubscriptions(Context context) {
        String sku = null;
        if (mSubsSkuIds.size() > 0) {
            for (String skuId : mSubsSkuIds) {
                if (isSkuBought(skuId)) {
                    sku = skuId;
                    break;
                }
            }
        }
        String url = !TextUtils.isEmpty(sku) ? String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, context.getApplicationContext().getPackageName()) : "https://play.google.com/store/account/subscriptions";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void queryProductDetailAsync(List<String> subIds, List<String> inappIds) {
        mBilling6.queryProductDetailAsync(subIds, inappIds);
    }

    @Override
    public void queryProductDetailsAsync(String productType, IProductDetailsResponseListener listener) {
        mBilling6.queryProductDetailsAsync(productType, listener);
    }

    @Override
    public void queryPurchaseHistoryAsync(final String productType, final IPurchaseHistoryRespnseListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                if (productType == null) {
                    throw new IllegalArgumentException("Product type must be set");
                }
                mBillingClient.queryPurchaseHistoryAsync(productType, listener);
            }
        });
    }

    @Override
    public void queryPurchases(final IQueryResponseListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                QueryPurchasesParams inapp = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
                mBillingClient.queryPurchasesAsync(inapp, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                        List<Purchase> purchasesResult = new ArrayList<>();
                        if (billingResult.getResponseCode() == 0) {
                            purchasesResult.addAll(purchases);
                        }
                        if (isSubscriptionSupported()) {
                            QueryPurchasesParams subs = QueryPurchasesParams.newBuilder().setProductType("subs").build();
                            mBillingClient.queryPurchasesAsync(subs, new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult subBillingResult, @NonNull List<Purchase> subPurchases) {
                                    if (subBillingResult.getResponseCode() == 0) {
                                        purchasesResult.addAll(subPurchases);
                                    }
                                    onQueryPurchasesFinished(new PurchasesResult(subBillingResult, purchasesResult), listener);
                                }
                            });
                        } else {
                            onQueryPurchasesFinished(new PurchasesResult(billingResult, purchasesResult), listener);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void querySkuDetailAsync() {
        if (mSubsSkuIds.size() > 0) {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(new ArrayList<String>(mSubsSkuIds));
            params.setType("subs");
            mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                    if (result.getResponseCode() != 0) {
                        return;
                    }
                    if (mSubSkuDetailsList == null)
                        mSubSkuDetailsList = new ArrayList<>();
                    mSubSkuDetailsList.clear();
                    mSubSkuDetailsList.addAll(skuDetailsList);
                    Log.d(TAG, "获取订阅商品详情: " + "size=" + skuDetailsList.size());
                }
            });
        }

        if (mInAPPSkuIds.size() > 0) {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(new ArrayList<String>(mInAPPSkuIds));
            params.setType("inapp");
            mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                    if (result.getResponseCode() != 0) {
                        return;
                    }
                    if (mInAppSkuDetailList == null)
                        mInAppSkuDetailList = new ArrayList<>();
                    mInAppSkuDetailList.clear();
                    mInAppSkuDetailList.addAll(skuDetailsList);
                    Log.d(TAG, "获取应用内购买商品详情: " + "size=" + skuDetailsList.size());
                }
            });
        }

    }

    @Override
    public void querySkuDetailsAsync(final String productType, final List<String> skuIds, final ISkuDetailsResponseListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(new ArrayList<String>(skuIds));
                params.setType(productType);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                        listener.onSkuDetailsResponse(result, skuDetailsList);
                    }
                });
            }
        });
    }

    @Override
    public void registerBillingUpdatesListener(IBillingUpdateListener updatesListener) {
        mBillingUpdateListenerLock.writeLock().lock();
        if (!mBillingUpdateListeners.contains(updatesListener)) {
            mBillingUpdateListeners.add(updatesListener);
        }
        mBillingUpdateListenerLock.writeLock().unlock();
    }

    @Override
    public void setCurrentPurchase(@Nullable IPurchaseResponseListener responseListener, @NonNull String skuId, String functionType, @NonNull Props props) {
        mPurchaseResponseListener = responseListener;
        mCurrentSkuId = skuId;
        mCurrentFunctionType = functionType;
        mCurrentProps = props;
    }

    @Override
    public void startPurchaseFlow(@NonNull CallBackInfo info) {
        this.mCallbackLock.readLock().lock();
        for (IBillingCallback callback : this.mBillingCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.startPurchaseFlow(info);
        }
        this.mCallbackLock.readLock().unlock();
    }

    @Override
    public void unregisterBillingUpdatesListener(IBillingUpdateListener updatesListener) {
        mBillingUpdateListenerLock.writeLock().lock();
        mBillingUpdateListeners.remove(updatesListener);
        mBillingUpdateListenerLock.writeLock().unlock();
    }

    @Override
    public BillingManager init(String publicKey, boolean needCrossMatrix) {
        init(publicKey, needCrossMatrix, new DefaultPropsRender());
        return this;
    }

    @Override
    public void queryProductDetailsAsync(String productType, List<String> productList, IProductDetailsResponseListener listener) {
        mBilling6.queryProductDetailsAsync(productType, productList, listener);
    }

    @Override
    public BillingManager init(String publicKey, boolean needCrossMatrix, PropsRender propsRender) {
        this.BASE_64_ENCODED_PUBLIC_KEY = publicKey;
        this.needCrossMatrix = needCrossMatrix;
        this.mPropsRender = propsRender;
        if (mApplicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        mBillingClient = BillingClient.newBuilder(mApplicationContext).setListener(this).enablePendingPurchases().build();
        mBillingDb = new BillingDb(mApplicationContext);
        mCountDownLatch = new CountDownLatch(1);
        onBeginSetUp();
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "startServiceConnection: ");
                startAutoUpdate();
                if (isProductDetailsSupported()) {
                    queryProductDetailAsync(mSubsSkuIds, mInAPPSkuIds);
                } else {
                    querySkuDetailAsync();
                }
            }
        });
        if (needCrossMatrix) {
            // The package list is gathered off the calling thread; countDown wakes any
            // isFunctionSupport waiters, and the flag then lets later calls skip waiting.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mBillingPackages = BillingUtils.getBillingPackages(mApplicationContext);
                    mCountDownLatch.countDown();
                    queryBillingPkgFinished = true;
                }
            }).start();
        }
        return this;
    }

    @Override
    public void querySkuDetailsAsync(String skuId, ISkuDetailsResponseListener listener) {
        Log.d(TAG, "querySkuDetailsAsync: ");
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        querySkuDetailsAsync(getBillingTypeById(skuId), skuList, listener);
    }

    @Override
    public void startPurchaseFlow(String skuId) {
        Props props = null;
        if (mCurrentProps != null) {
            props = mCurrentProps.copy();
        }

        CallBackInfo info = new CallBackInfo(props);
        info.setSkuId(skuId);
        startPurchaseFlow(info);
    }

    @Override
    public void initiatePurchaseFlow(Activity activity, String skuId, String obfuscatedAccountId, @NonNull Props props, IPurchaseResponseListener responseListener) {
        mPurchaseResponseListener = responseListener;
        String type = getBillingTypeById(skuId);
        mCurrentSkuId = skuId;
        mCurrentFunctionType = type;
        initiatePurchaseFlow(activity, skuId, null, obfuscatedAccountId, type);
        CallBackInfo info = new CallBackInfo(props);
        info.setSkuId(skuId);
        startPurchaseFlow(info);
    }

    @Override
    public boolean isFunctionSupport(Context context, String functionName) {
        if (mBillingDb == null) {
            mBillingDb = new BillingDb(context);
        }
        return mBillingDb.isFunctionSpport(functionName);
    }

    /**
     * Launches from cached sku details when present. Otherwise it queries the details first; an
     * empty detail list is turned into a result with code -4, and any failed query is passed on,
     * both through onPurchasesUpdated, so the caller hears of the failure. oldSkuId is not used
     * here.
     */
    public void initiatePurchaseFlow(Activity activity, String skuId, String oldSkuId, @Nullable String obfuscatedAccountId, String skuType) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetails skuDetails = getSkuDetailsFromCache(skuType, skuId);
                if (skuDetails != null) {
                    Log.d(TAG, "商品缓存不为空，直接启动");
                    launchBillingFlow(activity, skuDetails, obfuscatedAccountId);
                } else {
                    Log.d(TAG, "商品缓存为空,需要重新查询");
                    ArrayList<String> skuList = new ArrayList<>();
                    skuList.add(skuId);
                    SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
                    paramsBuilder.setSkusList(new ArrayList<String>(skuList));
                    paramsBuilder.setType(skuType);
                    SkuDetailsParams params = paramsBuilder.build();
                    mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                            if (billingResult.getResponseCode() == 0) {
                                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                    launchBillingFlow(activity, skuDetailsList.get(0), obfuscatedAccountId);
                                } else {
                                    BillingResult.Builder failedBuilder = BillingResult.newBuilder();
                                    failedBuilder.setResponseCode(-4);
                                    failedBuilder.setDebugMessage(billingResult.getDebugMessage());
                                    BillingResult failedBilling = failedBuilder.build();
                                    onPurchasesUpdated(failedBilling);
                                }
                            } else {
                                onPurchasesUpdated(billingResult);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initiatePurchaseFlow(Activity activity, String skuId, int oldSkuProrationMode, @NonNull Props props, IPurchaseResponseListener responseListener) {
        mBilling6.initiatePurchaseFlow(activity, skuId, oldSkuProrationMode, props, responseListener);
    }

    @Override
    public void initiatePurchaseFlow(Activity activity, String skuId, String obfuscatedAccountId, int oldSkuProrationMode, @NonNull Props props, IPurchaseResponseListener responseListener) {
        mBilling6.initiatePurchaseFlow(activity, skuId, obfuscatedAccountId, oldSkuProrationMode, props, responseListener);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult) {
        onPurchasesUpdated(billingResult.getResponseCode(), billingResult, null);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        onPurchasesUpdated(0, billingResult, purchases);
    }

    /**
     * Runs the periodic purchase refresh on the shared handler thread; each handled message
     * queries purchases and schedules the next one TIME later.
     */
    public class BillingUpdateHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            if (msg.what == MSG_UPDATE) {
                Log.d(TAG, "开始更新内购数据: ");
                queryPurchases(null);
                // Removing pending messages first keeps exactly one refresh scheduled, so starting
                // again does not stack timers; starting now means a query now and the next one six
                // hours later.
                removeMessages(MSG_UPDATE);
                sendEmptyMessageDelayed(MSG_UPDATE, TIME);
            }
        }

        private BillingUpdateHandle(Looper looper) {
            super(looper);
        }

        /**
         * The first query is sent at once, and each query then schedules the next.
         */
        public void startAuto() {
            startQuery();
        }

        public void startQuery() {
            Message msg = new Message();
            msg.what = MSG_UPDATE;
            sendMessage(msg);
        }

        /**
         * Drops the scheduled refresh; a query already running still finishes.
         */
        public void stopAuto() {
            removeMessages(MSG_UPDATE);
        }

    }

}
