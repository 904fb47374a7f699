/*
 * Checks how the app comes up and what its screens do. It covers MyApplication's startup with the
 * PAX device present and absent, MainActivity's notification and its send, close and start
 * buttons, ResultActivity2's table and printing, and the generated view bindings. The Started rule
 * launches MainActivity through TerminalHost and stops its server after each test. The test that
 * clears NeptuneLiteUser's device flag sets it back in finally, because the flag is static.
 */
package ir.dorrora.servicewebsocket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pax.neptunelite.api.NeptuneLiteUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import host.TerminalHost;
import ir.dorrora.android.Interface.IBussines.FreePurchaseStatus;
import ir.dorrora.android.Interface.IBussines.SendSettType;
import ir.dorrora.android.Interface.IBussines.SwitchType;
import ir.dorrora.android.SDK.DeviceType;
import ir.dorrora.android.SDK.NewLand.keys.Cryptography;
import ir.dorrora.servicewebsocket.databinding.ActivityMainBinding;
import ir.dorrora.servicewebsocket.databinding.ActivityResult2Binding;
import ir.dorrora.servicewebsocket.databinding.ActivityResultBinding;
import ir.dorrora.servicewebsocket.databinding.ContentActivityResult2Binding;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import terminal.PrintedPages;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public Started app = new Started();

    @Test
    public void startsOnThePaxDeviceAndOpensTheMainScreen() throws Exception {
        // The application already exists before app.start(). The test checks its PAX terminal
        // info, and also checks that the SDK's terminal master key equals workloadKey decoded from
        // hex.
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(DeviceType.PAX, application.terminalInfo.getDeviceBrand());
        assertEquals("0820000001", application.terminalInfo.getDeviceSerial());
        assertEquals("a920", application.VersionNumber);
        assertEquals("a920-OPW-R64-01CC", application.PartNumber);
        assertArrayEquals(Cryptography.get_instance().hexStringToByteArray(application.workloadKey),
                application.SDK.getKeysManagment().getByte_TMK());
        assertEquals(SwitchType.Sep1, application.switchType);
        assertEquals("Sep1", application.getSharedPreferences("switchType", Context.MODE_PRIVATE).getString("switchName", null));
        // Sep1 is both the field value and the value persisted under switchName. The default
        // locale language is "fa".
        assertEquals("fa", Locale.getDefault().getLanguage());

        MainActivity main = app.start();
        // Once MainActivity starts, the SDK's terminal reports Newland, unlike terminalInfo above.
        assertEquals(DeviceType.Newland, application.SDK.getTerminal().getTermInfo().getDeviceBrand());
        // Opening and closing a client proves that the server accepts connections.
        Client.open().close();
        Notification notification = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Sepidz Service", notification.extras.getString("android.title"));
        assertNotNull(notification.getSmallIcon());
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void startsOnNewlandWithoutThePaxDeviceAndReadsItsSettingsBack() throws Exception {
        NeptuneLiteUser.setDevicePresent(false);
        try {
            MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
            assertEquals(DeviceType.Newland, application.terminalInfo.getDeviceBrand());
            // Without the device, the version and part number are built from Build.MODEL.
            assertEquals(Build.MODEL, application.VersionNumber);
            assertEquals(Build.MODEL + "-OPW-R64-01CC", application.PartNumber);
            assertEquals(FreePurchaseStatus.Active, application.freePurchaseStatus);

            // Values written with commit are read back by a second onCreate. The free purchase
            // value " Active ", with spaces around it, still yields Active.
            application.getSharedPreferences("switchType", Context.MODE_PRIVATE).edit().putString("switchName", "Sep2").commit();
            application.getSharedPreferences("sendSettType", Context.MODE_PRIVATE).edit().putString("sendSettType", "BySmartPos").commit();
            application.getSharedPreferences("freePurchaseStatus", Context.MODE_PRIVATE).edit().putString("freePurchaseStatus", " Active ").commit();
            application.onCreate();
            assertEquals(SwitchType.Sep2, application.switchType);
            assertEquals(SendSettType.BySmartPos, application.sendSettType);
            assertEquals(FreePurchaseStatus.Active, application.freePurchaseStatus);
            assertEquals(DeviceType.Newland, application.SDK.getTerminal().getTermInfo().getDeviceBrand());
        } finally {
            NeptuneLiteUser.setDevicePresent(true);
        }
    }

    @Test
    public void sendBroadcastsTheTextCloseStopsTheServerAndStartBringsItBack() throws Exception {
        MainActivity main = app.start();
        Client till = Client.open();
        // The send button broadcasts MessageText to connected clients as a text frame.
        main.MessageText.setText("hello tills");
        main.findViewById(R.id.SendButton).performClick();
        assertEquals("hello tills", till.next());

        // Close clears main.server, the open client sees its connection closed, and a new Client
        // then fails to connect.
        main.findViewById(R.id.closeBtn).performClick();
        assertNull(main.server);
        assertTrue(TerminalHost.pumpUntil(till::isClosed));
        assertTrue(!new Client().connectBlocking());

        // Start brings the server back, as the next successful connection shows.
        main.findViewById(R.id.startBtn).performClick();
        Client.open().close();
    }

    @Test
    public void resultActivity2ListsTheInvoiceNumberAndDateAndPrintsThem() throws Exception {
        app.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity2.class)
                .putExtra("num", 42L).putExtra("creationTime", "12:30").putExtra("farsiDate", "1405/09/25");
        ResultActivity2 activity = Robolectric.buildActivity(ResultActivity2.class, intent).setup().get();
        TableLayout table = activity.findViewById(R.id.mainTable);
        // Two rows are shown: the label with the number, and the time with the date, each pair
        // joined by a newline.
        assertEquals(2, table.getChildCount());
        assertEquals("شماره فاکتور\n42", text(table, 0));
        assertEquals("12:30\n1405/09/25", text(table, 1));

        // doPrint finishes the activity and prints two pages. Page 0 is two newlines, and page 1
        // is an image as tall as the table.
        activity.doPrint();
        assertTrue(activity.isFinishing());
        assertEquals("\n\n", new String(Files.readAllBytes(PrintedPages.page(0).toPath()), StandardCharsets.UTF_8));
        byte[] png = Files.readAllBytes(PrintedPages.page(1).toPath());
        assertEquals(table.getHeight(), BitmapFactory.decodeByteArray(png, 0, png.length).getHeight());
    }

    @Test
    public void eachBindingBindsItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        assertSame(main.getRoot().findViewById(R.id.SendButton), main.SendButton);
        ActivityResultBinding result = ActivityResultBinding.inflate(inflater);
        assertSame(result.getRoot(), result.mainLayout);
        assertSame(result.getRoot().findViewById(R.id.itemTable), result.itemTable);
        ActivityResult2Binding result2 = ActivityResult2Binding.inflate(inflater);
        assertSame(result2.getRoot().findViewById(R.id.mainTable), result2.mainTable);
        assertEquals(0, ContentActivityResult2Binding.inflate(inflater).getRoot().getChildCount());
    }

    /**
     * Returns the text of a row's first cell. It throws ClassCastException if the row is not a
     * ViewGroup or the cell is not a TextView.
     */
    private static String text(TableLayout table, int row) {
        return ((TextView) ((ViewGroup) table.getChildAt(row)).getChildAt(0)).getText().toString();
    }
}
