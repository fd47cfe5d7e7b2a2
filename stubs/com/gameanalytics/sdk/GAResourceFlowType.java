/* Stand-in for the analytics SDK's resource flow type. */
package com.gameanalytics.sdk;

public enum GAResourceFlowType {
    Undefined, Source, Sink;

    /** 0=Undefined 1=Source 2=Sink; any other number throws IllegalArgumentException. */
    public static GAResourceFlowType valueOf(int value) {
        if (value < 0 || value >= values().length) {
            throw new IllegalArgumentException("No GAResourceFlowType for " + value);
        }
        return values()[value];
    }
}
