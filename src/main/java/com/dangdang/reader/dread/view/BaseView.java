/*
 * Abstract base for reader views. At construction it caches the screen width and height from
 * ReaderConfig and the device density, then calls the onInit hook so subclasses can set up from
 * those values. It also offers logging helpers tagged with the runtime subclass's simple name.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.view.View;

import com.dangdang.reader.dread.config.ReaderConfig;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.utils.DeviceUtil;

public abstract class BaseView extends View {
    private int screenWidth;
    private int screenHeight;

    /** 密度 */
    private float density = 1;

    public BaseView(Context context){
        super(context);
        init();
    }

    /**
     * init runs from the constructor before subclass field initializers. Any value that an onInit
     * override assigns to a subclass field that has an initializer is therefore overwritten once
     * the subclass constructor proceeds.
     */
    public final void init() {
        ReaderConfig config = ReaderConfig.getInstance();
        screenWidth = config.getScreenWidth();
        screenHeight = config.getScreenHeight();
        density = DeviceUtil.getDensity();

        onInit();
    }

    public void onInit(){}

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getDensity() {
        return density;
    }

    public void logVerbose(String msg){
        Logger.verbose(getClass().getSimpleName(),msg);
    }

    public void logWarn(String msg){
        Logger.warn(getClass().getSimpleName(),msg);
    }

    public void logInfo(String msg){
        Logger.info(getClass().getSimpleName(),msg);
    }

    public void logDebug(String msg){
        Logger.debug(getClass().getSimpleName(),msg);
    }

    public void logError(String msg){
        Logger.error(getClass().getSimpleName(),msg);
    }
}
