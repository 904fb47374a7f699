/*
 * Builds each family's SDKClass through Factory.Get and exercises it against the fake PAX and
 * Newland devices. For each family it checks printing, printer status codes and terminal info. For
 * PAX it also checks the beep tones, the LAN switch, setting the date and the SysTester helpers.
 */
package ir.dorrora.android.SDK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Build;

import com.newland.me.ConnUtils;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.pax.neptunelite.api.NeptuneLiteUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.dorrora.android.Model.TerminalInfo;
import ir.dorrora.android.Model.TransactionStatus;
import ir.dorrora.android.SDK.A920.Helper.SysTester;
import ir.dorrora.android.SDK.A920.Helper.getObject;
import ir.dorrora.servicewebsocket.Started;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import terminal.PrintedPages;

/** The SDK layer of each device, as MyApplication and MainActivity set it up. */
@RunWith(RobolectricTestRunner.class)
public class FactoryTest {
    @Rule
    public Started app = new Started();

    /**
     * Init runs first, as on the device.
     */
    private static void printsTextAndBitmaps(SDKClass sdk) throws Exception {
        sdk.getPrinter().Init();
        assertEquals(0, sdk.getPrinter().Print("line one"));
        // A text page holds exactly the string's UTF-8 bytes.
        assertArrayEquals("line one".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(PrintedPages.page(0).toPath()));
        assertEquals(0, sdk.getPrinter().Print(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // A bitmap print produces a page whose file name ends in .png.
        assertTrue(PrintedPages.page(0).getName().endsWith(".png"));
    }

    @Test
    public void pax() throws Exception {
        SDKClass sdk = Factory.Get(DeviceType.PAX);
        // PAX needs Intial (here with a null argument) before printing, and does not need the app
        // started.
        sdk.getInitialize().Intial(null);
        printsTextAndBitmaps(sdk);

        // getObject.getIDals returns the fake Dal, whose printer and sys fields the test sets and
        // reads.
        NeptuneLiteUser.Dal dal = (NeptuneLiteUser.Dal) getObject.getIDals();
        // PAX passes the raw printer status through unchanged: 1, 8 and 2.
        for (int status : new int[]{1, 8, 2}) {
            dal.printer.setStatus(status);
            assertEquals(status, sdk.getPrinter().getStatus());
        }
        assertEquals(2, sdk.getPrinter().Print("no paper"));
        // Back to status 0, so the following checks and tests print normally.
        dal.printer.setStatus(0);

        TerminalInfo info = sdk.getTerminal().getTermInfo();
        assertEquals(DeviceType.PAX, info.getDeviceBrand());
        assertEquals("0820000001", info.getDeviceSerial());
        assertEquals("a920", info.getDeviceName());

        // Clearing first means only this call's tones are compared.
        dal.sys.beeps.clear();
        sdk.getTerminal().Beep(TransactionStatus.Success);
        // Success gives two tones of 100, at level 0 and then level 1.
        assertEquals(Arrays.asList("FREQUENCE_LEVEL_0:100", "FREQUENCE_LEVEL_1:100"), dal.sys.beeps);
        dal.sys.beeps.clear();
        sdk.getTerminal().Beep(TransactionStatus.Failed);
        // Failed gives one longer tone of 500 at level 1.
        assertEquals(Arrays.asList("FREQUENCE_LEVEL_1:500"), dal.sys.beeps);

        // isLanEnable follows the last openLan flag.
        sdk.getTerminal().openLan(true);
        assertTrue(sdk.getTerminal().isLanEnable());
        sdk.getTerminal().openLan(false);
        assertFalse(sdk.getTerminal().isLanEnable());

        sdk.getTerminal().setDate("20261216103000");
        assertEquals("20261216103000", dal.sys.date);
        // A string that is not a timestamp is ignored, and the previous device date stays.
        sdk.getTerminal().setDate("yesterday");
        assertEquals("20261216103000", dal.sys.date);

        // SysTester reports the same fake serial and model, and its beep helpers play the same
        // tones as Terminal.Beep.
        assertEquals("SN:0820000001\nMODEL:A920\n", SysTester.getInstance().getTerminfo());
        dal.sys.beeps.clear();
        SysTester.getInstance().BeepSuccess();
        SysTester.getInstance().BeepFaild();
        assertEquals(Arrays.asList("FREQUENCE_LEVEL_0:100", "FREQUENCE_LEVEL_1:100", "FREQUENCE_LEVEL_1:500"), dal.sys.beeps);
    }

    @Test
    public void newland() throws Exception {
        app.start();
        SDKClass sdk = Factory.Get(DeviceType.Newland);
        printsTextAndBitmaps(sdk);

        com.newland.mtype.module.common.printer.Printer printer = (com.newland.mtype.module.common.printer.Printer)
                ConnUtils.getDeviceManager().getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
        try {
            // Newland's PrinterStatus values come back as the shared codes: BUSY 1, HEAT_LIMITED
            // 8, OUTOF_PAPER 2 and NORMAL 0.
            printer.setStatus(PrinterStatus.BUSY);
            assertEquals(1, sdk.getPrinter().getStatus());
            printer.setStatus(PrinterStatus.HEAT_LIMITED);
            assertEquals(8, sdk.getPrinter().getStatus());
            // An overheated printer makes a bitmap print return -1, while a printer out of paper
            // returns 2 for both bitmaps and text.
            assertEquals(-1, sdk.getPrinter().Print(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            printer.setStatus(PrinterStatus.OUTOF_PAPER);
            assertEquals(2, sdk.getPrinter().getStatus());
            assertEquals(2, sdk.getPrinter().Print(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            assertEquals(2, sdk.getPrinter().Print("no paper"));
        } finally {
            // Restores NORMAL even on failure, so the status check after the try block sees 0.
            printer.setStatus(PrinterStatus.NORMAL);
        }
        assertEquals(0, sdk.getPrinter().getStatus());

        TerminalInfo info = sdk.getTerminal().getTermInfo();
        assertEquals(DeviceType.Newland, info.getDeviceBrand());
        // Name and serial come straight from android.os.Build.
        assertEquals(Build.MODEL, info.getDeviceName());
        assertEquals(Build.SERIAL, info.getDeviceSerial());
        // The Newland terminal never reports LAN as enabled.
        assertFalse(sdk.getTerminal().isLanEnable());
    }
}
