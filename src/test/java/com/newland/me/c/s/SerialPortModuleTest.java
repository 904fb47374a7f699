/*
 * Checks SerialPortModule under Robolectric against two fake serial managers, one for the USB
 * analog port and one for UART3. It covers which port the module picks from the device model and
 * Android release, and a full open, configure, write, read, clear and close loopback. It also
 * covers what changes once a port type is selected by hand. After each model change the test
 * builds a fresh module, so the port choice is made again.
 */
package com.newland.me.c.s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.newland.AnalogSerialManager;
import android.newland.NLUART3Manager;

import com.newland.mtype.DeviceRTException;
import com.newland.mtypex.b_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Arrays;

/** The serial managers are the terminal system's services, registered here as Android would. */
@RunWith(RobolectricTestRunner.class)
public class SerialPortModuleTest {
    /**
     * Its isOpen shows whether the module chose the USB analog port.
     */
    private final AnalogSerialManager usb = new AnalogSerialManager();
    /**
     * Its isOpen shows whether the module chose UART3, the RS232 side.
     */
    private final NLUART3Manager uart3 = new NLUART3Manager();
    private final byte[] hello = "hello".getBytes();

    /**
     * Runs before every test, so the module finds these two fakes when it asks the application
     * context for these service names.
     */
    @Before
    public void registerSerialManagers() {
        ShadowContextImpl system = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        system.setSystemService("AnalogSerial_service", usb);
        system.setSystemService("uart3_service", uart3);
    }

    private SerialPortModule module() {
        return new SerialPortModule(new b_2(), RuntimeEnvironment.getApplication());
    }

    /** Opens, configures, writes and reads back, then checks the buffers and closes. */
    private static void loopsBack(SerialPortModule port) {
        // open, setconfig and close return 0 on success.
        assertEquals(0, port.open());
        assertEquals(0, port.setconfig(115200, 1, "8N1".getBytes()));
        // write returns the bytes sent: 5 for "hello".
        assertEquals(5, port.write("hello".getBytes(), 100, 0));
        // The two flags test different directions: after a write, the receive side (false) holds
        // the looped-back bytes while the send side (true) is already empty.
        assertFalse(port.isBufferEmpty(false));
        assertTrue(port.isBufferEmpty(true));
        byte[] read = new byte[16];
        // read copies only what arrived, 5 bytes, into the 16-byte buffer.
        assertEquals(5, port.read(read, 100, 0));
        assertArrayEquals("hello".getBytes(), Arrays.copyOf(read, 5));
        assertTrue(port.isBufferEmpty(false));
        // The second write is left unread, so the ioctl call below sees 5 bytes waiting.
        port.write("again".getBytes(), 100, 0);
        assertEquals(5, port.ioctl(0x541B, new byte[]{1}));
        // After clearing, the pending "again" is gone and read returns 0.
        assertTrue(port.clearInputBuffer(null));
        assertEquals(0, port.read(read, 100, 0));
        // This version string comes from the fake port.
        assertEquals("loopback 1.0", port.getVersion());
        assertEquals(0, port.close());
    }

    /**
     * Any model other than those checked picks the USB port, and IM81 on release 5.1.1 does too.
     */
    @Test
    public void usbUnlessTheModelSaysOtherwise() {
        SerialPortModule port = module();
        loopsBack(port);
        // loopsBack closed the port, so it is reopened to show which fake this module uses.
        port.open();
        assertTrue(usb.isOpen());
        assertFalse(uart3.isOpen());

        ShadowBuild.setModel("IM81");
        ShadowBuild.setVersionRelease("5.1.1");
        module().open();
        assertFalse(uart3.isOpen());
    }

    /**
     * N850, and IM81 on release 4.4.2, open UART3 instead of USB.
     */
    @Test
    public void rs232OnN850AndOnOldIM81() {
        ShadowBuild.setModel("N850");
        SerialPortModule port = module();
        loopsBack(port);
        port.open();
        assertTrue(uart3.isOpen());
        assertFalse(usb.isOpen());
        // Closing here means the later isOpen on UART3 can only be true because the new IM81
        // module opened it.
        port.close();

        ShadowBuild.setModel("IM81");
        ShadowBuild.setVersionRelease("4.4.2");
        module().open();
        assertTrue(uart3.isOpen());
    }

    @Test
    public void selectedPortTypes() {
        SerialPortModule port = module();
        // Type 0 forces UART3 even though the model would pick USB.
        port.selectSerialPortType(0);
        port.open();
        assertTrue(uart3.isOpen());

        port.selectSerialPortType(2);
        // Under type 2, "8X1" framing is refused with -1 and "8N1" is accepted.
        assertEquals(-1, port.setconfig(115200, 1, "8X1".getBytes()));
        assertEquals(0, port.setconfig(115200, 1, "8N1".getBytes()));
        // Under type 2, write reports the requested 300 rather than the 5 bytes of hello.
        assertEquals(300, port.write(hello, 300, 0));
        assertTrue(port.isBufferEmpty(true));
        byte[] read = new byte[16];
        assertEquals(5, port.read(read, 100, 1));
        assertArrayEquals(hello, Arrays.copyOf(read, 5));
        assertTrue(port.clearInputBuffer(null));
        // Type 2 gives "UNKNOWN" for the version, and ioctl throws UnsupportedOperationException.
        assertEquals("UNKNOWN", port.getVersion());
        try {
            port.ioctl(0x541B, new byte[1]);
            fail();
        } catch (UnsupportedOperationException expected) {
        }

        try {
            port.selectSerialPortType(3);
            fail();
        } catch (DeviceRTException e) {
            // Type 3 is refused with DeviceRTException code 10000.
            assertEquals(10000, e.getCode());
        }
        // The failed selection leaves type 2 in place, so the version is still "UNKNOWN".
        assertEquals("UNKNOWN", port.getVersion());
    }
}
