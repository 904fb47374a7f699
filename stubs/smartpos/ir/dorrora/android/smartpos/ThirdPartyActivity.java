// Stand-in for the terminal's payment app, ir.dorrora.android.smartpos (another program on the
// terminal). Its ThirdPartyActivity takes a request a third-party app sends, reads the app's own
// test card and answers with the result extras. A well-formed request is approved with a new
// reference and trace number; a malformed one, or a reprint of a reference it never issued, is
// declined with State 113 (invalid input data).
package ir.dorrora.android.smartpos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.newland.mtype.module.common.printer.PrinterResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import ir.dorrora.android.Service.Proxy;

public class ThirdPartyActivity extends Activity {
    public enum State {
        Approved,
        Verified,
        Reversed
    }

    public static final String TERMINAL_ID = "98765432";
    public static final String CARD = "603799******0006";
    public static final int INVALID_INPUT = 113;
    public static final int PRINTER_FAILED = 101;
    /** The payments approved, by reference number, with their receipts. */
    public static final Map<String, State> payments = new ConcurrentHashMap<>();
    private static final Map<String, String> receipts = new ConcurrentHashMap<>();
    private static long lastReference = 100000000000L;
    private static int lastTrace = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        int transType = request.getIntExtra("TransType", 0);
        Intent result = new Intent();
        result.putExtra("ResNum", request.getStringExtra("ResNum"));
        result.putExtra("TerminalId", TERMINAL_ID);
        result.putExtra("Amount", request.getStringExtra("Amount"));
        result.putExtra("AmountAffective", request.getStringExtra("Amount"));
        result.putExtra("AdditionalData", request.getStringExtra("AdditionalData"));
        result.putExtra("DateTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date()));

        int state = 0;
        String refNum;
        if (!wellFormed(transType, request)) {
            state = INVALID_INPUT;
            refNum = "";
        } else if (transType == 8) {
            refNum = request.getStringExtra("RefNum");
            if (Proxy.printer().print(receipts.get(refNum), 30, TimeUnit.SECONDS) != PrinterResult.SUCCESS)
                state = PRINTER_FAILED;
        } else {
            refNum = approve(transType, request);
            result.putExtra("Pan", CARD);
            result.putExtra("TraceNumber", String.format(Locale.US, "%06d", lastTrace));
        }
        result.putExtra("State", state);
        result.putExtra("RefNum", refNum);
        result.putExtra("result", state == 0 ? "Approved" : "Declined (" + state + ")");
        setResult(RESULT_OK, result);
        finish();
    }

    private static synchronized String approve(int transType, Intent request) {
        String refNum = String.valueOf(++lastReference);
        lastTrace++;
        payments.put(refNum, State.Approved);
        receipts.put(refNum, "TransType " + transType + "\nTerminal " + TERMINAL_ID + "\nCard " + CARD
                + "\nAmount " + request.getStringExtra("Amount") + "\nRefNum " + refNum + "\n");
        return refNum;
    }

    private static boolean wellFormed(int transType, Intent request) {
        switch (transType) {
            case 1:
                String shenase = request.getStringExtra("Shenase");
                return isAmount(request.getStringExtra("Amount")) && (shenase == null || isNumber(shenase));
            case 3:
                String[] tashim = request.getStringArrayExtra("Tashim");
                if (tashim == null || tashim.length == 0) return false;
                for (String share : tashim)
                    if (share.trim().isEmpty()) return false;
                return isAmount(request.getStringExtra("Amount"));
            case 4:
                String data = request.getStringExtra("AdditionalData");
                return isAmount(request.getStringExtra("Amount")) && data != null && !data.isEmpty();
            case 2:
                return isNumber(request.getStringExtra("BillId")) && isNumber(request.getStringExtra("PayId"));
            case 5:
            case 6:
            case 7:
                return true;
            case 8:
                return receipts.containsKey(String.valueOf(request.getStringExtra("RefNum")));
            default:
                return false;
        }
    }

    private static boolean isNumber(String value) {
        return value != null && value.matches("\\d+");
    }

    private static boolean isAmount(String value) {
        return isNumber(value) && value.matches(".*[1-9].*");
    }
}
