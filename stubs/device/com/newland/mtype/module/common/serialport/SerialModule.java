// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtype.module.common.serialport;

import com.newland.mtype.ModuleType;

public interface SerialModule {
    ModuleType getStandardModuleType();

    boolean isStandardModule();

    String getVersion();

    String getExModuleType();

    int open();

    int close();

    int setconfig(int cmdSet, int commPort, byte[] pszAttr);

    boolean clearInputBuffer(byte[] abortKey);

    boolean isBufferEmpty(boolean isOutBuffer);

    int read(byte[] data, int timeout, int mode);

    int ioctl(int command, byte[] arg);

    int write(byte[] data, int timeout, int mode);

    void selectSerialPortType(int mode);
}
