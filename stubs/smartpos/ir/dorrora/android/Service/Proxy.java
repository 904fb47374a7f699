// Stand-in for the payment app's service ir.dorrora.android.Service.Proxy (another program on the
// terminal): prints on the terminal's printer, and verifies or reverses the payments its
// ThirdPartyActivity approved. Other references are refused with 113.
package ir.dorrora.android.Service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.newland.me.ConnUtils;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;

import java.util.concurrent.TimeUnit;

import ir.dorrora.android.smartpos.ThirdPartyActivity;
import ir.dorrora.android.smartpos.ThirdPartyActivity.State;

public class Proxy extends Service {
    private final IProxy.Stub binder = new IProxy.Stub() {
        @Override
        public int PrintByString(String text) {
            return code(printer().print(text, 30, TimeUnit.SECONDS));
        }

        /** -1 for no image. */
        @Override
        public int PrintByBitmap(Bitmap bitmap) {
            if (bitmap == null) return -1;
            return code(printer().print(0, bitmap, 30, TimeUnit.SECONDS));
        }

        /** A reversed payment cannot be verified. */
        @Override
        public int VerifyTransaction(int appId, String refNum, String reserved) {
            State state = ThirdPartyActivity.payments.get(String.valueOf(refNum));
            if (state == null || state == State.Reversed) return ThirdPartyActivity.INVALID_INPUT;
            ThirdPartyActivity.payments.put(refNum, State.Verified);
            return 0;
        }

        /** Only a payment not yet verified or reversed can be reversed. */
        @Override
        public int ReverseTransaction(int appId, String refNum, String reserved) {
            if (!ThirdPartyActivity.payments.replace(String.valueOf(refNum), State.Approved, State.Reversed))
                return ThirdPartyActivity.INVALID_INPUT;
            return 0;
        }
    };

    public static Printer printer() {
        return (Printer) ConnUtils.getDeviceManager().getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
    }

    /** 0 printed, 2 out of paper, -1 any other failure, as the terminal's printer codes go. */
    private static int code(PrinterResult result) {
        switch (result) {
            case SUCCESS:
                return 0;
            case OUTOF_PAPER:
                return 2;
            default:
                return -1;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
