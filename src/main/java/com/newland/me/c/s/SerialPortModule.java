/*
 * Routes serial-port calls to one of three backends chosen by portType: the UART3 system service,
 * the analog serial system service, or the NDK serial API fixed on COM2. The Context constructor
 * picks RS232 or USB from the Android release and device model, and fetches all three managers.
 * selectSerialPortType can change the choice later, and it is the only way to reach PINPAD. Every
 * I/O method switches on portType at call time, so a change applies from the next call on. The
 * boolean methods treat a backend result of 0 as success.
 */
package com.newland.me.c.s;

import android.content.Context;
import android.newland.AnalogSerialManager;
import android.newland.NLUART3Manager;
import android.os.Build;

import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.serialport.SerialModule;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.b_2;
import com.newland.mtypex.d_2;
import com.newland.ndk.NdkApiManager;
import com.newland.ndk.h.EM_PORT_NUM;

/**
 * Reports no standard module type, and getExModuleType answers USB_SERIAL whatever portType is.
 */
public class SerialPortModule extends d_2 implements SerialModule {
    private DeviceLogger logger = DeviceLoggerFactory.getLogger(SerialPortModule.class);
    /**
     * Only the Context constructor assigns the three backend managers; with the one-argument
     * constructor they stay null.
     */
    private AnalogSerialManager analogSerialManager;
    private NLUART3Manager uart3Manager;
    private NdkApiManager ndkApiManager;
    /**
     * Backend selector read by every I/O method. It is null until the Context constructor or
     * selectSerialPortType sets it, and a switch on a null enum throws NullPointerException.
     */
    private PortType portType;

    /**
     * Sets neither portType nor any manager.
     */
    public SerialPortModule(b_2 device) {
        super(device);
    }

    /**
     * detectPortType returns only RS232 or USB, so PINPAD is reached only through
     * selectSerialPortType(2).
     */
    private enum PortType {
        RS232,
        USB,
        PINPAD
    }

    public SerialPortModule(b_2 device, Context context) {
        super(device);
        portType = detectPortType();
        // System services are looked up by name. All three backends are fetched whatever portType
        // is, so a later selectSerialPortType finds its backend already present.
        analogSerialManager = (AnalogSerialManager) context.getSystemService("AnalogSerial_service");
        uart3Manager = (NLUART3Manager) context.getSystemService("uart3_service");
        ndkApiManager = NdkApiManager.getNdkApiManager();
    }

    /**
     * Treats the release as new when it has at least three dot-separated parts whose first three,
     * concatenated, compare as a string no lower than "511". "5.1.1" gives "511", equal, so new;
     * "4.4.2" gives "442", so older; "5.1" has only two parts, so older. IM81 on an older release
     * and N850 on any release get RS232, and every other case gets USB.
     */
    private PortType detectPortType() {
        String[] versionTemp = Build.VERSION.RELEASE.split("\\."); //初始化数组
        boolean newImpl = true;
        if (versionTemp == null || versionTemp.length < 3) {
            newImpl = false;
        } else if ((versionTemp[0] + versionTemp[1] + versionTemp[2]).compareToIgnoreCase("511") < 0) {
            newImpl = false;
        }

        PortType portType;
        if (Build.MODEL.trim().equalsIgnoreCase("IM81") && !newImpl) {
            portType = PortType.RS232;
        } else if (Build.MODEL.trim().equalsIgnoreCase("N850")) {
            portType = PortType.RS232;
        } else {
            portType = PortType.USB;
        }
        return portType;
    }

    @Override
    public ModuleType getStandardModuleType() {
        return null;
    }

    @Override
    public boolean isStandardModule() {
        return false;
    }

    @Override
    public String getVersion() {
        String version = "UNKNOWN";
        // PINPAD has no version query and keeps the UNKNOWN default.
        switch (portType) {
            case RS232:
                version = uart3Manager.getVersion();
                break;
            case USB:
                version = analogSerialManager.getVersion();
                break;
            case PINPAD:
            default:
                break;
        }
        return version;
    }

    @Override
    public String getExModuleType() {
        return "USB_SERIAL";
    }

    @Override
    public int open() {
        logger.debug("open-portType:" + portType);
        int result = 0;
        // PINPAD does nothing here and returns 0; its COM2 port is opened through NDK_PortOpen in
        // setconfig.
        switch (portType) {
            case RS232:
                result = uart3Manager.open();
                break;
            case USB:
                result = analogSerialManager.open();
                break;
            case PINPAD:
            default:
                break;
        }
        return result;
    }

    @Override
    public int close() {
        logger.debug("close..");
        int result = 0;
        // For PINPAD nothing is closed and 0 is returned.
        switch (portType) {
            case RS232:
                result = uart3Manager.close();
                break;
            case USB:
                result = analogSerialManager.close();
            case PINPAD:
            default:
                break;
        }
        logger.debug("close:" + result);
        return result;
    }

    @Override
    public int setconfig(int cmdSet, int commPort, byte[] pszAttr) {
        int result = 0;
        logger.debug("setconfig-portType:" + portType);
        switch (portType) {
            case RS232:
                result = uart3Manager.setconfig(cmdSet, commPort, pszAttr);
                break;
            case PINPAD:
                String attr = "";
                attr += cmdSet + ",";
                // new String(pszAttr) decodes the bytes with the platform default charset.
                String pszAttrTemp = new String(pszAttr);
                StringBuilder strBuilder = new StringBuilder(pszAttrTemp);
                // Inserts a comma between each pair of characters, working from the end so the
                // lower indexes stay valid. With cmdSet 9600 and pszAttr "8N1": i=3 gives "8N,1",
                // i=2 gives "8,N,1", and the port receives "9600,8,N,1".
                for (int i = strBuilder.length(); i >= 2; i -= 1) {
                    strBuilder.insert(i - 1, ",");
                }
                logger.debug("pszAttr:" + attr + strBuilder.toString());
                result = ndkApiManager.getSerialPort().NDK_PortOpen(EM_PORT_NUM.PORT_NUM_COM2, (attr + strBuilder.toString()).getBytes());
                break;
            case USB:
                result = analogSerialManager.setconfig(cmdSet, commPort, pszAttr);
                break;
        }
        return result;
    }

    @Override
    public boolean clearInputBuffer(byte[] abortKey) {
        logger.debug("clearInputBuffer..");
        int result = 0;
        // On RS232 and USB, abortKey is passed as the ioctl argument. PINPAD ignores it and clears
        // the COM2 buffer directly.
        switch (portType) {
            case RS232:
                result = uart3Manager.ioctl(0x540B, abortKey);
                break;
            case PINPAD:
                result = ndkApiManager.getSerialPort().NDK_PortClrBuf(EM_PORT_NUM.PORT_NUM_COM2);
                break;
            case USB:
                result = analogSerialManager.ioctl(0x540B, abortKey);
                break;
        }
        return result == 0;
    }

    @Override
    public boolean isBufferEmpty(boolean isOutBuffer) {
        int result = 0;
        // RS232 and USB pass a one-byte argument: 0 to query the output buffer and 1 to query the
        // input buffer. PINPAD ignores isOutBuffer and asks whether sending on COM2 has finished.
        // Only a result of 0 counts as empty.
        switch (portType) {
            case RS232:
                byte[] data;
                if (isOutBuffer) {
                    data = new byte[1];
                    data[0] = 0;
                } else {
                    data = new byte[1];
                    data[0] = 1;
                }
                result = uart3Manager.ioctl(0x541B, data);
                break;
            case PINPAD:
                result = ndkApiManager.getSerialPort().NDK_PortTxSendOver(EM_PORT_NUM.PORT_NUM_COM2);
                break;
            case USB:
                if (isOutBuffer) {
                    // new byte[1] is zero-filled, so it matches the explicit 0 used in the RS232
                    // branch.
                    result = analogSerialManager.ioctl(0x541B, new byte[1]);
                    break;
                } else {
                    result = analogSerialManager.ioctl(0x541B, new byte[]{1});
                    break;
                }
        }
        return result == 0;
    }

    @Override
    public int read(byte[] data, int timeout, int mode) {
        logger.debug("read start..." + portType);
        int result = 0;
        switch (portType) {
            case RS232:
                result = uart3Manager.read(data, timeout, mode);
                break;
            case PINPAD:
                // For PINPAD, the byte count comes back through the one-element pnRcLen array, and
                // mode is multiplied by 1000 before it is passed. On a nonzero NDK code the method
                // returns 0 at once and skips the end log.
                int[] pnRcLen = new int[1];
                int ret = ndkApiManager.getSerialPort().NDK_PortRead(EM_PORT_NUM.PORT_NUM_COM2, timeout, data, mode * 1000, pnRcLen);
                if (ret == 0) {
                    result = pnRcLen[0];
                    break;
                }
                return 0;
            case USB:
                result = analogSerialManager.read(data, timeout, mode);
                break;
        }
        // hexString logs the whole buffer, not only the bytes that were received.
        logger.debug("read end...:" + result + " " + ISOUtils.hexString(data));
        return result;
    }

    @Override
    public int ioctl(int command, byte[] arg) {
        int result = 0;
        switch (portType) {
            case RS232:
                result = uart3Manager.ioctl(command, arg);
                break;
            case PINPAD:
                // PINPAD has no generic ioctl, so callers get an exception instead of a result
                // code.
                throw new UnsupportedOperationException("不支持该方法");
            case USB:
                result = analogSerialManager.ioctl(command, arg);
                break;
        }
        return result;
    }

    @Override
    public int write(byte[] data, int timeout, int mode) {
        logger.debug("write start..." + portType);
        int result = 0;
        logger.debug("write start.data:.." + ISOUtils.hexString(data));
        switch (portType) {
            case RS232:
                result = uart3Manager.write(data, timeout, mode);
                break;
            case PINPAD:
                // On a nonzero NDK code the method returns 0 at once and skips the end log.
                int ret = ndkApiManager.getSerialPort().NDK_PortWrite(EM_PORT_NUM.PORT_NUM_COM2, timeout, data);
                if (ret == 0) {
                    result = timeout;
                    break;
                }
                return 0;
            case USB:
                result = analogSerialManager.write(data, timeout, mode);
                break;
        }
        logger.debug("write end...:" + result);
        return result;
    }

    @Override
    public void selectSerialPortType(int mode) {
        PortType portType;
        switch (mode) {
            case 0:
                portType = PortType.RS232;
                break;
            case 1:
                portType = PortType.USB;
                break;
            case 2:
                portType = PortType.PINPAD;
                break;
            default:
                throw new DeviceRTException(10000, "非法的串口类型参数");

        }
        this.portType = portType;
    }
}
