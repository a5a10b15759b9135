// Stands in for the trace SDK's LBSTraceClient, with a small in-process stand-in for its cloud.
package com.baidu.trace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.baidu.trace.model.TraceLocation;
import com.baidu.trace.model.Point;

public class LBSTraceClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnTraceListener traceListener;
    private boolean traceStarted;
    private boolean gatherStarted;
    private Point lastPoint;

    public LBSTraceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The listener is dropped, so its callback never runs here; the SDK calls it to collect custom
     * attributes for gathered points.
     */
    public void setOnCustomAttributeListener(OnCustomAttributeListener listener) {
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        traceListener = listener;
        int errorNo = traceStarted ? 10006 : 0;
        traceStarted = true;
        main.post(() -> listener.onStartTraceCallback(errorNo, errorNo == 0 ? "成功" : "服务已开启"));
    }

    public void startGather(OnTraceListener listener) {
        int errorNo = gatherStarted ? 12003 : 0;
        gatherStarted = true;
        main.post(() -> listener.onStartGatherCallback(errorNo, errorNo == 0 ? "成功" : "已开启采集"));
    }

    public void stopGather(OnTraceListener listener) {
        gatherStarted = false;
        main.post(() -> listener.onStopGatherCallback(0, "成功"));
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        traceStarted = false;
        main.post(() -> listener.onStopTraceCallback(0, "成功"));
    }

    @SuppressLint("MissingPermission")
    public void queryRealTimeLoc(LocRequest request, OnEntityListener listener) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reads only the last known GPS fix, whereas the SDK locates the device with its own
        // engine.
        Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        TraceLocation location = loc == null ? new TraceLocation(1, 0, 0)
                : new TraceLocation(0, loc.getLatitude(), loc.getLongitude());
        if (loc != null) {
            lastPoint = new Point(location, loc.getTime() / 1000);
        }
        main.post(() -> listener.onReceiveLocation(location));
    }

    public void queryLatestPoint(LatestPointRequest request, OnTrackListener listener) {
        Point point = lastPoint;
        main.post(() -> listener.onLatestPointCallback(new LatestPointResponse(point == null ? 3003 : 0, point)));
    }

    /**
     * Does nothing here, whereas the SDK stops its real-time locating.
     */
    public void stopRealTimeLoc() {
    }

    /** Delivers a message from the cloud, as its push channel does, to the listener of the started trace. */
    public void push(byte messageNo, PushMessage message) {
        OnTraceListener listener = traceListener;
        main.post(() -> listener.onPushCallback(messageNo, message));
    }
}
