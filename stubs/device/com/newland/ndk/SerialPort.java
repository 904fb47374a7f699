// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
// The NDK serial ports, each a loopback. Calls return 0 on success and -1 otherwise.
package com.newland.ndk;

import com.newland.ndk.h.EM_PORT_NUM;

import java.util.EnumMap;
import java.util.Map;

import terminal.SerialLoopback;

public class SerialPort {
    private final Map<EM_PORT_NUM, SerialLoopback> ports = new EnumMap<>(EM_PORT_NUM.class);

    private synchronized SerialLoopback port(EM_PORT_NUM port) {
        return ports.computeIfAbsent(port, p -> new SerialLoopback());
    }

    /** attr is "baud,data bits,parity,stop bits", such as "115200,8,N,1". */
    public int NDK_PortOpen(EM_PORT_NUM port, byte[] attr) {
        if (!new String(attr).matches("\\d+,[5-8],[NOEnoe],[12]")) {
            return -1;
        }
        return port(port).open();
    }

    public int NDK_PortClrBuf(EM_PORT_NUM port) {
        return port(port).ioctl(SerialLoopback.FLUSH, null);
    }

    public int NDK_PortTxSendOver(EM_PORT_NUM port) {
        return port(port).ioctl(SerialLoopback.PENDING, new byte[1]);
    }

    public int NDK_PortRead(EM_PORT_NUM port, int timeout, byte[] data, int waitMs, int[] readLen) {
        int n = port(port).read(data, timeout, waitMs);
        if (n < 0) return -1;
        readLen[0] = n;
        return 0;
    }

    public int NDK_PortWrite(EM_PORT_NUM port, int timeout, byte[] data) {
        return port(port).write(data, timeout, 0) == data.length ? 0 : -1;
    }
}
