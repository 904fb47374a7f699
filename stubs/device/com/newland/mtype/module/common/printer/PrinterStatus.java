// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtype.module.common.printer;

public enum PrinterStatus {
    NORMAL,
    BUSY,
    OUTOF_PAPER,
    HEAT_LIMITED
}
