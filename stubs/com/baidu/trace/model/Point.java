// Stands in for the trace SDK's Point (a track point: location and time in seconds).
package com.baidu.trace.model;

public class Point {
    private final TraceLocation location;
    private final long locTime;

    public Point(TraceLocation location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public TraceLocation getLocation() {
        return location;
    }

    public long getLocTime() {
        return locTime;
    }
}
