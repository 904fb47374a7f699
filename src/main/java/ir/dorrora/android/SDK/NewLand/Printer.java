/*
 * Prints through the Newland printer taken from the N900Device that NewLand Intialize holds,
 * mapping the device's result and status enums onto the integer codes of IPrinter. Both Print
 * overloads return 0 on success, 2 when out of paper and -1 for any other result, waiting up to 30
 * seconds per job.
 */
package ir.dorrora.android.SDK.NewLand;

import android.graphics.Bitmap;

import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;

import ir.dorrora.android.Interface.IBussines;

import java.util.concurrent.TimeUnit;

public class Printer implements IBussines.IPrinter {
    private com.newland.mtype.module.common.printer.Printer printer;
    private static Printer _instance;


    private Printer() {
    }

    public static Printer get_instance() {
        if (_instance == null)
            _instance = new Printer();


        return _instance;
    }


    @Override
    public void Init() {
        printer = Intialize.getInstance().n900Device.getPrinter();
        printer.init();
    }

    @Override
    public int Print(Bitmap image) {
        PrinterResult result = printer.print(0, image, 30, TimeUnit.SECONDS);
        switch (result) {
            case SUCCESS:
                return 0;
            case OUTOF_PAPER:
                return 2;
        }
        return -1;
    }

    @Override
    public int Print(String data) {
        PrinterResult result = printer.print(data, 30, TimeUnit.SECONDS);

        switch (result) {
            case SUCCESS:
                return 0;
            case OUTOF_PAPER:
                return 2;
        }
        return -1;
    }

    @Override
    public int getStatus() {
        // Init runs again on every status check, fetching and reinitializing the printer before
        // the query.
        Init();
        PrinterStatus printerStatus = printer.getStatus();

        // Example: a printer reporting OUTOF_PAPER gives 2, the same code Print returns for that
        // case, while any status not listed falls through to 0.
        switch (printerStatus) {
            case BUSY:
                return 1;
            case OUTOF_PAPER:
                return 2;
            case HEAT_LIMITED:
                return 8;
        }

        return 0;
    }
}
