// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace.api.fence;

public enum MonitoredAction {
    enter, exit
}
