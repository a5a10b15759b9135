// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace.api.fence;

import com.baidu.trace.model.f_2;

public class FenceAlarmPushInfo {
    public f_2 getCurrentPoint() { throw new UnsupportedOperationException("trace job"); }
    public MonitoredAction getMonitoredAction() { throw new UnsupportedOperationException("trace job"); }
    public String getFenceName() { throw new UnsupportedOperationException("trace job"); }
}
