// Stands in for the trace SDK's ProcessOption (how a track query is corrected).
package com.baidu.trace.model;

/**
 * Both setters drop their value, unlike the SDK's option.
 */
public class ProcessOption {
    public void setNeedDenoise(boolean needDenoise) {
    }

    public void setRadiusThreshold(int radius) {
    }
}
