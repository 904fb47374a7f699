/*
 * Runs a WebSocket server that takes one JSON request per text message, carries it out on the
 * payment terminal and answers the same client with one JSON reply. Most request types go through
 * a do* helper. The helper first blanks the result fields on MainActivity, then either launches an
 * external transaction activity by intent or calls the activity's bound service directly. The
 * handler then waits until activity.trxStatus leaves Wait, copies results from MainActivity's
 * fields into the shared ClientResponse, and serializes, sends and clears it. Binary frames are
 * echoed to every connected client.
 */
package ir.dorrora.servicewebsocket;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import ir.dorrora.android.Interface.IBussines.ThirdPartyTransactionType;
import ir.dorrora.android.SDK.NewLand.Printer;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.UUID;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-connection state: the reply for whichever client sent the current message is built
 * in the one shared ClientResponse and sent before the next message is handled.
 */
public class WBServer extends WebSocketServer {
    /**
     * The activity that owns the bound service, starts the external transaction screens and
     * receives their results; its public fields are both the wait condition (trxStatus) and the
     * data source for each reply.
     */
    MainActivity activity;
    /**
     * Reused for every message; values set while handling one request stay until clearALL runs
     * after the reply is sent, so a request that ends without a reply leaves its values in place
     * for the next one.
     */
    ClientResponse clientResponse = new ClientResponse();

    /**
     * Binds to every local interface on the given port; listening begins only when the inherited
     * start() is called.
     */
    public WBServer(int port,MainActivity activity) throws UnknownHostException {
        // One decoder thread: requests share clientResponse and the activity's fields, so they are
        // handled one at a time.
        super(new InetSocketAddress(port), 1);
        this.activity = activity;
    }

    /**
     * Only logs both ends of the new connection; no per-client setup is needed because each reply
     * goes back on the WebSocket passed to onMessage.
     */
    @Override
    public void onOpen(WebSocket webSocket, ClientHandshake clientHandshake) {
        // log server address and port
        InetSocketAddress localAddress = webSocket.getLocalSocketAddress();
        Log.d("ServerAddress", localAddress.getHostName() + " : "+localAddress.getPort());
        // log client address and port
        InetSocketAddress remoteAddress=webSocket.getRemoteSocketAddress();
        // getAddress() gives the client's numeric IP, while the server side above uses
        // getHostName(), which may perform a reverse lookup.
        Log.d("ClientAddress", remoteAddress.getAddress().getHostAddress() + " : "+remoteAddress.getPort());
    }
    /**
     * Nothing to tear down on close, since no state is kept per connection.
     */
    @Override
    public void onClose(WebSocket webSocket, int i, String s, boolean b) {
    }

    /**
     * Handles one request synchronously: parse, dispatch on RequestType, wait for the terminal
     * where needed, then reply. A message that is not valid JSON, lacks RequestType, or throws
     * while being handled gets no reply; the exception is only printed.
     */
    @Override
    public void onMessage(WebSocket webSocket, String message) {
        // Paired with releaseService at the end; it is called before parsing, so even a malformed
        // message brings the service up and down once.
        activity.initService();
        // Holds the printer status text in the checkPaper case and later the serialized reply.
        String valueOfStr ;
        // Built up front but only used by receiptBitMap, which fills it with the invoice extras
        // for ResultActivity.
        Intent intent = new Intent(activity, ResultActivity.class);
        try {
            JSONObject json = new JSONObject(message);
            Log.d("JSON", json.toString());
            // Without RequestType nothing is dispatched and no reply is sent.
            if(json.has("RequestType")) {
                switch (json.getString("RequestType")) {
                    case "Sale":
                        // AM becomes the amount and SC the optional additional data (see doSale);
                        // the Sale type value is also the request code the result comes back
                        // under.
                        doSale(ThirdPartyTransactionType.Sale.getValue(), json.getString("AM"), json.getString("SC"));
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        // The loop above spins until trxStatus leaves Wait; nothing in this class
                        // changes it for an intent-launched request, so it ends only when code
                        // outside this class sets it. A status other than Complete or Failed
                        // leaves responseCode untouched.
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            // "00" marks success and "01" failure in the reply's responseCode.
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        // Sale is the only case that returns the amount. The values come from
                        // MainActivity fields that doSale blanked before the launch, so if nothing
                        // fills them the reply carries empty strings and RC "-1" from state -1.
                        clientResponse.setAmount(activity.amount);
                        clientResponse.setCardNumber(activity.cardNumber);
                        clientResponse.setGetInfo(activity.result);
                        clientResponse.setReferenceNumber(activity.refNum);
                        clientResponse.setNotSentAdviceRefNum(activity.notSentAdviceRefNum);
                        clientResponse.setTerminalNumber(activity.terminalId);
                        clientResponse.setRC(String.valueOf(activity.state));
                        break;
                    case "SaleShenase":
                        // Shenase requests send the caller's AppID, whereas doSale always sends
                        // "1".
                        String appId = json.getString("AppID");
                        doSaleShenase(ThirdPartyTransactionType.Sale.getValue(), json.getString("AM"), json.getString("Shenase"), appId);
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        // Unlike Sale, no amount or RC is copied here, so those reply fields keep
                        // whatever clientResponse already holds.
                        clientResponse.setCardNumber(activity.cardNumber);
                        clientResponse.setGetInfo(activity.result);
                        clientResponse.setReferenceNumber(activity.refNum);
                        clientResponse.setNotSentAdviceRefNum(activity.notSentAdviceRefNum);
                        clientResponse.setTerminalNumber(activity.terminalId);
                        break;
                    // Shows a receipt screen instead of contacting the terminal: there is no do*
                    // helper and no wait on trxStatus, and the reply is sent as soon as
                    // ResultActivity is started.
                    case "receiptBitMap":
                        // The same fixed text goes into both getInfo and referenceNumber, so the
                        // reply carries it in place of a reference number.
                        clientResponse.setGetInfo("چاپ رسید");
                        clientResponse.referenceNumber = "چاپ رسید";
                        // Each field is copied only when present, into both the shared invoice
                        // object and the intent under the same key; absent keys add no extra to
                        // the intent.
                        if(json.has("CompanyName")) {
                            clientResponse.compName = json.getString("CompanyName");
                            intent.putExtra("CompanyName", clientResponse.compName);
                        }
                        if(json.has("invoice")) {
                            // A cast rather than getJSONObject: if invoice is not an object this
                            // throws ClassCastException, which the generic catch handles, and no
                            // reply is sent.
                            JSONObject invoice = (JSONObject) json.get("invoice");
                            if(invoice.has("num")) {
                                // Numeric fields use getLong, which accepts JSON numbers and
                                // numeric strings such as "1200"; a non-numeric value throws
                                // JSONException and abandons the whole request.
                                clientResponse.invoices.num = invoice.getLong("num");
                                intent.putExtra("num", clientResponse.invoices.num);
                            }
                            if(invoice.has("sumQty")) {
                                clientResponse.invoices.sumQty = invoice.getLong("sumQty");
                                intent.putExtra("sumQty", clientResponse.invoices.sumQty);
                            }
                            if(invoice.has("sumPrice")) {
                                clientResponse.invoices.sumPrice = invoice.getLong("sumPrice");
                                intent.putExtra("sumPrice", clientResponse.invoices.sumPrice);
                            }
                            if(invoice.has("price")) {
                                clientResponse.invoices.price = invoice.getLong("price");
                                intent.putExtra("price", clientResponse.invoices.price);
                            }
                            if(invoice.has("discountAmount")) {
                                clientResponse.invoices.discountAmount = invoice.getLong("discountAmount");
                                intent.putExtra("discountAmount", clientResponse.invoices.discountAmount);
                            }
                            if(invoice.has("roundedAmount")) {
                                clientResponse.invoices.roundedAmount = invoice.getLong("roundedAmount");
                                intent.putExtra("roundedAmount", clientResponse.invoices.roundedAmount);
                            }
                            if(invoice.has("creditPrice")) {
                                clientResponse.invoices.creditPrice = invoice.getLong("creditPrice");
                                intent.putExtra("creditPrice", clientResponse.invoices.creditPrice);
                            }
                            if(invoice.has("serviceAmount")) {
                                clientResponse.invoices.serviceAmount = invoice.getLong("serviceAmount");
                                intent.putExtra("serviceAmount", clientResponse.invoices.serviceAmount);
                            }
                            if(invoice.has("taxAmount")) {
                                clientResponse.invoices.taxAmount = invoice.getLong("taxAmount");
                                intent.putExtra("taxAmount", clientResponse.invoices.taxAmount);
                            }
                            if(invoice.has("phoneNumber")) {
                                // String fields use getString, which turns a JSON number into its
                                // text, so 912 becomes "912".
                                clientResponse.invoices.phoneNumber = invoice.getString("phoneNumber");
                                intent.putExtra("phoneNumber", clientResponse.invoices.phoneNumber);
                            }
                            if(invoice.has("description")) {
                                clientResponse.invoices.description = invoice.getString("description");
                                intent.putExtra("description", clientResponse.invoices.description);
                            }
                            if(invoice.has("tableName")) {
                                clientResponse.invoices.tableName = invoice.getString("tableName");
                                intent.putExtra("tableName", clientResponse.invoices.tableName);
                            }
                            if(invoice.has("customerName")) {
                                clientResponse.invoices.customerName = invoice.getString("customerName");
                                intent.putExtra("customerName", clientResponse.invoices.customerName);
                            }
                            if(invoice.has("waiterName")) {
                                clientResponse.invoices.waiterName = invoice.getString("waiterName");
                                intent.putExtra("waiterName", clientResponse.invoices.waiterName);
                            }
                            if(invoice.has("guestQty")) {
                                clientResponse.invoices.guestQty = invoice.getLong("guestQty");
                                intent.putExtra("guestQty", clientResponse.invoices.guestQty);
                            }
                            if(invoice.has("creationTime")) {
                                clientResponse.invoices.creationTime = invoice.getString("creationTime");
                                intent.putExtra("creationTime", clientResponse.invoices.creationTime);
                            }
                            if(invoice.has("farsiDate")) {
                                clientResponse.invoices.farsiDate = invoice.getString("farsiDate");
                                intent.putExtra("farsiDate", clientResponse.invoices.farsiDate);
                            }
                            if(invoice.has("restaurantName")) {
                                clientResponse.invoices.restaurantName = invoice.getString("restaurantName");
                                intent.putExtra("restaurantName", clientResponse.invoices.restaurantName);
                            }
                            if(invoice.has("invoiceDetail")) {
                                // Each element becomes a new InvoiceDetail appended to the shared
                                // list; keys missing from an element leave that field unset by
                                // this code.
                                JSONArray orderInfo = (JSONArray) invoice.get("invoiceDetail");
                                for (int i = 0; i < orderInfo.length(); i++) {
                                    // getJSONObject throws if an element is not an object, which
                                    // abandons the whole request with no reply.
                                    JSONObject detailJson = orderInfo.getJSONObject(i);
                                    InvoiceDetail invoiceDetail = new InvoiceDetail();

                                    if(detailJson.has("name")) {
                                        invoiceDetail.name = detailJson.getString("name");
                                    }
                                    if(detailJson.has("sumUnitPrice")) {
                                        invoiceDetail.sumUnitPrice = detailJson.getLong("sumUnitPrice");
                                    }
                                    if(detailJson.has("qty")) {
                                        invoiceDetail.qty = detailJson.getLong("qty");
                                    }
                                    if(detailJson.has("toz")) {
                                        invoiceDetail.toz = detailJson.getString("toz");
                                    }

                                    clientResponse.invoices.invoiceDetails.add(invoiceDetail);
                                }
                            }
                            // The items extra is attached only when an invoice object was sent;
                            // without one ResultActivity gets at most CompanyName.
                            intent.putExtra("items",clientResponse.invoices.invoiceDetails);
                        }
                        // Starts the receipt screen with whatever extras were gathered; with
                        // neither CompanyName nor invoice the intent carries no extras.
                        activity.startActivity(intent);
                        // Emptying the shared detail list keeps this receipt's items out of the
                        // next receipt, which would otherwise append to them.
                        clientResponse.invoices.invoiceDetails.clear();
                        break;
                    case "Balance":
                        // AppID is passed through, and the Balance type value doubles as the
                        // request code.
                        doBalance(ThirdPartyTransactionType.Balance.getValue(), json.getString("AppID"));
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        clientResponse.setCardNumber(activity.cardNumber);
                        clientResponse.setGetInfo(activity.result);
                        clientResponse.setReferenceNumber(activity.refNum);
                        clientResponse.setNotSentAdviceRefNum(activity.notSentAdviceRefNum);
                        clientResponse.setTerminalNumber(activity.terminalId);
                        clientResponse.setRC(String.valueOf(activity.state));
                        break;
                    case "BillPayment":
                        appId = json.getString("AppID");
                        // BillId and PayId are forwarded unchanged as intent extras.
                        doBillPayment(ThirdPartyTransactionType.BillPayment.getValue(), json.getString("BillId"), json.getString("PayId"), appId);
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        clientResponse.setCardNumber(activity.cardNumber);
                        clientResponse.setGetInfo(activity.result);
                        clientResponse.setReferenceNumber(activity.refNum);
                        clientResponse.setNotSentAdviceRefNum(activity.notSentAdviceRefNum);
                        clientResponse.setTerminalNumber(activity.terminalId);
                        clientResponse.setRC(String.valueOf(activity.state));
                        break;
                    case "PrintReferenceNumber":
                        appId = json.getString("AppID");
                        // RefNum names the earlier transaction to reprint; unlike most cases, the
                        // terminal number is not copied into the reply.
                        doPrintReferenceNumber(ThirdPartyTransactionType.Reprint.getValue(), json.getString("RefNum"), appId);
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        clientResponse.setCardNumber(activity.cardNumber);
                        clientResponse.setGetInfo(activity.result);
                        clientResponse.setReferenceNumber(activity.refNum);
                        clientResponse.setRC(String.valueOf(activity.state));
                        break;
                    // Printed directly through the bound service, so trxStatus is already Complete
                    // or Failed when doPrintString returns and the wait loop below exits at once.
                    case "PrintString":
                        appId = json.getString("AppID");
                        doPrintString(json.getString("Text"), appId);
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        // RC "0" means the service returned 0. Then getInfo is blanked and the
                        // activity's notSentAdviceRefNum is cleared, which empties that reply
                        // field because it is read from the activity. For example, PrintByString
                        // returning 0 gives responseCode "00", RC "0" and getInfo "".
                        if (clientResponse.getRC().equalsIgnoreCase("0")) {
                            clientResponse.setGetInfo("");
                            activity.notSentAdviceRefNum = "";
                        }
                        break;
                    case "PrintBitmap":
                        appId = json.getString("AppID");
                        // Bitmap is Base64 text decoded by doPrintBitmap; a RemoteException from
                        // its print call is not caught there and ends this request through the
                        // generic catch without a reply.
                        doPrintBitmap(json.getString("Bitmap"), appId);
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        if (clientResponse.getRC().equalsIgnoreCase("0")) {
                            clientResponse.setGetInfo("");
                            activity.notSentAdviceRefNum = "";
                        }
                        break;
                    case "ChargePin":
                        // PIN and top-up charges share doCharge and differ only in the transaction
                        // type, which also serves as the request code.
                        doCharge(ThirdPartyTransactionType.ChargePin.getValue(), json.getString("AppID"));
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        clientResponse.setCardNumber(activity.cardNumber);
                        clientResponse.setGetInfo(activity.result);
                        clientResponse.setReferenceNumber(activity.refNum);
                        clientResponse.setNotSentAdviceRefNum(activity.notSentAdviceRefNum);
                        clientResponse.setTerminalNumber(activity.terminalId);
                        break;
                    case "ChargeTopUp":
                        doCharge(ThirdPartyTransactionType.ChargeTopup.getValue(), json.getString("AppID"));
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        clientResponse.setCardNumber(activity.cardNumber);
                        clientResponse.setGetInfo(activity.result);
                        clientResponse.setReferenceNumber(activity.refNum);
                        clientResponse.setNotSentAdviceRefNum(activity.notSentAdviceRefNum);
                        clientResponse.setTerminalNumber(activity.terminalId);
                        break;
                    case "Tashim":
                        appId = json.getString("AppID");
                        // TashimParam is a semicolon-separated list that doSaleTashim splits into
                        // a string array.
                        doSaleTashim(ThirdPartyTransactionType.Tashim.getValue(), json.getString("AM"), json.getString("TashimParam"), appId);
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        clientResponse.setCardNumber(activity.cardNumber);
                        clientResponse.setGetInfo(activity.result);
                        clientResponse.setReferenceNumber(activity.refNum);
                        clientResponse.setNotSentAdviceRefNum(activity.notSentAdviceRefNum);
                        clientResponse.setTerminalNumber(activity.terminalId);
                        break;
                    case "checkPaper":
                        // Queries the printer directly, with no activity, service or wait; the raw
                        // status becomes text through statusCode2Str.
                        int status = Printer.get_instance().getStatus();
                        valueOfStr = statusCode2Str(status);
                        clientResponse.setGetInfo(valueOfStr);
                        // Status 2 is the only one reported as "-1" in checkPaper; every other
                        // status, including 1 or 4, gives "0". For example, status 2 gives
                        // checkPaper "-1" with its message in getInfo, while 0 gives "0" and
                        // "Success".
                        if (status == 2) {
                            clientResponse.setCheckPaper("-1");
                        } else {
                            clientResponse.setCheckPaper("0");
                        }
                        break;
                    case "getMerchantInfo":
                        // Answers with fixed values without touching the device; compName and
                        // terminalNumber are assigned as fields directly rather than through
                        // setters.
                        clientResponse.compName = "SEP_IDZ";
                        clientResponse.terminalNumber = "12345678";
                        clientResponse.setGetInfo("تست انجام شد.");
                        break;
                    case "VerifyTransaction":
                        appId = json.getString("AppID");
                        // Runs synchronously through the service; AppID must parse as an int,
                        // otherwise NumberFormatException ends the request with no reply.
                        doVerify(json.getString("RefNum"), appId);
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        // The same RC check as the print cases: only a service result of 0 clears
                        // getInfo and the pending advice reference.
                        if (clientResponse.getRC().equalsIgnoreCase("0")) {
                            clientResponse.setGetInfo("");
                            activity.notSentAdviceRefNum = "";
                        }
                        break;
                    case "ReverseTransaction":
                        appId = json.getString("AppID");
                        // doReverse returns the raw service code, so success is tested on that
                        // number below rather than on the RC string; the no-service path returns
                        // -1 and leaves getInfo as it was.
                        int responseCode = doReverse(json.getString("RefNum"), appId);
                        while (activity.trxStatus == MainActivity.TrxStatus.Wait) ;
                        if (activity.trxStatus == MainActivity.TrxStatus.Complete) {
                            clientResponse.setResponseCode("00");
                        } else if (activity.trxStatus == MainActivity.TrxStatus.Failed) {
                            clientResponse.setResponseCode("01");
                        }
                        if (responseCode == 0) {
                            clientResponse.setGetInfo("");
                            activity.notSentAdviceRefNum = "";
                        }
                        break;
                    // Unknown request types still reach the reply below, built from whatever
                    // clientResponse holds.
                    default:
                        break;
                }
                // The do* helpers never set Wait before a launch, so this reset is what makes the
                // next intent-based request's loop actually wait.
                activity.trxStatus = MainActivity.TrxStatus.Wait;
                // Android's JSONObject.put drops the key when the value is null, so unset
                // ClientResponse fields are left out of the reply. notSentAdviceRefNum is read
                // from the activity rather than from clientResponse, which is why the print,
                // verify and reverse cases clear it there.
                valueOfStr = new JSONObject().put("trxType", clientResponse.trxType).put("responseCode", clientResponse.responseCode)
                        .put("cardNumber", clientResponse.cardNumber).put("RN", clientResponse.RN)
                        .put("referenceNumber", clientResponse.referenceNumber).put("terminalNumber", clientResponse.terminalNumber)
                        .put("dateTime", clientResponse.dateTime).put("amount", clientResponse.amount).put("printStatus", clientResponse.printStatus)
                        .put("checkPaper", clientResponse.checkPaper).put("getInfo", clientResponse.getInfo).put("timeOut", clientResponse.timeOut)
                        .put("barcode", clientResponse.barcode).put("MI", clientResponse.MI).put("transactionSuccessful", clientResponse.transactionSuccessful)
                        .put("transactionFailed", clientResponse.transactionFailed).put("error", clientResponse.error)
                        .put("SC", clientResponse.SC).put("RC", clientResponse.RC)
                        .put("notSentAdviceRefNum", activity.notSentAdviceRefNum).toString();

                activity.trxStatus = MainActivity.TrxStatus.Wait;
                // Sends only to the connection that sent the request.
                webSocket.send(valueOfStr);
                // Emptied after sending so the next request starts from a blank response; this
                // step is skipped when an exception ends the request early.
                clientResponse.clearALL();
            }
        } catch (JSONException e) {
            // Parse and missing-key errors are only printed; the client receives no reply for this
            // message.
            e.printStackTrace();
        } catch (Exception e) {
            // Other failures, such as a bad cast, a number format error, a RemoteException or a
            // missing external activity, are handled the same way.
            e.printStackTrace();
        }
        // Reached after either catch as well, because both swallow the exception.
        activity.releaseService();
    }

    /**
     * Binary frames skip request handling: the bytes are broadcast to all connected clients, the
     * sender included.
     */
    @Override
    public void onMessage(WebSocket conn, ByteBuffer buff) {
        broadcast(buff.array());
    }

    /**
     * conn is null for errors that belong to the server itself rather than to one connection, such
     * as failing to bind the port; the stack trace is printed either way, the message only for
     * connection errors.
     */
    @Override
    public void onError(WebSocket webSocket, Exception e) {
        e.printStackTrace();
        if (webSocket != null) {
            Log.d("onError()", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onStart() {
        // The second call decides the value in force: lost-connection checks run on a 100 second
        // interval, so the 0 (disabled) set first has no lasting effect.
        setConnectionLostTimeout(0);
        setConnectionLostTimeout(100);
    }

    /**
     * Starts an external sale screen and returns at once; the outcome arrives later as an activity
     * result under requestCode. ResNum is a fresh random UUID per call, and AppId is always "1"
     * here regardless of the caller.
     */
    private void doSale(int requestCode, String amount, String AdditionalData) {
        ClearTransactionData();
        String resNum = UUID.randomUUID().toString();
        Intent intent = new Intent();

        intent.putExtra("Amount", amount);
        intent.putExtra("ResNum", resNum);
        intent.putExtra("AppId", "1");
        // The timer extra is 60 * 1000 = 60000; every launch in this class uses the same value.
        intent.putExtra("Timer", 60 * 1000);
        // An empty SC string selects a plain sale, and anything else selects the AdditionalData
        // type and forwards the text. For example, "" gives TransType Sale, while "X1" gives
        // AdditionalData plus the extra.
        if (!AdditionalData.equals("")) {
            intent.putExtra("TransType", ThirdPartyTransactionType.AdditionalData.getValue());
            intent.putExtra("AdditionalData", AdditionalData);
        } else
            intent.putExtra("TransType", ThirdPartyTransactionType.Sale.getValue());

        // An explicit component in another app package, so the intent reaches that one activity.
        // If it is absent, startActivityForResult throws ActivityNotFoundException, which
        // onMessage catches without replying.
        intent.setComponent(new ComponentName("ir.dorrora.android.smartpos", "ir.dorrora.android.smartpos.ThirdPartyActivity"));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like doSale, but it always sends the Sale type, with the caller's AppID and the Shenase
     * value as extras; there is no additional-data branch.
     */
    private void doSaleShenase(int requestCode, String amount, String Shenase, String AppID) {
        ClearTransactionData();
        String resNum = UUID.randomUUID().toString();
        Intent intent = new Intent();

        intent.putExtra("TransType", ThirdPartyTransactionType.Sale.getValue());
        intent.putExtra("ResNum", resNum);
        intent.putExtra("Shenase", Shenase);
        intent.putExtra("Amount", amount);
        intent.putExtra("AppId", AppID);
        intent.putExtra("Timer", 60 * 1000);


        intent.setComponent(new ComponentName("ir.dorrora.android.smartpos", "ir.dorrora.android.smartpos.ThirdPartyActivity"));
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * transType is both the TransType extra and the request code, so the result comes back tagged
     * with the Balance type.
     */
    private void doBalance(int transType, String appId) {
        ClearTransactionData();
        String resNum = UUID.randomUUID().toString();
        Intent intent = new Intent();

        intent.putExtra("TransType", transType);
        intent.putExtra("ResNum", resNum);
        intent.putExtra("AppId", appId);
        intent.putExtra("Timer", 60 * 1000);

        intent.setComponent(new ComponentName("ir.dorrora.android.smartpos", "ir.dorrora.android.smartpos.ThirdPartyActivity"));
        activity.startActivityForResult(intent, transType);
    }

    /**
     * Same launch pattern as doBalance, adding BillId and PayId as extras.
     */
    private void doBillPayment(int transType, String billId, String payId, String appId) {
        ClearTransactionData();
        String resNum = UUID.randomUUID().toString();
        Intent intent = new Intent();

        intent.putExtra("TransType", transType);
        intent.putExtra("ResNum", resNum);
        intent.putExtra("BillId", billId);
        intent.putExtra("PayId", payId);
        intent.putExtra("AppId", appId);
        intent.putExtra("Timer", 60 * 1000);

        intent.setComponent(new ComponentName("ir.dorrora.android.smartpos", "ir.dorrora.android.smartpos.ThirdPartyActivity"));
        activity.startActivityForResult(intent, transType);
    }

    /**
     * Shared by PIN and top-up charges; the caller's type decides which one the external screen
     * performs.
     */
    private void doCharge(int transType, String appId) {
        ClearTransactionData();
        String resNum = UUID.randomUUID().toString();
        Intent intent = new Intent();

        intent.putExtra("TransType", transType);
        intent.putExtra("ResNum", resNum);
        intent.putExtra("AppId", appId);
        intent.putExtra("Timer", 60 * 1000);

        intent.setComponent(new ComponentName("ir.dorrora.android.smartpos", "ir.dorrora.android.smartpos.ThirdPartyActivity"));
        activity.startActivityForResult(intent, transType);
    }

    /**
     * Launches a reprint of the transaction named by refNum with the usual ResNum, AppId and timer
     * extras.
     */
    private void doPrintReferenceNumber(int transType, String refNum, String appId) {
        ClearTransactionData();
        String resNum = UUID.randomUUID().toString();
        Intent intent = new Intent();

        intent.putExtra("TransType", transType);
        intent.putExtra("ResNum", resNum);
        intent.putExtra("AppId", appId);
        intent.putExtra("Timer", 60 * 1000);
        intent.putExtra("RefNum", refNum);

        intent.setComponent(new ComponentName("ir.dorrora.android.smartpos", "ir.dorrora.android.smartpos.ThirdPartyActivity"));
        activity.startActivityForResult(intent, transType);
    }

    /**
     * Prints synchronously through the activity's bound service and sets trxStatus itself, so the
     * caller's wait loop does not block. RC holds the service code, or "-1" when the remote call
     * throws.
     */
    private void doPrintString(String textString, String appId) {
        int responseCode = -1;
        ClearTransactionData();
        try {
            // Without a bound service, a toast is posted through runOnUiThread, because Toast
            // needs a looper thread; the request then fails without RC being set here.
            if (activity.service == null) {
                activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(), "لطفا مجددا سرویس را راه اندازی نمایید", Toast.LENGTH_SHORT).show());
                activity.trxStatus = MainActivity.TrxStatus.Failed;
                return;
            }

            responseCode = activity.service.PrintByString(textString);
            clientResponse.setRC(String.valueOf(responseCode));
            // Any returned code counts as Complete here, even a nonzero one; the caller checks RC
            // "0" separately.
            activity.trxStatus = MainActivity.TrxStatus.Complete;
        } catch (RemoteException e) {
            e.printStackTrace();
            clientResponse.setRC(String.valueOf(responseCode));
            activity.trxStatus = MainActivity.TrxStatus.Failed;
        }
    }

    /**
     * Verifies the transaction refNum synchronously; only a service result of 0 is Complete, and
     * any other code is Failed. A non-numeric appID makes Integer.parseInt throw
     * NumberFormatException, which the RemoteException catch does not handle.
     */
    private void doVerify(String refNum, String appID) {
        int responseCode = -1;
        ClearTransactionData();
        try {
            if (activity.service == null) {
                activity.trxStatus = MainActivity.TrxStatus.Failed;
                return;
            }
            responseCode = activity.service.VerifyTransaction(Integer.parseInt(appID), refNum, "");
            clientResponse.setRC(String.valueOf(responseCode));
            if (responseCode == 0) {
                activity.trxStatus = MainActivity.TrxStatus.Complete;
            } else {
                activity.trxStatus = MainActivity.TrxStatus.Failed;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // responseCode is still -1 when the remote call throws, so RC becomes "-1".
            clientResponse.setRC(String.valueOf(responseCode));
            activity.trxStatus = MainActivity.TrxStatus.Failed;
        }
    }

    /**
     * Same flow as doVerify, but it returns the service code to the caller; -1 means no service or
     * a failed remote call.
     */
    private int doReverse(String refNum, String appID) {
        int responseCode = -1;
        ClearTransactionData();
        try {
            if (activity.service == null) {
                activity.trxStatus = MainActivity.TrxStatus.Failed;
                return responseCode;
            }
            responseCode = activity.service.ReverseTransaction(Integer.parseInt(appID), refNum, "");
            clientResponse.setRC(String.valueOf(responseCode));
            if (responseCode == 0) {
                activity.trxStatus = MainActivity.TrxStatus.Complete;
            } else {
                activity.trxStatus = MainActivity.TrxStatus.Failed;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            clientResponse.setRC(String.valueOf(responseCode));
            activity.trxStatus = MainActivity.TrxStatus.Failed;
        }
        return responseCode;
    }

    /**
     * Decodes Base64 image text and prints it through the service. Only -1 from the service counts
     * as Failed, while any other code, such as 0 or 3, is Complete. RemoteException is declared
     * rather than caught, so it reaches onMessage.
     */
    private void doPrintBitmap(String imageString, String appID) throws RemoteException {
        ClearTransactionData();
        if (activity.service == null) {
            activity.trxStatus = MainActivity.TrxStatus.Failed;
            return;
        }
        // Invalid Base64 makes Base64.decode throw IllegalArgumentException. If the bytes are not
        // an image, decodeByteArray returns null, and that null is what gets passed to
        // PrintByBitmap.
        byte[] decodedString = Base64.decode(imageString, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        int responseCode = activity.service.PrintByBitmap(bitmap);
        clientResponse.setRC(String.valueOf(responseCode));

        if (responseCode == -1) {
            activity.trxStatus = MainActivity.TrxStatus.Failed;
        } else {
            activity.trxStatus = MainActivity.TrxStatus.Complete;
        }
    }

    /**
     * Launches a Tashim sale with the split parameter list as a string array extra.
     */
    private void doSaleTashim(int transType, String amount, String tashimParam, String appId) {
        ClearTransactionData();
        String resNum = UUID.randomUUID().toString();
        // split drops trailing empty entries: "a;b;c" gives three items, "a;b;" gives two, and ""
        // gives one empty string.
        String[] params = tashimParam.split(";");
        Intent intent = new Intent();

        intent.putExtra("Amount", amount);
        intent.putExtra("ResNum", resNum);
        intent.putExtra("AppId", appId);
        intent.putExtra("TransType", transType);
        intent.putExtra("Tashim", params);
        intent.putExtra("Timer", 60 * 1000);

        intent.setComponent(new ComponentName("ir.dorrora.android.smartpos", "ir.dorrora.android.smartpos.ThirdPartyActivity"));
        // The request code is Sale's value, not transType, so the result comes back under the same
        // code as a plain sale.
        activity.startActivityForResult(intent, ThirdPartyTransactionType.Sale.getValue());
    }

    /**
     * Blanks every result field on the activity before a request so values from the previous one
     * cannot appear in this reply. state becomes -1, so RC reads "-1" unless something overwrites
     * it; trxStatus is not touched here.
     */
    private void ClearTransactionData() {
        activity.state = -1;
        activity.refNum = "";
        activity.notSentAdviceRefNum = "";
        activity.resNum = "";
        activity.result = "";
        activity.terminalId = "";
        activity.cardNumber = "";
        activity.traceNumber = "";
        activity.dateTime = "";
        activity.amount = "";
        activity.amountAffective = "";
        activity.additionalData = "";
    }
    /**
     * Maps a printer status code to a message for getInfo. Both 0 and 18 give "Success", while
     * codes without a case, such as 5 or 255, fall to the default error message.
     */
    public static String statusCode2Str(int statusCode) {
        String message = "";
        switch(statusCode) {
            case 0:
            case 18:
                message = "Success";
                break;
            case 1:
                message = "پرینتر مشغول است";
                break;
            case 2:
                message = "پرینتر فاقد کاغذ می باشد";
                break;
            case 3:
                message = "فرمت بسته پرینت نامعتبر می باشد";
                break;
            case 4:
                message = "Printer malfunctions ";
                break;
            case 8:
                message = "Printer over heats ";
                break;
            case 9:
                message = "ولتاژ دستگاه برای پرینت پایین است";
                break;
            case 240:
                message = "Printing is unfinished ";
                break;
            case 252:
                message = " The printer has not installed font library ";
                break;
            case 254:
                message = " داده ی پرینت بیش از حد طولانی است";
                break;
            default:
                message = "در هنگام چاپ خطا رخ داده است";
        }

        return message;
    }
}
