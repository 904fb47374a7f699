/*
 * Runs as a headless payment bridge. onCreate sets up the device SDK and printer, binds to the
 * payment app's proxy service, starts a WBServer on port 1372, sends its own screen to the back
 * and starts SepidzService, as a foreground service on Android 8 and later. The payment app's
 * results come back through onActivityResult, or through myActivityResult when another class
 * delivers them. Each result is copied from the intent extras into fields and moves the volatile
 * trxStatus to Complete or Failed, by request code and State. MyServiceConnection sets and clears
 * service, and results that arrive while it is null are dropped. Close and startMe stop and
 * recreate the server on the same port.
 */
package ir.dorrora.servicewebsocket;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.dorrora.android.Interface.IBussines.ThirdPartyTransactionType;
import ir.dorrora.android.SDK.DeviceType;
import ir.dorrora.android.SDK.Factory;
import ir.dorrora.android.SDK.NewLand.Intialize;
import ir.dorrora.android.Service.IProxy;

import java.net.UnknownHostException;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    /**
     * Volatile, so a write made on the main thread in onActivityResult is seen at once by other
     * threads that read it; only onCreate sets it to Wait.
     */
    public volatile TrxStatus trxStatus;
    String refNum;
    WBServer server;
    IProxy service;
    TextView IPTextView;
    EditText MessageText;
    Button SendButton;
    int port;
    boolean isDone = true;
    int state;
    String notSentAdviceRefNum;
    String resNum;
    String terminalId;
    String cardNumber;
    String traceNumber;
    String dateTime;
    String amount;
    String amountAffective;
    String additionalData;
    String result;
    TextView status;
    TransactionData trxData;
    private MyServiceConnection connection;

    public enum TrxStatus {
        Wait,
        Complete,
        Failed
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MessageText = findViewById(R.id.MsgEditText);
        SendButton = findViewById(R.id.SendButton);
        IPTextView = findViewById(R.id.ipTxtView);
        status = findViewById(R.id.cntStatus);

        trxStatus = TrxStatus.Wait;
        // Shared by onCreate and startMe, so a restarted server listens on the same port.
        port = 1372;
        // Any SDK or printer failure is reported by a toast only; the binding and the server start
        // below still run.
        try {
            // Newland device
            Intialize.getInstance().Intial(this);
            MyApplication application = MyApplication.getInstance();
            // The device SDK is kept on the application object, so other components reach the same
            // instance through MyApplication.
            application.SDK = Factory.Get(DeviceType.Newland);
            MyApplication.getInstance().SDK.getPrinter().Init();

            Toast.makeText(this, "Service is running", Toast.LENGTH_SHORT).show();
        } catch (final Exception ex) {
            Toast.makeText(this, "خطا در سرویس", Toast.LENGTH_SHORT).show();
        }

        // Bound here, so that the payment app's service is connected before the first request
        // uses it: binding is asynchronous, and each request only binds again on its own.
        initService();
        // Only UnknownHostException is caught; when construction fails, server stays null, so
        // sendMsg and Close do nothing until startMe builds one.
        try {
            server = new WBServer(port, MainActivity.this);
            // Address reuse lets a new server bind the port again soon after the old one closed,
            // for example after Close and then startMe.
            server.setReuseAddr(true);
            server.start();

        } catch (UnknownHostException e1) {
            e1.printStackTrace();
            Toast.makeText(MainActivity.this, e1.getMessage(), Toast.LENGTH_LONG).show();

        }

        // Sends the task to the background at once, so the activity keeps running without staying
        // on screen.
        moveTaskToBack(true);
        Intent serviceIntent = new Intent(MainActivity.this, SepidzService.class);
        // Android 8 (API 26) and later restrict starting services from the background, so
        // startForegroundService is used there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
        } else
            startService(serviceIntent);
    }

    /**
     * Public entry point, so code outside this activity can hand in a result and have it parsed
     * the same way onActivityResult parses it.
     */
    public void myActivityResult(int code, int resultCode, Intent intent) {
        onActivityResult(code, resultCode, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Nothing is parsed and trxStatus keeps its previous value, so a transaction still at Wait
        // stays there.
        if (service == null) {
            Toast.makeText(MainActivity.this, "لطفا مجددا سرویس را راه اندازی نمایید", Toast.LENGTH_SHORT).show();
            return;
        }
        // A payment screen that is cancelled, or closed, returns no intent.
        if (intent == null) intent = new Intent();
        String msg = "";

        // A missing State extra reads as -1. Every branch below treats that as a failure, because
        // only 0 counts as success.
        state = intent.getIntExtra("State", -1);
        refNum = intent.getStringExtra("RefNum");
        notSentAdviceRefNum = intent.getStringExtra("NotSentAdviceRefNum");
        resNum = intent.getStringExtra("ResNum");

        // Holds "failed" unless the intent carries a non-empty result extra; this is the text the
        // Sale branch shows in its toast.
        result = "failed";
        if (!TextUtils.isEmpty(intent.getStringExtra("result")))
            result = intent.getStringExtra("result");

        terminalId = intent.getStringExtra("TerminalId");
        cardNumber = intent.getStringExtra("Pan");
        traceNumber = intent.getStringExtra("TraceNumber");
        dateTime = intent.getStringExtra("DateTime");
        amount = intent.getStringExtra("Amount");
        amountAffective = intent.getStringExtra("AmountAffective");
        additionalData = intent.getStringExtra("AdditionalData");

        // Each block matches one request code, and a code that matches none leaves trxStatus
        // unchanged. Example: Sale with RESULT_OK and State 0 gives Complete, while RESULT_OK with
        // State 5, or RESULT_CANCELED, gives Failed.
        if (requestCode == ThirdPartyTransactionType.Sale.getValue()) {
            if (resultCode == RESULT_OK) {
                msg = String.format("--------------------\n" +
                                "TerminalId: %s\ncard number: %s\ntraceNumber: %s\ndateTime :  %s\n" +
                                "amount: %s\npay amount: %s\nAdditionalData : %s",
                        terminalId, cardNumber, traceNumber, dateTime, amount, amountAffective, additionalData);

                if (state == 0)
                    trxStatus = TrxStatus.Complete;
                else
                    trxStatus = TrxStatus.Failed;
            } else if (resultCode == RESULT_CANCELED) {
                trxStatus = TrxStatus.Failed;
            } else {
                Toast.makeText(MainActivity.this, result, Toast.LENGTH_SHORT).show();
                trxStatus = TrxStatus.Failed;
            }
        }

        // A bill payment succeeds only on RESULT_OK with State 0; every other outcome is Failed,
        // and an unexpected result code also toasts the raw result extra.
        if (requestCode == ThirdPartyTransactionType.BillPayment.getValue()) {
            if (resultCode == RESULT_OK) {
                if (state == 0) {
                    trxStatus = TrxStatus.Complete;
                } else if (state == 4444) {
                    trxStatus = TrxStatus.Failed;
                } else {
                    trxStatus = TrxStatus.Failed;
                }
            } else if (resultCode == RESULT_CANCELED) {
                trxStatus = TrxStatus.Failed;
            } else {
                Toast.makeText(MainActivity.this, intent.getStringExtra("result"), Toast.LENGTH_SHORT).show();
                trxStatus = TrxStatus.Failed;
            }
        }
        // Charge PIN, top-up and balance requests share one rule, and fail with no toast on any
        // result code other than RESULT_OK.
        if (requestCode == ThirdPartyTransactionType.ChargePin.getValue() || requestCode == ThirdPartyTransactionType.ChargeTopup.getValue()
                || requestCode == ThirdPartyTransactionType.Balance.getValue()) {
            if (resultCode == RESULT_OK) {
                if (state == 0) {
                    msg = String.format("--------------------\n" +
                                    "TerminalId: %s\ncard number: %s\ntraceNumber: %s\ndateTime :  %s\n" +
                                    "amount: %s\npay amount: %s",
                            terminalId, cardNumber, traceNumber, dateTime, amount, amountAffective);
                    trxStatus = TrxStatus.Complete;
                } else {
                    trxStatus = TrxStatus.Failed;
                }
            } else if (resultCode == RESULT_CANCELED) {
                trxStatus = TrxStatus.Failed;
            } else {
                trxStatus = TrxStatus.Failed;
            }
        }

        // Reprint follows the same rule as Sale: Complete only for RESULT_OK with State 0.
        if (requestCode == ThirdPartyTransactionType.Reprint.getValue()) {
            if (resultCode == RESULT_OK) {
                if (state == 0)
                    trxStatus = TrxStatus.Complete;
                else
                    trxStatus = TrxStatus.Failed;
            } else if (resultCode == RESULT_CANCELED) {
                trxStatus = TrxStatus.Failed;
            } else {
                Toast.makeText(MainActivity.this, intent.getStringExtra("result"), Toast.LENGTH_SHORT).show();
                trxStatus = TrxStatus.Failed;
            }
        }
    }

    public class TransactionData {
        int state;
        String result;
        String refNum;
        String notSentAdviceRefNum;
        String resNum;
        String terminalId;
        String cardNumber;
        String traceNumber;
        String dateTime;
        String amount;
        String amountAffective;
    }

    /**
     * Shows a modal summary of state, reference number and message; as an Android dialog, it has
     * to be shown from the main thread.
     */
    public void showDialog(boolean isSuccess, int state, String refNum, String notSentAdviceRefNum, String result) {
        String msg = String.format("state: %d\nrefNum: %s\nmessage: %s", state, refNum, result);

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(isSuccess ? "Success" : "Failed");
        builder.setMessage(msg);

        AlertDialog alert1 = builder.create();
        alert1.show();
    }

    /**
     * Works like showDialog, but the message also lists notSentAdviceRefNum.
     */
    public void showDialog2(boolean isSuccess, int state, String refNum, String notSentAdviceRefNum, String resNum, String result) {
        String msg = String.format("state: %d\nrefNum: %s\nnotSentAdviceRefNum: %s\nmessage: %s", state, refNum, notSentAdviceRefNum, result);

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(isSuccess ? "Success" : "Failed");
        builder.setMessage(msg);

        AlertDialog alert1 = builder.create();
        alert1.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the task is pushed back again each time.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The server holds the port and this activity: a new MainActivity starts its own.
        try {
            Close(null);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException clears, so code
            // further up can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Sends the typed text through the server's broadcast; does nothing after Close, while server
     * is null.
     */
    public void sendMsg(View view) {
        String msg = MessageText.getText().toString();
        if (server != null)
            server.broadcast(msg);
    }

    /**
     * Clearing server after stop lets startMe create a new one and makes later Close calls return
     * at once.
     */
    public void Close(View view) throws InterruptedException {
        if (server == null)
            return;
        server.stop(1);
        server = null;
    }

    /**
     * Builds and starts a server on port only when none exists, so calling it while one is running
     * has no effect.
     */
    public void startMe(View view) {
        if (server == null) {

            try {
                server = new WBServer(port, MainActivity.this);
            } catch (Exception e) {
                Log.d("Exception Tag: ", e.getMessage());
            }

            server.setReuseAddr(true);
            server.start();

        }
    }

    /**
     * Binds by explicit package and class name. BIND_AUTO_CREATE starts the remote service if
     * needed, and ret is false when the system cannot find or bind it. The service field is filled
     * later, in onServiceConnected.
     */
    public void initService() {
        Log.i(TAG, "initService()");

        this.connection = new MyServiceConnection();
        Intent intent = new Intent();
        intent.setClassName("ir.dorrora.android.smartpos", "ir.dorrora.android.Service.Proxy");
        boolean ret = bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Log.i(TAG, "initService() bound value: " + ret);
    }

    /**
     * The callbacks arrive on the main thread and keep service in step with the binding; after a
     * disconnect, onActivityResult drops results until the service reconnects.
     */
    class MyServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder boundService) {
            // asInterface wraps the binder in the generated IProxy stub so that its methods can be
            // called.
            service = IProxy.Stub.asInterface(boundService);
            Log.i(TAG, "onServiceConnected(): Connected");

            Toast.makeText(MainActivity.this, "AIDLExample Service connected",
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            Log.i(TAG, "onServiceDisconnected(): Disconnected");

            Toast.makeText(MainActivity.this, "AIDLExample Service Disconnected",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Undoes the binding made by initService; call it only after initService, because it passes
     * the stored connection to unbindService.
     */
    public void releaseService() {
        unbindService(connection);
        this.connection = null;
        Log.d(TAG, "releaseService(): unbound.");
    }
}
