// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace.model;

public class ProcessOption {
    public void setNeedDenoise(boolean needDenoise) { throw new UnsupportedOperationException("trace job"); }
    public void setRadiusThreshold(int radius) { throw new UnsupportedOperationException("trace job"); }
}
