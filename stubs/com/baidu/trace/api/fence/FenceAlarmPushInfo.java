// Stands in for the trace SDK's FenceAlarmPushInfo.
package com.baidu.trace.api.fence;

import com.baidu.trace.model.f_2;

public class FenceAlarmPushInfo {
    private final String fenceName;
    private final MonitoredAction monitoredAction;
    private final f_2 currentPoint;

    public FenceAlarmPushInfo(String fenceName, MonitoredAction monitoredAction, f_2 currentPoint) {
        this.fenceName = fenceName;
        this.monitoredAction = monitoredAction;
        this.currentPoint = currentPoint;
    }

    public f_2 getCurrentPoint() {
        return currentPoint;
    }

    public MonitoredAction getMonitoredAction() {
        return monitoredAction;
    }

    public String getFenceName() {
        return fenceName;
    }
}
