// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace;

import android.content.Context;

import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    public LBSTraceClient(Context context) { throw new UnsupportedOperationException("trace job"); }
    public void setOnCustomAttributeListener(OnCustomAttributeListener listener) { throw new UnsupportedOperationException("trace job"); }
    public void startTrace(Trace trace, OnTraceListener listener) { throw new UnsupportedOperationException("trace job"); }
    public void startGather(OnTraceListener listener) { throw new UnsupportedOperationException("trace job"); }
    public void stopGather(OnTraceListener listener) { throw new UnsupportedOperationException("trace job"); }
    public void stopTrace(Trace trace, OnTraceListener listener) { throw new UnsupportedOperationException("trace job"); }
    public void queryRealTimeLoc(LocRequest request, OnEntityListener listener) { throw new UnsupportedOperationException("trace job"); }
    public void queryLatestPoint(LatestPointRequest request, OnTrackListener listener) { throw new UnsupportedOperationException("trace job"); }
    public void stopRealTimeLoc() { throw new UnsupportedOperationException("trace job"); }
}
