// Stands in for the trace SDK's LatestPointRequest.
package com.baidu.trace.api.track;

import com.baidu.trace.model.ProcessOption;

/**
 * Keeps nothing it is given, unlike the SDK's request.
 */
public class LatestPointRequest {
    public LatestPointRequest(int tag, long serviceId, String entityName) {
    }

    public void setProcessOption(ProcessOption option) {
    }
}
