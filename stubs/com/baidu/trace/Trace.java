// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace;

public class Trace {
    public Trace(long serviceId, String entityName) { throw new UnsupportedOperationException("trace job"); }
}
