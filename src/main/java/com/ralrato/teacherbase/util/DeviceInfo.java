/*
 * Appends device identity fields to a URL query string or to a parameter map: a persistent UUID, a
 * serial number read via reflection, Build.MODEL, the OS release and a client type code. Each of
 * the three public adders first calls loadOrCreateUuid when a context is given. That call fills
 * the shared deviceUuid from SharedPreferences, or derives a new one and stores it. getUuidString
 * then reads that field, so the uuid value stays an empty string until some call has passed a
 * context.
 */
package com.ralrato.teacherbase.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

/**
 * @describe (获取设备信息)
 */

public class DeviceInfo {
    private static final String PREF_FILE_NAME = "device_id.xml";
    private static final String PREF_KEY = "device_id";
    /**
     * uuid生成
     */
    private static volatile UUID deviceUuid; // 设备号
    /**
     * 客户端类型
     */
    public enum ClientType {
        EINK(1), ANDROIDPHONE(2);

        /**
         * Sent as the clientType parameter, e.g. EINK adds clientType=1 and ANDROIDPHONE adds
         * clientType=2.
         */
        public int versionInt;

        ClientType(int versionInt) {
            this.versionInt = versionInt;
        }
    }

    /**
     * uuid + 序列号 + 机型Build.MODEL + osVersion + clientType
     */
    public static String addCommonParamsToUrl(Context context, String url,
                                              ClientType clientType) {

        // A null url is returned as null without computing anything.
        if (url != null) {
            if (context != null)
                loadOrCreateUuid(context);
            String addString = "uuid=" + getUuidString();
            addString += "&sn=" + getSerialNumber();
            addString += "&model=" + Build.MODEL;
            addString += "&osVersion=" + Build.VERSION.RELEASE;
            addString += "&clientType=" + clientType.versionInt;
            if (url.contains("?")) {
                url += "&" + addString;
            } else {
                url += "?" + addString;
            }
        }
        return url;
    }

    public static Map<String, String> addCommonParams(Context context,
                                                      Map<String, String> url, ClientType clientType) {
        // Puts the same five keys into the caller's map in place and returns that same map;
        // existing entries under these keys are overwritten.
        if (url != null) {
            if (context != null)
                loadOrCreateUuid(context);
            url.put("uuid", getUuidString());
            url.put("sn", getSerialNumber());
            url.put("model", Build.MODEL);
            url.put("osVersion", Build.VERSION.RELEASE);
            url.put("clientType", clientType.versionInt + "");
        }
        return url;
    }

    public static Map<String, Object> addCommonParamsObject(Context context,
                                                            Map<String, Object> url, ClientType clientType) {
        // Same steps as addCommonParams but for an Object-valued map; clientType is still stored
        // as a String.
        if (url != null) {
            if (context != null)
                loadOrCreateUuid(context);
            url.put("uuid", getUuidString());
            url.put("sn", getSerialNumber());
            url.put("model", Build.MODEL);
            url.put("osVersion", Build.VERSION.RELEASE);
            url.put("clientType", clientType.versionInt + "");
        }
        return url;
    }

    /**
     * 获取Serial Number 取不到时为test
     */
    private static String getSerialNumber() {
        String serialNumber = null;
        try {
            // android.os.SystemProperties is not part of the public SDK, so it is reached by
            // reflection; get is static, so the receiver passed to invoke is ignored.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialNumber = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(serialNumber) ? "test" : serialNumber;
    }

    /**
     * 生成UUID
     */
    private static synchronized void loadOrCreateUuid(Context context) {
        // Checked inside the synchronized method, so only the first call with a context reads or
        // creates the id; later calls return at once.
        if (deviceUuid == null) {
            final SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME,
                    Context.MODE_PRIVATE);
            final String id = prefs.getString(PREF_KEY, null);
            if (id != null) {
                // Use the ids previously computed and stored in the prefs file
                deviceUuid = UUID.fromString(id);
            } else {
                // A new id is derived only when the prefs file has none, and the result is
                // committed afterwards so later runs read it back instead of deriving again.
                final String androidId = Settings.Secure.getString(
                        context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Use the Android ID unless it's broken, in which case fallback on deviceId,
                // unless it's not available, then fallback on a random number which we store
                // to a prefs file
                try {
                    if (!"9774d56d682e549c".equals(androidId)) {
                        // nameUUIDFromBytes is deterministic, so the same ID text yields the same
                        // UUID on every derivation.
                        deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                    } else {
                        final String deviceId = ((TelephonyManager) context
                                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        deviceUuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId
                                .getBytes("utf8")) : UUID.randomUUID();
                    }
                } catch (Exception e) {
                    // getBytes with a charset name declares a checked exception, and getDeviceId
                    // can throw when phone-state permission is missing; any such failure is
                    // rethrown unchecked to the caller of the public adders.
                    throw new RuntimeException(e);
                }

                // Write the value out to the prefs file
                prefs.edit().putString(PREF_KEY, deviceUuid.toString()).commit();
            }
        }
    }

    /**
     * 获取UUID
     */
    private static String getUuidString() {
        // Returns an empty string until loadOrCreateUuid has set the field, e.g. when every call
        // so far passed a null context.
        if (deviceUuid != null) {
            return deviceUuid.toString();
        } else
            return "";
    }
}
