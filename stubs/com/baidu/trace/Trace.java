// Stands in for the trace SDK's Trace (the service and entity a trace runs under).
package com.baidu.trace;

public class Trace {
    /**
     * Both arguments are dropped, whereas the SDK's Trace keeps them.
     */
    public Trace(long serviceId, String entityName) {
    }
}
