// Stands in for the trace SDK's obfuscated f_2 (a track point: location and time in seconds).
package com.baidu.trace.model;

public class f_2 {
    private final TraceLocation location;
    private final long locTime;

    public f_2(TraceLocation location, long locTime) {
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
