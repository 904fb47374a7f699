/*
 * Drives PrintController inside the app that the Started rule launches, reading each printed page
 * back from PrintedPages as a PNG. The tests check that bitmaps, text, views and the serial slip
 * reach the printer. They check that out-of-paper and missing-device states come back as status
 * codes and CheckPrint text. They also check that text size and receipt layout follow the terminal
 * and the constructor flags, and when a third-party sale is marked uncertain.
 */
package ir.dorrora.android.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import com.newland.me.ConnUtils;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.pax.neptunelite.api.NeptuneLiteUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.dorrora.android.Model.ThirdPartyStatus;
import ir.dorrora.android.Model.TransactionType;
import ir.dorrora.android.Model.Transactions;
import ir.dorrora.android.SDK.DeviceType;
import ir.dorrora.android.SDK.Factory;
import ir.dorrora.android.SDK.SDKClass;
import ir.dorrora.servicewebsocket.MainActivity;
import ir.dorrora.servicewebsocket.MyApplication;
import ir.dorrora.servicewebsocket.Started;

import java.nio.file.Files;

import terminal.PrintedPages;

@RunWith(RobolectricTestRunner.class)
public class PrintControllerTest {
    /**
     * app.start() launches MainActivity, which connects the device the controller prints through.
     */
    @Rule
    public Started app = new Started();

    /**
     * page(0) is the newest page, so this reads what the last Print produced.
     */
    private static Bitmap lastPage() throws Exception {
        byte[] png = Files.readAllBytes(PrintedPages.page(0).toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /**
     * Scans every pixel and counts a red channel below 128 as ink; an all-white page returns
     * false.
     */
    private static boolean hasInk(Bitmap page) {
        for (int y = 0; y < page.getHeight(); y++)
            for (int x = 0; x < page.getWidth(); x++)
                if (Color.red(page.getPixel(x, y)) < 128) return true;
        return false;
    }

    @Test
    public void printsBitmapsTextAndViewsOnTheSdkPrinter() throws Exception {
        MainActivity main = app.start();
        PrintController controller = new PrintController(main);
        Bitmap image = Bitmap.createBitmap(30, 12, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLACK);
        assertEquals(0, controller.Print(image));
        // A bitmap is printed at its own 30-pixel width, with no scaling.
        assertEquals(30, lastPage().getWidth());
        assertEquals(0, controller.PrintSDK(image));

        // Text is first drawn onto a page 370 pixels wide, which is then printed.
        assertEquals(0, controller.Print("Receipt"));
        assertEquals(370, lastPage().getWidth());
        assertTrue(hasInk(lastPage()));

        TextView view = new TextView(main);
        view.setText("A view on paper");
        view.setTextColor(Color.BLACK);
        assertEquals(0, controller.Print(view));
        assertTrue(hasInk(lastPage()));

        // isDialUp is already true after start, and the slip printSerial builds prints with ink.
        assertTrue(((MyApplication) main.getApplication()).isDialUp);
        assertEquals(0, controller.Print(controller.printSerial()));
        assertTrue(hasInk(lastPage()));

        Printer printer = (Printer) ConnUtils.getDeviceManager().getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
        // The fake Newland printer reports out of paper, so Print returns 2 and CheckPrint gives
        // the matching statusCode2Str text.
        printer.setStatus(PrinterStatus.OUTOF_PAPER);
        try {
            assertEquals(2, controller.Print(image));
            assertEquals(PrintController.statusCode2Str(2), PrintController.CheckPrint());
        } finally {
            printer.setStatus(PrinterStatus.NORMAL);
        }
        // No print happens between the reset and this call, so CheckPrint reads the printer's
        // present status, not the last Print result.
        assertEquals("Success", PrintController.CheckPrint());
    }

    /**
     * With no PAX device present, Print returns -1 and CheckPrint reports "Faild".
     */
    @Test
    public void aFailingPrinterGivesMinusOneAndFaild() throws Exception {
        MyApplication application = (MyApplication) app.start().getApplication();
        PrintController controller = new PrintController(application);
        // The controller was built before this swap yet prints through PAX, so it reads
        // application.SDK when it prints, not when it is built.
        application.SDK = Factory.Get(DeviceType.PAX);
        NeptuneLiteUser.setDevicePresent(false);
        try {
            assertEquals(-1, controller.Print("no device"));
            assertEquals("Faild", PrintController.CheckPrint());
        } finally {
            NeptuneLiteUser.setDevicePresent(true);
        }
    }

    /**
     * The app is not started here, so application.SDK is the default PAX set, whose terminal is
     * named "a920".
     */
    @Test
    public void sizesFollowTheTerminal() {
        MyApplication application = (MyApplication) org.robolectric.RuntimeEnvironment.getApplication();
        // A plain constructor on a920 gives size 11; both flagged constructors used here give 20.
        assertEquals(11, new PrintController(application).textSize);
        assertEquals(20, new PrintController(application, TransactionType.Sale, true).textSize);
        assertEquals(20, new PrintController(application, true, false).textSize);
        // With IsPrintBarcode on, a Sale gets the barcode layout and a BillPayment keeps the plain
        // one.
        application.IsPrintBarcode = true;
        assertTrue(new PrintController(application, TransactionType.Sale, false).absPrint instanceof PrintController.ItemForBarcode);
        assertTrue(new PrintController(application, TransactionType.BillPayment, false).absPrint instanceof PrintController.ItemForPrint);

        // Newland gives size 12 and a PAX terminal renamed "A80" gives 16.
        SDKClass pax = application.SDK;
        application.SDK = Factory.Get(DeviceType.Newland);
        assertEquals(12, new PrintController(application).textSize);
        pax.getTerminal().getTermInfo().setDeviceName("A80");
        try {
            application.SDK = pax;
            assertEquals(16, new PrintController(application).textSize);
        } finally {
            // The TerminalInfo is a shared singleton, so the name is put back for the tests that
            // run after this one.
            pax.getTerminal().getTermInfo().setDeviceName("a920");
        }
    }

    /**
     * Without a request id, a Sale's description is returned as is and counts as fully successful.
     */
    @Test
    public void onlyAPendingThirdPartySaleIsUncertain() {
        Transactions sale = new Transactions();
        sale.setTransactionType(TransactionType.Sale.getValue());
        sale.setSwitchResponseDescription("OK");
        assertEquals("OK", PrintController.generateResponseForThirdParty(sale));
        assertTrue(PrintController.isCompleteSuccess(sale));

        // A request id on an incomplete Sale appends the uncertain suffix and clears full success.
        sale.setThirdPartyRequestId("request-1");
        assertEquals("OK - غیر قطعی", PrintController.generateResponseForThirdParty(sale));
        assertFalse(PrintController.isCompleteSuccess(sale));

        // Setting complete's id 1 makes the sale final again.
        sale.setIsCompleteThirdParty(ThirdPartyStatus.complete.getId());
        assertEquals("OK", PrintController.generateResponseForThirdParty(sale));
        assertTrue(PrintController.isCompleteSuccess(sale));

        // A BillPayment with a request id is never marked uncertain.
        Transactions bill = new Transactions();
        bill.setTransactionType(TransactionType.BillPayment.getValue());
        bill.setThirdPartyRequestId("request-2");
        bill.setSwitchResponseDescription("OK");
        assertEquals("OK", PrintController.generateResponseForThirdParty(bill));
        assertTrue(PrintController.isCompleteSuccess(bill));
    }
}
