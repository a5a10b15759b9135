// Stands in for the trace SDK's OnTrackListener.
package com.baidu.trace.api.track;

public interface OnTrackListener {
    void onLatestPointCallback(LatestPointResponse response);
}
