// Stand-in for the Newland terminal system's serial manager (a device): a loopback port.
package android.newland;

import terminal.SerialLoopback;

public class AnalogSerialManager extends SerialLoopback {
}
