/* Stand-in for the analytics SDK's progression status. */
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
    Undefined, Start, Complete, Fail;

    /** 0=Undefined 1=Start 2=Complete 3=Fail; any other number throws IllegalArgumentException. */
    public static GAProgressionStatus valueOf(int value) {
        if (value < 0 || value >= values().length) {
            throw new IllegalArgumentException("No GAProgressionStatus for " + value);
        }
        return values()[value];
    }
}
