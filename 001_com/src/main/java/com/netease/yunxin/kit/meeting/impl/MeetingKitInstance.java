/*
 * Drives a meeting SDK's lifecycle through a messenger. initialize() uses an atomic
 * compare-and-set to move the state from INVALID to INITIALIZING, starts the messenger's engine,
 * packs the kit config into JSON and sends an "initialize" call. InitializeCallback then settles
 * the state at INITIALIZED or back at INVALID. Services are created lazily into a shared map keyed
 * by name and are attached to the app context and messenger, either at creation if initialization
 * has already succeeded or all together once it does. Until then, login, logout and auto-login
 * report an uninitialized error; afterwards they are sent as named messenger calls with JSON
 * arguments.
 */
package com.netease.yunxin.kit.meeting.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.yunxin.kit.meeting.BuildConfig;
import com.netease.yunxin.kit.meeting.loader.IFlutterMessenger;
import com.netease.yunxin.kit.meeting.sdk.NEAccountService;
import com.netease.yunxin.kit.meeting.sdk.NEAuthListener;
import com.netease.yunxin.kit.meeting.sdk.NECallback;
import com.netease.yunxin.kit.meeting.sdk.NELogLevel;
import com.netease.yunxin.kit.meeting.sdk.NELoggerConfig;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingError;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKitConfig;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingService;
import com.netease.yunxin.kit.meeting.sdk.NEPreMeetingService;
import com.netease.yunxin.kit.meeting.sdk.NESettingsService;
import com.netease.yunxin.kit.meeting.sdk.config.NEForegroundServiceConfig;
import com.netease.yunxin.kit.meeting.utils.LogUtils;
import com.netease.yunxin.kit.meeting.utils.ProcessUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MeetingKit type: Java<br/>
 */
public class MeetingKitInstance implements NEMeetingKit {
    /**
     * Starting state and the state after a failed initialization; initialize() can proceed only
     * from this value.
     */
    private static final int INVALID = -1;

    /**
     * Entered by the compare-and-set in initialize(); any further initialize() call made while in
     * this state is rejected.
     */
    private static final int INITIALIZING = 0;

    /**
     * Reached only when InitializeCallback receives code 0; ensureInitialized and isInitialized
     * both test for this value.
     */
    private static final int INITIALIZED = 1;

    private static final String TAG = "NEMeetingKit#Java";

    /**
     * Lazily filled cache of services keyed by "auth", "account", "meeting", "premeeting" or
     * "settings"; every read and write locks on this map itself.
     */
    private final HashMap<String, BaseService> services = new HashMap<>();

    private final IFlutterMessenger messenger;

    /**
     * Set in initialize() before the main-process check, so it is non-null after any call that
     * passed the state check; services receive it when attached.
     */
    private Context appContext;

    /**
     * Atomic so that concurrent initialize() calls race through compareAndSet and only one of them
     * wins.
     */
    private final AtomicInteger state;

    /**
     * Guards printSDKInfo so the version line is logged at most once per instance, even if
     * initialize() is retried after a failure.
     */
    private boolean basicInitialized;
    /**
     * Start time that InitializeCallback subtracts from the current time to log how long
     * initialization took.
     */
    private long sdkInitStartedTimeMs;

    /**
     *
     * @param messenger 底层engine依赖
     */
    public MeetingKitInstance(IFlutterMessenger messenger) {
        this.messenger = messenger;
        this.state = new AtomicInteger(INVALID);
    }

    /**
     * Attaches all registered services to the app context and messenger.
     */
    private void attachServices() {
        // Locked because ensureService may insert into the map from another thread while this loop
        // iterates over it.
        synchronized (services) {
            for (BaseService service : services.values()) {
                service.onAttach(appContext, messenger);
            }
        }
    }

    /**
     * Serializes the config into a JSONObject and sends it as the "initialize" call; the reply
     * goes through InitializeCallback, which updates the state before passing the result on to the
     * caller.
     */
    private void doInitializeConfig(NEMeetingKitConfig config, NECallback<Void> callback) {
        // 统计sdk执行时间
        sdkInitStartedTimeMs = System.currentTimeMillis();

        JSONObject configObj = new JSONObject();
        try {
            configObj.put("appKey", config.appKey);
            configObj.put("reuseIM", config.reuseIM);
            configObj.put("appName", config.appName);
            configObj.put("useAssetServerConfig", config.useAssetServerConfig);
            JSONObject loggerConfigObj = new JSONObject();
            NELoggerConfig loggerConfig = config.loggerConfig;
            if (loggerConfig != null) {
                NELogLevel level = loggerConfig.level;
                if (level != null) {
                    loggerConfigObj.put("level", level.getState());
                }

                String path = config.loggerConfig.path;
                if (path != null) {
                    loggerConfigObj.put("path", path);
                }

                // 没有设置，不发送
                if (level != null && path != null) {
                    // Reached only when both level and path are non-null; if only one is set, the
                    // partly filled loggerConfigObj is dropped.
                    configObj.put("loggerConfig", loggerConfigObj);
                }
            }

            NEForegroundServiceConfig foregroundConfig = config.foregroundServiceConfig;
            if (foregroundConfig == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // api>=29 use default when null
                foregroundConfig = new NEForegroundServiceConfig();
            }

            // Below API 29 with no config supplied this is still null, and the foregroundConfig
            // key is left out.
            if (foregroundConfig != null) {
                JSONObject foregroundConfigJson = new JSONObject();
                foregroundConfigJson.put("contentTitle", foregroundConfig.contentTitle);
                foregroundConfigJson.put("contentText", foregroundConfig.contentText);
                foregroundConfigJson.put("smallIcon", foregroundConfig.smallIcon);
                // A null or empty launch class name falls back to the class name supplied by
                // MeetingActivityLauncher.
                if (TextUtils.isEmpty(foregroundConfig.launchActivityClassName)) {
                    foregroundConfigJson.put("launchClassName", MeetingActivityLauncher.getMeetingActivityClassCanonicalName());
                } else {
                    foregroundConfigJson.put("launchClassName", foregroundConfig.launchActivityClassName);
                }
                foregroundConfigJson.put("ticker", foregroundConfig.ticker);
                foregroundConfigJson.put("channelId", foregroundConfig.channelId);
                foregroundConfigJson.put("channelName", foregroundConfig.channelName);
                foregroundConfigJson.put("channelDesc", foregroundConfig.channelDesc);
                configObj.put("foregroundConfig", foregroundConfigJson);
            }

            Map<String, Object> extras = config.extras;
            // An empty extras map is treated like null and left out of the payload.
            if (extras != null && extras.size() > 0) {
                configObj.put("extras", new JSONObject(config.extras));
            }

        } catch (JSONException e) {
            // On a JSONException the keys added before the failure stay in configObj, and the call
            // below is still sent with that partial payload.
            e.printStackTrace();
        }
        messenger.invokeMethod(null, "initialize", configObj, new FlutterResult<>(new InitializeCallback(callback)));
    }

    /**
     * Returns true only in the INITIALIZED state. Otherwise it logs and, if a callback is given,
     * reports ERROR_CODE_SDK_UNINITIALIZE to it, so callers can simply skip their work when it
     * returns false.
     */
    private boolean ensureInitialized(NECallback<Void> callback) {
        boolean isInitialized = state.get() == INITIALIZED;
        if (!isInitialized) {
            LogUtils.e(TAG, "Invalid state, please make sure 'initialize()' had been call!!");
            if (callback != null) {
                callback.onResult(NEMeetingError.ERROR_CODE_SDK_UNINITIALIZE, NEMeetingError.ERROR_MSG_SDK_UNINITIALIZE, null);
            }
        }
        return isInitialized;
    }

    /**
     * Returns the cached service for key, creating it with the no-argument constructor if absent.
     * With internal true it returns null before initialization. With false, as for auth, the
     * service is created and cached early and attached later by attachServices. If construction
     * fails, nothing is cached, so this call returns null and the next call tries again.
     */
    private <T extends BaseService> T ensureService(String key, Class<T> serviceClass, boolean internal) {
        if (internal && !ensureInitialized(null)) {
            return null;
        }
        synchronized (services) {
            if (!services.containsKey(key)) {
                BaseService service = null;
                try {
                    service = serviceClass.newInstance();
                } catch (IllegalAccessException | InstantiationException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "Cannot create service named '" + key + "' of class " + serviceClass.getName());
                }
                if (service != null) {
                    // Attaches now only if initialization has already succeeded; otherwise
                    // onInitialized attaches the service later through attachServices.
                    if (ensureInitialized(null)) {
                        service.onAttach(appContext, messenger);
                    }
                    services.put(key, service);
                }
            }

            return serviceClass.cast(services.get(key));
        }
    }

    /**
     * Not gated on initialization, so auth listeners can be added or removed before initialize()
     * is called.
     */
    private AuthService getAuthService() {
        return ensureService("auth",
                AuthService.class,
                false);
    }

    private void initNimSdk(Context context, boolean useAssetServerAddressConfig,
                            String sdkStorageRootPath) {
        SDKOptions sdkOptions = SDKOptions.DEFAULT;
        sdkOptions.disableAwake = true;// 屏蔽sdk拉活
        sdkOptions.useAssetServerAddressConfig = useAssetServerAddressConfig;

        // default to the app-specific external files directory
        if (sdkStorageRootPath == null) {
            File dir = context.getExternalFilesDir(null);
            if (dir != null) {
                sdkStorageRootPath = dir.getAbsolutePath() + "/log/NIMSDK/";
            }
        }
        sdkOptions.sdkStorageRootPath = sdkStorageRootPath;

        NIMClient.config(context, null, sdkOptions);
    }

    /**
     * Resets the state to INVALID so initialize() can be called again; callback is used without a
     * null check, so it must be non-null here.
     */
    private void onInitializeError(String what, NECallback<Void> callback) {
        state.set(INVALID);
        callback.onResult(NEMeetingError.ERROR_CODE_FAILED, what, null);
        LogUtils.e(TAG, "initialize error: " + what);
    }

    /**
     * Runs after the state is INITIALIZED, so getSettingsService passes its internal check and, if
     * no settings service exists yet, creates and attaches one right away.
     */
    private void onInitialized() {
        attachServices();
        // ensure settings service is attached
        getSettingsService();
    }

    private void printSDKInfo() {
        Log.i(TAG, "sdkVersionInfo: " + BuildConfig.BUILD_TYPE +
                '|' + BuildConfig.SDK_VERSION_NAME +
                '|' + BuildConfig.SDK_VERSION_CODE +
                '|' + BuildConfig.BUILD_ID +
                '|' + BuildConfig.BUILD_DATE);
    }

    @Override
    public void addAuthListener(NEAuthListener listener) {
        getAuthService().addAuthListener(listener);
    }

    @Override
    public NEAccountService getAccountService() {
        // Returns null until initialization succeeds, because internal is true; the same holds for
        // the other three service getters below.
        return ensureService("account",
                AccountServiceInstance.class,
                true);
    }

    @Override
    public NEMeetingService getMeetingService() {
        return ensureService("meeting",
                MeetingServiceInstance.class,
                true);
    }

    @Override
    public NEPreMeetingService getPreMeetingService() {
        return ensureService("premeeting",
                PreMeetingServiceInstance.class,
                true);
    }

    @Override
    public NESettingsService getSettingsService() {
        return ensureService("settings",
                SettingsServiceInstance.class,
                true);
    }

    @Override
    public void initialize(Context context, NEMeetingKitConfig config, NECallback<Void> callback) {
        if (config == null) {
            onInitializeError("config is null", callback);
            return;
        }

        // Only one caller moves the state out of INVALID; a repeated or concurrent call gets
        // ERROR_CODE_FAILED and leaves the state unchanged.
        if (!state.compareAndSet(INVALID, INITIALIZING)) {
            callback.onResult(NEMeetingError.ERROR_CODE_FAILED, "already initialized or initializing!!", null);
            return;
        }
        boolean isMainProcess = ProcessUtils.isMainProcess(context);
        LogUtils.i(TAG, "request initialize, isMainProcess: " + isMainProcess);

        Context appContext = context.getApplicationContext();
        this.appContext = appContext;

        if (!basicInitialized) {
            basicInitialized = true;
            printSDKInfo();
        }

        // initialize only on main process
        if (!isMainProcess) {
            // Outside the main process the state stays at INITIALIZING and callback is never
            // invoked, so every later initialize() call in that process is rejected.
            LogUtils.i(TAG, "ignore initialize out of main process!!");
            return;
        }

        // wait for flutter engine startup success, if success then try to initialize config
        // otherwise, treat it as error.
        if (messenger.initialize(appContext)) {
            // Only after the engine reports a successful start; a false return goes to
            // onInitializeError, which resets the state to INVALID.
            doInitializeConfig(config, callback);
        } else {
            onInitializeError("engine startup fail!!", callback);
        }
    }

    @Override
    public boolean isInitialized() {
        return state.get() == INITIALIZED;
    }

    @Override
    public void login(String account, String token, NECallback<Void> callback) {
        if (ensureInitialized(callback)) {
            JSONObject authInfo = new JSONObject();
            try {
                authInfo.put("account", account);
                authInfo.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            messenger.invokeMethod(null, "login",
                    authInfo, new FlutterResult<>(callback));
        }
    }

    @Override
    public void loginWithNEMeeting(String username, String token, NECallback<Void> callback) {
        if (ensureInitialized(callback)) {
            JSONObject authInfo = new JSONObject();
            try {
                // Unlike login, the username goes under "account" and the token under the
                // "password" key.
                authInfo.put("account", username);
                authInfo.put("password", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            messenger.invokeMethod(null, "loginWithNEMeeting",
                    authInfo, new FlutterResult<>(callback));
        }
    }

    @Override
    public void logout(NECallback<Void> callback) {
        if (ensureInitialized(callback)) {
            // Sends null as the argument, while tryAutoLogin sends an empty JSON object.
            messenger.invokeMethod(null, "logout",
                    null, new FlutterResult<>(callback));
        }
    }

    @Override
    public void removeAuthListener(NEAuthListener listener) {
        getAuthService().removeAuthListener(listener);
    }

    @Override
    public void tryAutoLogin(NECallback<Void> callback) {
        if (ensureInitialized(callback)) {
            // Built with no keys; the call carries no credentials.
            JSONObject authInfo = new JSONObject();
            messenger.invokeMethod(null, "tryAutoLogin",
                    authInfo, new FlutterResult<>(callback));
        }
    }

    /**
     * Wraps the caller's callback for the "initialize" call and treats code 0 as success and any
     * other code as failure.
     */
    public class InitializeCallback implements NECallback<Void> {
        public NECallback<Void> forwardTo;

        public InitializeCallback(NECallback<Void> forwardTo) {
            this.forwardTo = forwardTo;
        }

        @Override
        public void onResult(int code, String message, Void data) {
            boolean success = (code == 0);
            LogUtils.e(TAG, "Meeting SDK init " + (success ? "success" : "error") + ", elapsed="
                    + (System.currentTimeMillis() - sdkInitStartedTimeMs) + "ms");
            if (success) {
                // The state is set before onInitialized runs, so services attached there already
                // see INITIALIZED; a compareAndSet is used so the state only ever changes when it
                // is still INITIALIZING.
                state.compareAndSet(INITIALIZING, INITIALIZED);
                onInitialized();
            } else {
                state.compareAndSet(INITIALIZING, INVALID);
            }
            // Unlike the callback passed to initialize(), a null forwardTo is tolerated here and
            // simply skipped.
            if (this.forwardTo != null) {
                this.forwardTo.onResult(code, message, data);
            }
        }
    }
}
