/*
 * Sends download commands from app code to a download service and routes the service's events back
 * to listeners chosen by module class. getInstance creates the single instance, which binds to the
 * service. On connection, a message with what 0 gives the service the client Messenger, so later
 * events arrive on IncomingHandler. start, resume and cancel do not use the binding: each sends a
 * startService intent carrying the request, the module and a command type. The messengers, the
 * handler and the listener map are static, so every caller shares them.
 */
package com.dangdang.reader.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.dangdang.reader.BaseApplication;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.network.download.DownloadController;
import com.dangdang.zframework.network.download.DownloadModule.ModuleInfo;
import com.dangdang.zframework.network.download.DownloadRequest;
import com.dangdang.zframework.network.download.DownloadTypes.DownloadInfo;
import com.dangdang.zframework.network.download.DownloadTypes.DownloadListener;
import com.dangdang.zframework.network.download.DownloadTypes.ExpInfo;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Map;

public class RemoteDownloadManager implements DownloadController {
    private Context context;
    private static RemoteDownloadManager instance;
    private static Messenger serviceMessenger;
    protected static Messenger clientMessenger;
    protected static IncomingHandler handler;
    /**
     * Holds one listener per class; registering the same class again replaces the earlier
     * listener. Hashtable synchronizes each access.
     */
    private static Map<Class<?>, DownloadListener> listeners = new Hashtable<Class<?>, DownloadListener>();

    private static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.debug("onServiceConnected");
            serviceMessenger = new Messenger(service);
            try {
                // register the client messenger with the service
                Message msg = Message.obtain();
                // The replyTo messenger tells the service where to send download events. If
                // sending throws RemoteException, the error is only printed and no events will
                // arrive.
                msg.what = 0;
                msg.replyTo = clientMessenger;
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Commands still go through startService, so start, resume and cancel keep working
            // while the service is disconnected.
            serviceMessenger = null;
        }
    };

    private RemoteDownloadManager(Context context) {
        bindToService(context);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. The context passed on
     * later calls is ignored; the first one is kept and used for every startService call.
     */
    public static synchronized RemoteDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteDownloadManager(context);
        }
        return instance;
    }

    private void bindToService(Context context) {
        this.context = context;

        // The handler and clientMessenger must exist before bindService, because
        // onServiceConnected sends clientMessenger to the service.
        handler = new IncomingHandler(this);

        clientMessenger = new Messenger(handler);

        Intent intent = new Intent(RemoteDownLoadService.ACTION);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 根据消息 分发相应的回调
     * 
     * @param msg
     */
    private void dispatchMessage(Message msg) {
        DownloadInfo info = (DownloadInfo) msg.getData().getSerializable("parma_download_info");
        if (info == null) {
            return;
        }
        // Uses the module's runtime class, so a listener registered under a superclass or an
        // interface does not match. Messages with no info or no matching listener are dropped.
        DownloadListener listener = getListener(info.mModule.getClass());
        if (listener == null) {
            return;
        }
        // Codes 1 and 2 both report a start. Code 5 also reads the ExpInfo from the same bundle,
        // which is null if absent. Unknown codes are ignored.
        switch (msg.what) {
        case 1:
            listener.onDownloadStart(info);
            break;
        case 2:
            listener.onDownloadStart(info);
            break;
        case 3:
            listener.onDownloadProgress(info);
            break;
        case 4:
            listener.onDownloadFinish(info);
            break;
        case 5:
            listener.onDownloadFailed(info, (ExpInfo) msg.getData().getSerializable("parma_exp_info"));
            break;
        case 6:
            listener.onDownloadCancel(info);
            break;
        default:
            break;
        }
    }

    public void registerListener(Class<?> cls, DownloadListener listener) {
        // Both arguments are required; a null class or a null listener throws.
        if (cls == null || listener == null) {
            throw new NullPointerException("[IDownloadListener not null]");
        }
        listeners.put(cls, listener);
    }

    public void unregisterListener(Class<?> cls) {
        if (cls != null) {
            listeners.remove(cls);
        }
    }

    public void release() {

    }

    private static DownloadListener getListener(Class<?> cls) {
        return listeners == null ? null : listeners.get(cls);
    }

    private static class IncomingHandler extends Handler {
        /**
         * The handler holds the manager only weakly. If the manager is gone, incoming messages are
         * ignored.
         */
        private final WeakReference<RemoteDownloadManager> serviceRef;

        IncomingHandler(RemoteDownloadManager service) {
            serviceRef = new WeakReference<RemoteDownloadManager>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            RemoteDownloadManager service = serviceRef.get();
            if (service != null) {
                super.handleMessage(msg);
                // Exceptions from listener callbacks are caught and printed here, so they do not
                // propagate out of handleMessage.
                try {
                    service.dispatchMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void start(ModuleInfo module, DownloadRequest request, Object... other) {
        // The extra arguments are ignored.
        sendStartCommand(module, request);
    }

    @Override
    public void cancel(ModuleInfo module, DownloadRequest request, Object... other) {
        Intent intent = new Intent(RemoteDownLoadService.ACTION);
        Bundle bundle = new Bundle();
        bundle.putSerializable("parma_download_info", request);
        // Uses the same keys as sendStartCommand, but command type 3 instead of 1.
        bundle.putInt("parma_download_type", 3);
        bundle.putSerializable("parma_module_info", module);
        intent.putExtras(bundle);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        context.startService(intent);
    }

    @Override
    public void resume(ModuleInfo module, DownloadRequest request, Object... other) {
        // Resume sends the same start command as start.
        sendStartCommand(module, request);
    }

    private void sendStartCommand(ModuleInfo module, DownloadRequest request) {
        Intent intent = new Intent(RemoteDownLoadService.ACTION);
        Bundle bundle = new Bundle();
        // The request is stored under the download-info key; the service receives it together with
        // the module and the command type 1.
        bundle.putSerializable("parma_download_info", request);
        bundle.putInt("parma_download_type", 1);
        bundle.putSerializable("parma_module_info", module);
        intent.putExtras(bundle);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        context.startService(intent);
    }
}
