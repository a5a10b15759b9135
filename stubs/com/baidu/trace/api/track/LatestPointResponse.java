// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace.api.track;

import com.baidu.trace.model.f_2;

public class LatestPointResponse {
    public int getStatus() { throw new UnsupportedOperationException("trace job"); }
    public f_2 getLatestPoint() { throw new UnsupportedOperationException("trace job"); }
}
