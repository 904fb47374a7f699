package ir.dorrora.android.SDK.NewLand.Helper;

import android.content.Context;

import com.newland.me.ConnUtils;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.printer.Printer;

/**
 * Singleton over the connected N900. Its modules are looked up on the device at call time, so
 * Intialize.Intial must have connected it first.
 */
public class N900Device {
    private static N900Device _instance;
    private Context _context;

    private N900Device(Context context) {
        _context = context;
    }

    public static N900Device getInstance(Context context) {
        if (_instance == null)
            _instance = new N900Device(context);

        return _instance;
    }

    public Printer getPrinter() {
        return (Printer) ConnUtils.getDeviceManager().getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
    }
}
