// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace.api.entity;

public class LocRequest {
    public LocRequest(long serviceId) { throw new UnsupportedOperationException("trace job"); }
}
