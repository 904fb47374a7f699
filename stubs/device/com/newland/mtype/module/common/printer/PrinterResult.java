// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtype.module.common.printer;

public enum PrinterResult {
    SUCCESS,
    OUTOF_PAPER,
    BUSY,
    HEAT_LIMITED
}
