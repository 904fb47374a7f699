/*
 * Drives the app over its WebSocket as a till would, and checks both the JSON answer and the
 * intents the app hands on. Each test starts MainActivity through the Started rule, records
 * outgoing intents with an IntentCallback, and then sends requests through a Client. Printing is
 * checked by reading the page files PrintedPages keeps. The printer object comes from the static
 * ConnUtils device manager and outlives a single test, as does TerminalHost.launched. Tests that
 * change either of them reset it, either in finally or before use.
 */
package ir.dorrora.servicewebsocket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import androidx.test.runner.intent.IntentCallback;
import androidx.test.runner.intent.IntentMonitorRegistry;

import com.newland.me.ConnUtils;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterStatus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import host.TerminalHost;
import ir.dorrora.android.smartpos.ThirdPartyActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import terminal.PrintedPages;

/** Each request as a till sends it over the WebSocket to the app started as the terminal starts it. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    /**
     * The rule's after step stops the server with a one-second wait, so each test's app.start()
     * brings up its own server.
     */
    @Rule
    public Started app = new Started();
    private Client till;
    /** The intents the app sends to the payment app, as they arrive there. */
    private final List<Intent> sent = new ArrayList<>();
    /**
     * Each reported intent is appended to sent in arrival order, so last() gives the one for the
     * most recent request. The list starts empty in every test because JUnit makes a new instance
     * per test.
     */
    private final IntentCallback recorder = sent::add;

    @Before
    public void startAndConnect() throws Exception {
        // This must come first: the server the client connects to exists only once MainActivity is
        // up.
        app.start();
        IntentMonitorRegistry.getInstance().addIntentCallback(recorder);
        till = Client.open();
    }

    /**
     * Sends a request and asserts approval: code "00", a twelve-digit reference number, and the
     * card and terminal numbers the payment activity reports. It also checks that the last intent
     * carried the expected TransType. The default of 0 makes an intent without that extra fail
     * every nonzero type used here. The answer is returned for further checks.
     */
    private JSONObject approved(String request, int transType) throws Exception {
        JSONObject answer = till.ask(request);
        assertEquals("00", answer.getString("responseCode"));
        assertTrue(answer.getString("referenceNumber").matches("\\d{12}"));
        assertEquals(ThirdPartyActivity.CARD, answer.getString("cardNumber"));
        assertEquals(ThirdPartyActivity.TERMINAL_ID, answer.getString("terminalNumber"));
        assertEquals(transType, last().getIntExtra("TransType", 0));
        return answer;
    }

    /**
     * Throws IndexOutOfBoundsException while no intent has been recorded, so using it before any
     * request fails the test.
     */
    private Intent last() {
        return sent.get(sent.size() - 1);
    }

    /**
     * decodeByteArray returns null for bytes that are not an image, so later getWidth calls would
     * then throw.
     */
    private static Bitmap page(File png) throws Exception {
        byte[] bytes = Files.readAllBytes(png.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * This is the same printer object the app prints through. getDevice throws until the device
     * manager has connected, so this works only after the app started.
     */
    private static Printer printer() {
        return (Printer) ConnUtils.getDeviceManager().getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
    }

    @Test
    public void sale() throws Exception {
        // An empty SC gives TransType 1, and the amount passes through unchanged as the Amount
        // extra.
        JSONObject answer = approved("{\"RequestType\":\"Sale\",\"AM\":\"15000\",\"SC\":\"\"}", 1);
        assertEquals("15000", answer.getString("amount"));
        assertEquals("0", answer.getString("RC"));
        assertEquals("15000", last().getStringExtra("Amount"));

        // A nonempty SC switches the sale to TransType 4, and the code travels as the
        // AdditionalData extra.
        approved("{\"RequestType\":\"Sale\",\"AM\":\"15000\",\"SC\":\"code-7\"}", 4);
        assertEquals("code-7", last().getStringExtra("AdditionalData"));
    }

    @Test
    public void saleShenaseTashimAndBillPayment() throws Exception {
        approved("{\"RequestType\":\"SaleShenase\",\"AM\":\"2000\",\"Shenase\":\"123\",\"AppID\":\"3\"}", 1);
        assertEquals("123", last().getStringExtra("Shenase"));
        // The request's AppID arrives under the key AppId.
        assertEquals("3", last().getStringExtra("AppId"));

        approved("{\"RequestType\":\"Tashim\",\"AM\":\"3000\",\"TashimParam\":\"a:1000;b:2000\",\"AppID\":\"1\"}", 3);
        // TashimParam is split on ';', so "a:1000;b:2000" becomes two entries that each keep their
        // "name:amount" form.
        assertArrayEquals(new String[]{"a:1000", "b:2000"}, last().getStringArrayExtra("Tashim"));

        approved("{\"RequestType\":\"BillPayment\",\"BillId\":\"1111\",\"PayId\":\"2222\",\"AppID\":\"1\"}", 2);
        assertEquals("2222", last().getStringExtra("PayId"));
    }

    @Test
    public void balanceAndCharges() throws Exception {
        // Balance maps to 7, ChargePin to 5 and ChargeTopUp to 6. Only the balance answer's RC is
        // checked as well.
        assertEquals("0", approved("{\"RequestType\":\"Balance\",\"AppID\":\"1\"}", 7).getString("RC"));
        approved("{\"RequestType\":\"ChargePin\",\"AppID\":\"1\"}", 5);
        approved("{\"RequestType\":\"ChargeTopUp\",\"AppID\":\"1\"}", 6);
    }

    @Test
    public void malformedPaymentsAreDeclined() throws Exception {
        // A non-numeric AM is declined before any payment starts, and RC carries the INVALID_INPUT
        // code.
        JSONObject answer = till.ask("{\"RequestType\":\"Sale\",\"AM\":\"abc\",\"SC\":\"\"}");
        assertEquals("01", answer.getString("responseCode"));
        assertEquals(String.valueOf(ThirdPartyActivity.INVALID_INPUT), answer.getString("RC"));
        // An empty BillId is declined the same way.
        assertEquals("01", till.ask("{\"RequestType\":\"BillPayment\",\"BillId\":\"\",\"PayId\":\"2\",\"AppID\":\"1\"}").getString("responseCode"));
        // A reference number that no approved payment returned in this test cannot be reprinted.
        assertEquals("01", till.ask("{\"RequestType\":\"PrintReferenceNumber\",\"RefNum\":\"999\",\"AppID\":\"1\"}").getString("responseCode"));
    }

    @Test
    public void printReferenceNumberReprintsAnIssuedReceipt() throws Exception {
        String ref = approved("{\"RequestType\":\"Sale\",\"AM\":\"15000\",\"SC\":\"\"}", 1).getString("referenceNumber");
        JSONObject answer = till.ask("{\"RequestType\":\"PrintReferenceNumber\",\"RefNum\":\"" + ref + "\",\"AppID\":\"1\"}");
        assertEquals("00", answer.getString("responseCode"));
        assertEquals(ref, answer.getString("referenceNumber"));
        // A reprint goes to the payment app as TransType 8, and the printed text page contains
        // "RefNum " followed by the reference number.
        assertEquals(8, last().getIntExtra("TransType", 0));
        assertTrue(new String(Files.readAllBytes(PrintedPages.page(0).toPath()), StandardCharsets.UTF_8).contains("RefNum " + ref));

        // With the printer out of paper, the reprint is declined with PRINTER_FAILED. The finally
        // restores NORMAL because the printer is shared with later tests.
        printer().setStatus(PrinterStatus.OUTOF_PAPER);
        try {
            answer = till.ask("{\"RequestType\":\"PrintReferenceNumber\",\"RefNum\":\"" + ref + "\",\"AppID\":\"1\"}");
            assertEquals("01", answer.getString("responseCode"));
            assertEquals(String.valueOf(ThirdPartyActivity.PRINTER_FAILED), answer.getString("RC"));
        } finally {
            printer().setStatus(PrinterStatus.NORMAL);
        }
    }

    @Test
    public void aPaymentCancelledWithoutAResultIsDeclined() throws Exception {
        // send does not wait for an answer, which lets the test answer the payment activity
        // itself.
        till.send("{\"RequestType\":\"Sale\",\"AM\":\"15000\",\"SC\":\"\"}");
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(app.main).getNextStartedActivityForResult()) == null) Thread.sleep(5);
        // A cancelled result with no data intent must still produce an answer, and that answer is
        // "01".
        shadowOf(app.main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // next() returns the raw frame; a text frame arrives as a String.
        assertEquals("01", new JSONObject((String) till.next()).getString("responseCode"));
    }

    @Test
    public void withoutThePaymentServiceTheServiceRequestsAreDeclined() throws Exception {
        // The proxy service is made unbindable and the app's current binding is dropped. Each of
        // the four service-backed requests below must then answer "01".
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName("ir.dorrora.android.smartpos", "ir.dorrora.android.Service.Proxy"));
        app.main.service = null;
        for (String request : new String[]{"\"PrintString\",\"Text\":\"x\"", "\"PrintBitmap\",\"Bitmap\":\"aGVsbG8=\"",
                "\"VerifyTransaction\",\"RefNum\":\"1\"", "\"ReverseTransaction\",\"RefNum\":\"1\""})
            assertEquals("01", till.ask("{\"RequestType\":" + request + ",\"AppID\":\"1\"}").getString("responseCode"));
    }

    @Test
    public void printStringAndBitmapReachThePrinter() throws Exception {
        // A text page holds exactly the sent text, with nothing added.
        JSONObject answer = till.ask("{\"RequestType\":\"PrintString\",\"Text\":\"till text\",\"AppID\":\"1\"}");
        assertEquals("00", answer.getString("responseCode"));
        assertEquals("0", answer.getString("RC"));
        assertEquals("till text", new String(Files.readAllBytes(PrintedPages.page(0).toPath()), StandardCharsets.UTF_8));

        // A 20 by 10 all-black PNG is sent as Base64 without line breaks, so it fits in one JSON
        // string. The printed page keeps its width of 20, and pixel (5,5) stays black.
        Bitmap image = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        answer = till.ask("{\"RequestType\":\"PrintBitmap\",\"Bitmap\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\",\"AppID\":\"1\"}");
        assertEquals("00", answer.getString("responseCode"));
        assertEquals("0", answer.getString("RC"));
        Bitmap printed = page(PrintedPages.page(0));
        assertEquals(20, printed.getWidth());
        assertEquals(Color.BLACK, printed.getPixel(5, 5));

        // This fixed Base64 payload is refused with "01" and RC -1, unlike the PNG just before it.
        answer = till.ask("{\"RequestType\":\"PrintBitmap\",\"Bitmap\":\"aGVsbG8=\",\"AppID\":\"1\"}");
        assertEquals("01", answer.getString("responseCode"));
        assertEquals("-1", answer.getString("RC"));
    }

    @Test
    public void verifyAndReverseOnlyApprovedPayments() throws Exception {
        // Two sales give two reference numbers. Verifying the first and reversing the second both
        // succeed. A second reversal of the same number is declined, and so is an unknown number.
        String first = approved("{\"RequestType\":\"Sale\",\"AM\":\"1000\",\"SC\":\"\"}", 1).getString("referenceNumber");
        String second = approved("{\"RequestType\":\"Sale\",\"AM\":\"2000\",\"SC\":\"\"}", 1).getString("referenceNumber");
        assertEquals("00", till.ask("{\"RequestType\":\"VerifyTransaction\",\"RefNum\":\"" + first + "\",\"AppID\":\"1\"}").getString("responseCode"));
        assertEquals("00", till.ask("{\"RequestType\":\"ReverseTransaction\",\"RefNum\":\"" + second + "\",\"AppID\":\"1\"}").getString("responseCode"));
        assertEquals("01", till.ask("{\"RequestType\":\"ReverseTransaction\",\"RefNum\":\"" + second + "\",\"AppID\":\"1\"}").getString("responseCode"));
        assertEquals("01", till.ask("{\"RequestType\":\"VerifyTransaction\",\"RefNum\":\"123\",\"AppID\":\"1\"}").getString("responseCode"));
    }

    @Test
    public void receiptBitMapPrintsTheInvoiceInGrey() throws Exception {
        // Cleared first, so the wait below succeeds only once this request has launched its own
        // activity.
        TerminalHost.launched = null;
        JSONObject answer = till.ask("{\"RequestType\":\"receiptBitMap\",\"CompanyName\":\"Shop\",\"invoice\":{\"num\":12,"
                + "\"sumQty\":3,\"sumPrice\":45000,\"price\":45000,\"taxAmount\":4000,\"customerName\":\"Ali\","
                + "\"creationTime\":\"12:30\",\"farsiDate\":\"1405/09/25\",\"restaurantName\":\"Rest\",\"invoiceDetail\":["
                + "{\"name\":\"Tea\",\"sumUnitPrice\":15000,\"qty\":1,\"toz\":\"hot\"},{\"name\":\"Cake\",\"sumUnitPrice\":30000,\"qty\":2,\"toz\":\"\"}]}}");
        // For this request type, referenceNumber carries a fixed label rather than a number.
        assertEquals("چاپ رسید", answer.getString("referenceNumber"));
        assertTrue(TerminalHost.pumpUntil(() -> TerminalHost.launched instanceof ResultActivity));
        ResultActivity receipt = (ResultActivity) TerminalHost.launched;
        // By the time the test checks it, the receipt activity is already finishing.
        assertTrue(receipt.isFinishing());
        assertEquals("شماره فاکتور\n12", receipt.factorNum.getText().toString());
        assertEquals("12:30\n1405/09/25", receipt.dateTime.getText().toString());
        assertEquals("نام مشتری:\tAli", receipt.customerName.getText().toString());
        assertEquals("Shop", receipt.site.getText().toString());
        assertEquals("Rest", receipt.restaurantName.getText().toString());
        assertEquals("3", receipt.sumQty.getText().toString());
        // The two invoice details yield three rows in itemTable.
        assertEquals(3, receipt.itemTable.getChildCount());

        // The rendered receipt is page 1, and it is as tall as the measured root view.
        Bitmap page = page(PrintedPages.page(1));
        assertEquals(receipt.lyt.getRootView().getMeasuredHeight(), page.getHeight());
        // Every pixel must have equal red, green and blue, and at least one must be darker than
        // 64. Together these prove the page is grey and not blank.
        boolean dark = false;
        for (int y = 0; y < page.getHeight(); y++)
            for (int x = 0; x < page.getWidth(); x++) {
                int pixel = page.getPixel(x, y);
                assertEquals(Color.red(pixel), Color.green(pixel));
                assertEquals(Color.green(pixel), Color.blue(pixel));
                dark |= Color.red(pixel) < 64;
            }
        assertTrue(dark);
        // Page 0 is text made of eleven newlines.
        assertEquals("\n\n\n\n\n\n\n\n\n\n\n", new String(Files.readAllBytes(PrintedPages.page(0).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void checkPaperReportsThePrinterStatus() throws Exception {
        // When the printer is ready, checkPaper answers "Success" with code "0". When it is out of
        // paper, it answers a fixed message with "-1".
        JSONObject answer = till.ask("{\"RequestType\":\"checkPaper\"}");
        assertEquals("Success", answer.getString("getInfo"));
        assertEquals("0", answer.getString("checkPaper"));
        printer().setStatus(PrinterStatus.OUTOF_PAPER);
        try {
            answer = till.ask("{\"RequestType\":\"checkPaper\"}");
            assertEquals("پرینتر فاقد کاغذ می باشد", answer.getString("getInfo"));
            assertEquals("-1", answer.getString("checkPaper"));
        } finally {
            printer().setStatus(PrinterStatus.NORMAL);
        }
    }

    @Test
    public void otherMessagesAnswerAsTheCodeSays() throws Exception {
        // An unknown RequestType answers with the literal string "null" as responseCode and an
        // empty referenceNumber.
        JSONObject answer = till.ask("{\"RequestType\":\"Unknown\"}");
        assertEquals("null", answer.getString("responseCode"));
        assertEquals("", answer.getString("referenceNumber"));

        // A message without RequestType gets no answer; otherwise the next ask would read that
        // reply instead of the merchant info.
        till.send("{\"AM\":\"1000\"}");
        answer = till.ask("{\"RequestType\":\"getMerchantInfo\"}");
        assertEquals("12345678", answer.getString("terminalNumber"));
        assertEquals("تست انجام شد.", answer.getString("getInfo"));

        // Binary frames are not parsed. The same three bytes reach both open clients, the sender
        // included.
        Client other = Client.open();
        till.send(new byte[]{1, 2, 3});
        assertEquals(ByteBuffer.wrap(new byte[]{1, 2, 3}), other.next());
        assertEquals(ByteBuffer.wrap(new byte[]{1, 2, 3}), till.next());
    }
}
