// Stands in for the trace SDK's MonitoredAction (what a fence alarm saw the entity do).
package com.baidu.trace.api.fence;

public enum MonitoredAction {
    enter, exit
}
