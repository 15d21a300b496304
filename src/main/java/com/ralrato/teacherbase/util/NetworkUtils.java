/*
 * Sorts the active connection into wifi, CMNET, CMWAP or noneNet using ConnectivityManager.
 */
package com.ralrato.teacherbase.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型: wifi、移动网络(cmnet / cmwap)或无网络
 */
public class NetworkUtils {

    public enum NetType {
        wifi, CMNET, CMWAP, noneNet
    }

    public static NetType getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or a network that is not connected all
        // give noneNet.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.noneNet;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.wifi;
        }
        String extra = info.getExtraInfo();
        // Every other connected network counts as mobile: extra info equal to "cmnet", ignoring
        // case, gives CMNET, and anything else, null included, gives CMWAP.
        return extra != null && extra.equalsIgnoreCase("cmnet") ? NetType.CMNET : NetType.CMWAP;
    }
}
