// Part of the device stand-ins: a serial port whose far end is looped back, so what is written
// can be read back. The terminal's serial managers and its NDK port are built on it.
package terminal;

import java.io.ByteArrayOutputStream;

public class SerialLoopback {
    /** Flushes the buffers (TCFLSH). */
    public static final int FLUSH = 0x540B;
    /** Counts the bytes waiting in the input buffer, or in the output one for a 0 flag (FIONREAD). */
    public static final int PENDING = 0x541B;

    private final ByteArrayOutputStream input = new ByteArrayOutputStream();
    private boolean open;

    public synchronized int open() {
        open = true;
        return 0;
    }

    public synchronized int close() {
        open = false;
        input.reset();
        return 0;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    /** Baud rate, port and attributes change nothing on a loopback; the port must be open. */
    public synchronized int setconfig(int baud, int port, byte[] attr) {
        return open ? 0 : -1;
    }

    public synchronized int write(byte[] data, int timeout, int mode) {
        if (!open) return -1;
        input.write(data, 0, data.length);
        return data.length;
    }

    /** Returns at once with what is waiting, up to data.length bytes. */
    public synchronized int read(byte[] data, int timeout, int mode) {
        if (!open) return -1;
        byte[] waiting = input.toByteArray();
        int n = Math.min(data.length, waiting.length);
        System.arraycopy(waiting, 0, data, 0, n);
        input.reset();
        input.write(waiting, n, waiting.length - n);
        return n;
    }

    public synchronized int ioctl(int command, byte[] arg) {
        if (!open) return -1;
        switch (command) {
            case FLUSH:
                input.reset();
                return 0;
            case PENDING:
                // Writes reach the far end at once, so the output buffer is always empty.
                return arg[0] == 0 ? 0 : input.size();
            default:
                return -1;
        }
    }

    public String getVersion() {
        return "loopback 1.0";
    }
}
