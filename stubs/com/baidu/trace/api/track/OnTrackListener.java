// Stand-in for the trace SDK (placeholder until the trace job).
package com.baidu.trace.api.track;

public interface OnTrackListener {
    void onLatestPointCallback(LatestPointResponse response);
}
