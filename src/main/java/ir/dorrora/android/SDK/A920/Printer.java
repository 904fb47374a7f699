/*
 * Drives the PAX printer through an IPrinter that Init takes from the shared IDAL and keeps in a
 * static field, so Init must run before either Print overload. Each print sets the gray level,
 * queues content and calls start, returning start's result, or -1 when a PrinterDevException is
 * caught. Only getStatus runs Init on demand, when the printer has not yet been fetched.
 */
package ir.dorrora.android.SDK.A920;

import android.graphics.Bitmap;

import com.pax.dal.IPrinter;
import com.pax.dal.exceptions.PrinterDevException;

import ir.dorrora.android.Interface.IBussines;
import ir.dorrora.android.SDK.A920.Helper.getObject;
import ir.dorrora.servicewebsocket.MyApplication;

public class Printer implements IBussines.IPrinter {

    static  IPrinter printer;
    private static Printer _instance;

    public static Printer get_instance() {
        if (_instance == null)
            _instance = new Printer();
        return _instance;
    }


    private Printer() {
    }

    @Override
    public void Init() {
        try {
            printer = getObject.getIDals().getPrinter();
            printer.init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int Print(String data) {

        int result = -1;
        try {
            printer.setGray(4);
            printer.printStr(data, null);
            printer.getDotLine();
            result = printer.start();
        } catch (PrinterDevException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int getStatus() throws PrinterDevException {
        if (printer == null)
            Init();
        return printer.getStatus();
    }

    @Override
    public int Print(Bitmap image) {
        int result = -1;

        // The application-wide printVolume serves both as the gray level and as the mono threshold
        // applied to the bitmap.
        int volume = MyApplication.getInstance().printVolume;
        try {
            printer.setGray(volume);

            printer.printBitmapWithMonoThreshold(image, volume);

            result = printer.start();
        } catch (PrinterDevException e) {
            e.printStackTrace();
        }

        return result;
    }
}
