/*
 * Assembles an SDKClass for a device type by picking the matching singletons. Newland gets the
 * NewLand Intialize, Printer and Terminal, and PAX gets the A920 ones. Both share the NewLand
 * KeysManagment instance and a fresh AbstarctPayment. Any other type returns an SDKClass on which
 * none of these setters was called.
 */
package ir.dorrora.android.SDK;

import ir.dorrora.android.SDK.A920.Terminal;
import ir.dorrora.android.SDK.NewLand.AbstarctPayment;
import ir.dorrora.android.SDK.NewLand.Intialize;
import ir.dorrora.android.SDK.NewLand.Printer;
import ir.dorrora.android.SDK.NewLand.keys.KeysManagment;

public class Factory {

    public static SDKClass Get(DeviceType deviceType)
    {
        SDKClass sdkClass = new SDKClass();
        switch (deviceType)
        {


            case Newland:

                sdkClass.setInitialize(Intialize.getInstance());
                sdkClass.setPrinter(Printer.get_instance());
                sdkClass.setTerminal(ir.dorrora.android.SDK.NewLand.Terminal.get_Instance());
                sdkClass.setKeysManagment(KeysManagment.get_instance());
                sdkClass.setPayment(new AbstarctPayment());
                break;
            case PAX:

                sdkClass.setInitialize(ir.dorrora.android.SDK.A920.Intialize.getInstance());
                // Terminal.get_Instance reads terminal info through the shared IDAL, so on its
                // first call A920 Intialize.Intial must already have run, or the lookup fails.
                sdkClass.setTerminal(Terminal.get_Instance());
                sdkClass.setPrinter(ir.dorrora.android.SDK.A920.Printer.get_instance());
                sdkClass.setKeysManagment(KeysManagment.get_instance());
                sdkClass.setPayment(new AbstarctPayment());

                break;
            default:
                break;
        }

        return sdkClass;
    }
}
