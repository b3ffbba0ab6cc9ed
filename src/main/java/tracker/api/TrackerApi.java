/*
 * Declares the whole surface of a tracking client: getters for identifiers and state, setters for
 * headers, parameters, user and device data, calls that record events, views, activities and
 * dialogs, registration of callbacks and observers, and lifecycle calls such as init, start and
 * flush. Only signatures are declared, so storage, threading and the order in which init, start
 * and tracking calls must run all belong to implementations. The nullness annotations are the
 * contract callers can rely on: @NonNull getters must not return null, while @Nullable results and
 * parameters may be null.
 */
package tracker.api;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.Encryptor;
import data.EventListener;
import data.Storage;
import interceptor.NetInterceptor;
import net.NetClient;
import target.TargetItem;
import ui.UiProvider;

public interface TrackerApi {

    @NonNull
    String getAppKey();

    /**
     * The deprecated members (getAid, isFirstLaunch, setEnabled) are still part of the contract,
     * so every implementation must still provide them.
     */
    @Deprecated
    String getAid();

    @NonNull
    String getDid();

    @NonNull
    String getUserID();

    @NonNull
    String getUserUniqueId();

    @NonNull
    String getSessionId();

    @NonNull
    String getAppId();

    @NonNull
    String getAppVersion();

    @NonNull
    String getRegion();

    @NonNull
    String getUserAgent();

    @NonNull
    String getDeviceId();

    @NonNull
    String getSdkVersion();

    @NonNull
    String getAbSdkVersion();

    @Deprecated
    boolean isFirstLaunch();

    Context getContext();

    boolean isSessionStarted();

    /**
     * May return null, so callers must check the result before reading its fields.
     */
    @Nullable
    RequestInfo getRequest();

    boolean isDebugEnabled();

    boolean isDebugLoggable();

    boolean isActive();

    @Nullable
    UiProvider getUiProvider();

    /**
     * Declares four reflection exceptions and JSONException, all checked, so every caller must
     * catch or rethrow all five.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    void clearCache();

    @NonNull
    NetClient getNetClient();

    @NonNull
    JSONObject getHeaderInfo();

    Storage getStorage(@NonNull String name);

    @Nullable
    InitConfig getInitConfig();

    /**
     * ResultCallback is deprecated, so this getter and setJsonCallback tie callers to a deprecated
     * type.
     */
    ResultCallback getJsonCallback();

    void setJsonCallback(ResultCallback callback);

    Encryptor getEncryptor();

    /**
     * 当前持有的参数提供者
     */
    @Nullable
    ParamsProvider getParamsProvider();

    /**
     * removeCallbacks takes the same two types; addEventCallback and removeEventCallback handle an
     * EventCallback on its own.
     */
    void addCallbacks(EventCallback eventCallback, JsonCallbacks jsonCallback);

    void removeCallbacks(EventCallback eventCallback, JsonCallbacks jsonCallback);

    void trackObjectEvent(Object obj, JSONObject label);

    void requestWithHeaders(Context context, Map<String, String> headers, boolean isInQueue, LogLevel logLevel);

    public void setProcessTag(String processTag);

    void trackViewWithParams(View view, JSONObject params);

    void trackViewEvent(View view, JSONObject params);

    void trackActivityEvent(Activity activity, JSONObject params);

    void trackActivityWithCode(@NonNull Activity activity, int code);

    void trackLocation(float latitude, float longitude, String addressStr);

    void setUserObject(Object user);

    void setHeader(JSONObject login);

    void setUiProvider(@NonNull UiProvider uiProvider);

    /**
     * The annotation marks this as callable from any thread; null is accepted here, as it is by
     * removeOaidObserver.
     */
    @AnyThread
    void setOaidObserver(@Nullable IOaidObserver oaidObserver);

    void removeOaidObserver(@Nullable IOaidObserver oaidObserver);

    void setContext(@NonNull Context context);

    void setHeaderParams(Map<String, String> headers);

    void setParamsProvider(ParamsProvider paramsProvider);

    /**
     * Takes varargs of Class objects, so a call with no arguments is legal and passes an empty
     * array; includeActivities has the same shape.
     */
    void ignoreActivities(Class<?>... activities);

    void includeActivities(Class<?>... activities);

    void removeDataObserver(IDataObserver listener);

    void addDataObserver(IDataObserver listener);

    void removeEventCallback(EventCallback listener);

    void setSensitiveFlag(boolean isSensitive, String setter);

    void setEventListener(EventListener eventListener);

    void setRequestInfo(RequestInfo requestInfo);

    void setSchemeName(@NonNull String schemeName);

    void setChannelName(@NonNull String channelName);

    void setInitParams(JSONObject params);

    void setCustomParam(String key, Object value);

    void setTransparentParams(JSONObject kvParams);

    void setPrivateParams(JSONObject privateParams);

    void setPostParams(JSONObject postParams);

    void setNetInterceptor(NetInterceptor interceptor);

    /**
     * The final modifiers on interface parameters bind nothing; implementations may declare them
     * non-final.
     */
    void setSessionCallback(final int interval, final SessionCallback callback);

    void setCustomHeader(HashMap<String, Object> customHeaders);

    @Nullable
    <T> T getValue(String key, T defaultValue);

    void addEventCallback(EventCallback listener);

    void start();

    /**
     * Like init, it requires a non-null Context and InitConfig; the extra Activity has no nullness
     * annotation.
     */
    void initWithActivity(@NonNull Context context, @NonNull InitConfig config, Activity activity);

    void init(@NonNull Context context, @NonNull InitConfig config);

    /**
     * Both arguments are annotated as nullable.
     */
    void setExternalAbVersion(@Nullable String ab_sdk_version, @Nullable String ab_version);

    void setAppName(@Nullable String appName);

    Map<String, String> getParams();

    void setUserId(long userId);

    void setServiceCallback(TimedStringCallback serviceCallback);

    void removeServiceCallback(TimedStringCallback serviceCallback);

    @Deprecated
    void setEnabled(boolean enable);

    void setEncryptEnabled(boolean enable);

    String getSdkFlavor();

    boolean isEncryptEnabled();

    boolean isInited();

    void setUserUniqueId(String userUniqueId);

    void setUserProperties(JSONObject userProperties);

    /**
     * Has the same signature as EventCallback.onEventV3, but TrackerApi does not extend that
     * interface, so it cannot be passed where an EventCallback is expected.
     */
    void onEventV3(@NonNull String event, @Nullable JSONObject params);

    boolean isViewTracked(View view);

    boolean isTracked(Class<?> clazz);

    void resumeTracking();

    void stopTracking();

    /**
     * Shares the Context, isInQueue and LogLevel parameters with requestWithHeaders, but takes a
     * URL instead of a header map and returns a String.
     */
    String requestConfig(Context context, String url, boolean isInQueue, LogLevel logLevel);

    void setAppContext(@NonNull Context context);

    void setHeaderCallback(HeaderCallback headerCallback);

    void trackObject(Object obj, String label);

    void trackWithParams(String trackUrl, JSONObject log_data);

    void bindAccount(Map<String, String> bindMap, IDBindCallback callback);

    void trackBundleWithCode(@NonNull String key, @Nullable Bundle bundle, int code);

    /**
     * Takes a boxed Long, so unlike setUserId(long) a caller can pass null.
     */
    void setUserIdLong(Long userId);

    void setUserAgent(@NonNull String userAgent);

    void setRegion(@NonNull String region);

    void setBlockedEvents(List<String> blockedEvents, boolean sync);

    void trackEvent(@NonNull String eventName, @Nullable JSONObject extraJson);

    void trackEventWithCode(@NonNull String eventName, @Nullable JSONObject params, int code);

    void trackBundleEvent(@NonNull String eventName, @Nullable Bundle extras);

    void trackDialog(Dialog dialog, String label);

    void trackView(View view);

    void bindView(View view);

    void trackView(View view, String label);

    void setEventPrefix(String pageEventPrefix);

    void setAutoTrack(boolean autoTrack);

    void setViewName(@NonNull View view, @NonNull String name);

    void setViewTag(@NonNull View view, @NonNull String tag);

    void setAccount(Account account);

    void setUserHint(@NonNull String userHint);

    void flush();

    void trackActivityStart(Activity activity);

    /**
     * May return null, so callers must check it before use.
     */
    @Nullable
    JSONObject getUserProfile();

    JSONObject getViewData(View view);

    void setVariable(@NonNull String key, @NonNull String value);

    void syncEvents();

    boolean isDebugMode();

    void postEvent(JSONObject log_data, TargetItem targetItem);

    void setScheme(String scheme);

    void setDeviceName(@NonNull String device);

    void postEventWithCallback(JSONObject log_data, TargetItem targetItem);

    <T> T getConfigAs(String key, T defaultValue, Class<T> clazz);

    void setPrintStacktrace(boolean printStacktrace);

    void setAbSdkVersion(String ab_sdk_version);
}
