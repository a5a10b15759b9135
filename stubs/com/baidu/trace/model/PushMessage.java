// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace.model;

import com.baidu.trace.api.fence.FenceAlarmPushInfo;

public class PushMessage {
    public FenceAlarmPushInfo getFenceAlarmPushInfo() { throw new UnsupportedOperationException("trace job"); }
}
