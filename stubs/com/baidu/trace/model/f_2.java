// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace.model;

public class f_2 {
    public TraceLocation getLocation() { throw new UnsupportedOperationException("trace job"); }
    public long getLocTime() { throw new UnsupportedOperationException("trace job"); }
}
