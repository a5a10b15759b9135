// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace.model;

public class TraceLocation {
    public double getLatitude() { throw new UnsupportedOperationException("trace job"); }
    public double getLongitude() { throw new UnsupportedOperationException("trace job"); }
    public int getStatus() { throw new UnsupportedOperationException("trace job"); }
}
