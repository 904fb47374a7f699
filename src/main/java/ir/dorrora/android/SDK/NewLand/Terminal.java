package ir.dorrora.android.SDK.NewLand;

import android.os.Build;

import ir.dorrora.android.Interface.IBussines;
import ir.dorrora.android.Model.TerminalInfo;
import ir.dorrora.android.Model.TransactionStatus;
import ir.dorrora.android.SDK.DeviceType;

/**
 * Singleton whose TerminalInfo comes from android.os.Build. LAN, beep and date have no call on
 * this device and do nothing, as Intialize does for the navigation bar.
 */
public class Terminal implements IBussines.ITerminal {

    private static Terminal _instance;
    private TerminalInfo _terminalInfo;

    public static Terminal get_Instance() {
        if (_instance == null) {
            _instance = new Terminal();
            _instance._terminalInfo = new TerminalInfo();
            _instance._terminalInfo.setDeviceBrand(DeviceType.Newland);
            _instance._terminalInfo.setDeviceSerial(Build.SERIAL);
            _instance._terminalInfo.setDeviceName(Build.MODEL);
        }

        return _instance;
    }

    private Terminal() {
    }

    @Override
    public TerminalInfo getTermInfo() {
        return _terminalInfo;
    }

    @Override
    public void openLan(boolean isRopened) {
    }

    @Override
    public boolean isLanEnable() {
        return false;
    }

    @Override
    public void Beep(TransactionStatus status) {
    }

    @Override
    public void setDate(String date) {
    }
}
