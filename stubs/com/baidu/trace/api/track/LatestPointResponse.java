// Stands in for the trace SDK's LatestPointResponse.
package com.baidu.trace.api.track;

import com.baidu.trace.model.f_2;

public class LatestPointResponse {
    private final int status;
    private final f_2 latestPoint;

    public LatestPointResponse(int status, f_2 latestPoint) {
        this.status = status;
        this.latestPoint = latestPoint;
    }

    public int getStatus() {
        return status;
    }

    public f_2 getLatestPoint() {
        return latestPoint;
    }
}
