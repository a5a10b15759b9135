// Stands in for the trace SDK's LatestPointResponse.
package com.baidu.trace.api.track;

import com.baidu.trace.model.Point;

public class LatestPointResponse {
    private final int status;
    private final Point latestPoint;

    public LatestPointResponse(int status, Point latestPoint) {
        this.status = status;
        this.latestPoint = latestPoint;
    }

    public int getStatus() {
        return status;
    }

    public Point getLatestPoint() {
        return latestPoint;
    }
}
