// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace.api.track;

import com.baidu.trace.model.ProcessOption;

public class LatestPointRequest {
    public LatestPointRequest(int tag, long serviceId, String entityName) { throw new UnsupportedOperationException("trace job"); }
    public void setProcessOption(ProcessOption option) { throw new UnsupportedOperationException("trace job"); }
}
