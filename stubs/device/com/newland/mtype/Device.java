// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtype;

import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtypex.nseries3.NS3ConnParams;

public class Device {
    private final Printer printer = new Printer();
    /** The built-in device needs no connection settings. */
    public void setBundle(NS3ConnParams bundle) {
    }

    public Object getStandardModule(ModuleType type) {
        switch (type) {
            case COMMON_PRINTER:
                return printer;
            default:
                throw new IllegalArgumentException("no module " + type);
        }
    }
}
