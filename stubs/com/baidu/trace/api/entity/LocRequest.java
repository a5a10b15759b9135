// Stands in for the trace SDK's LocRequest (a real-time location query).
package com.baidu.trace.api.entity;

public class LocRequest {
    /**
     * The service id is dropped, unlike in the SDK's request.
     */
    public LocRequest(long serviceId) {
    }
}
