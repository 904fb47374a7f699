// Stand-in for the PAX NeptuneLite DAL (a device SDK that cannot be had here).
package com.pax.dal;

public interface IDAL {
    ISys getSys();

    IPrinter getPrinter();

    IComm getCommManager();
}
