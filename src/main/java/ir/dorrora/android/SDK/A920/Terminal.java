/*
 * Builds a PAX TerminalInfo once, on the first get_Instance call, by walking the system's terminal
 * info map. It then offers device actions on top of it: setting the date, beeping by transaction
 * status, and switching or reading the LAN channel. Later calls return the cached info, so it
 * reflects the device as it was at that first call. Each action looks up the IDAL again through
 * getObject rather than keeping it.
 */
package ir.dorrora.android.SDK.A920;

import android.util.Log;

import com.pax.dal.IChannel;
import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.EChannelType;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.dal.exceptions.ChannelException;

import ir.dorrora.android.Interface.IBussines;
import ir.dorrora.android.Model.TerminalInfo;
import ir.dorrora.android.Model.TransactionStatus;
import ir.dorrora.android.SDK.A920.Helper.SysTester;
import ir.dorrora.android.SDK.A920.Helper.getObject;
import ir.dorrora.android.SDK.DeviceType;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class Terminal implements IBussines.ITerminal {

    private static Terminal _instance;
    private TerminalInfo _terminalInfo;


    public static Terminal get_Instance() {

        if (_instance == null) {
            _instance = new Terminal();
            _instance._terminalInfo = new TerminalInfo();
            _instance._terminalInfo.setDeviceBrand(DeviceType.PAX);

           Map map = new HashMap() ;
            for (Map.Entry<ETermInfoKey, String> entry:
                    getObject.getIDals().getSys().getTermInfo().entrySet()) {
                map.put(entry.getKey().toString().toLowerCase(),entry.getValue().trim());
                // Only SN and MODEL change the info; with no default branch, other keys pass
                // through untouched.
                switch (entry.getKey())
                {
                    case SN:
                        _instance._terminalInfo.setDeviceSerial(entry.getValue());
                        break;
                    case MODEL:
                        // Example: a MODEL of "A80X" is stored as "a80x" and, since that contains
                        // "a80", sets the keyword flag; the serial is stored without trimming or
                        // lowercasing.
                        _instance._terminalInfo.setDeviceName(entry.getValue().toLowerCase());
                        if (entry.getValue().toLowerCase().contains("a80"))
                            _instance._terminalInfo.setHasKeyword(true);
                        break;
                }
            }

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
    public void setDate(String dateTimeToSet) throws ParseException {

        try
        {
            // Failures are printed and swallowed, so the declared ParseException never reaches the
            // caller from this body.
            getObject.getIDals().getSys().setDate(dateTimeToSet);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    @Override
    public void Beep (TransactionStatus status) {
        // Any other status, null included, gets the single 500 ms tone.
        if (status == TransactionStatus.Success) {
            SysTester.getInstance().beep(EBeepMode.FREQUENCE_LEVEL_0, 100);
            SysTester.getInstance().beep(EBeepMode.FREQUENCE_LEVEL_1, 100);

        } else {
            SysTester.getInstance().beep(EBeepMode.FREQUENCE_LEVEL_1, 500);
        }
    }

    @Override
    public void openLan(boolean lan) {

        com.pax.dal.IComm commManager =getObject.getIDals().getCommManager();
        // Multi-path is enabled before every LAN lookup, here and in isLanEnable.
        commManager.enableMultiPath();
        IChannel channel = commManager.getChannel(EChannelType.LAN);
        try{
            if (lan)
            channel.enable();

            else
                channel.disable();

        }catch (ChannelException ex)
        {

            ex.printStackTrace();
        }

    }

    @Override
    public boolean isLanEnable() {

        com.pax.dal.IComm commManager =getObject.getIDals().getCommManager();
       commManager.enableMultiPath();
        IChannel channel = commManager.getChannel(EChannelType.LAN);
        Log.e(getClass().getSimpleName(),channel.isEnabled()+"");
        return  channel.isEnabled();
    }
}
