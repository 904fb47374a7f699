/*
 * Turns transaction and device data into Android view trees, renders them to bitmaps and sends the
 * bitmaps to the terminal printer reached through MyApplication's SDK. Each constructor picks one
 * of three absPrint strategies (paper printing, barcode printing or on-screen view) and a matching
 * set of sizes. Every row, rule and bitmap built afterwards goes through that chosen strategy, so
 * the strategy must be set before any builder runs. Receipt builders such as generateBody add each
 * transaction's amounts into shared running totals, which generateCount later reads for the
 * summary. The bitmap-printing overloads initialise the printer, print one bitmap and turn any
 * exception into -1, while the static helpers map printer and third-party states to display text.
 */
package ir.dorrora.android.Controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.dorrora.android.Framework.CommonHelper.ServiceManager;
import ir.dorrora.android.Model.BillType;
import ir.dorrora.android.Model.DailyDateFilterItems;
import ir.dorrora.android.Model.Enums.PrintType;
import ir.dorrora.android.Model.ThirdPartyStatus;
import ir.dorrora.android.Model.TransactionType;
import ir.dorrora.android.Model.Transactions;
import ir.dorrora.android.SDK.DeviceType;
import ir.dorrora.servicewebsocket.MyApplication;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrintController {

    /**
     * Running totals shared across generateBody calls: counterBody counts transactions, amount
     * sums gross amounts, and discountAmount and netAmount split each amount into its discount and
     * paid parts. Nothing in this class resets them, so one controller instance accumulates every
     * transaction it renders, and generateCount must run after the bodies it summarises.
     */
    int counterBody = 0;
    long amount = 0;
    long discountAmount = 0;
    long netAmount = 0;
    /**
     * Size profile, overwritten by initPrintParam or initViewParam. LinearLayoutWidth is the fixed
     * row width used by ItemForPrint rows, width is the bitmap width used by ItemForBarcode, and
     * the three text sizes feed normal rows, bold totals and bill-payment amount bars.
     */
    int LinearLayoutWidth = 450;
    int width = 380;
    int textSize = 9;
    int textSizeBold = 12;
    int textSizeBold_billPayment = 14;
    private Context _context;
    private ServiceManager _serviceManager;
    private String[] orginalMenuItems;
    absPrint absPrint;
    /**
     * Field initialisers run in textual order, so this must stay above fullpath, whose initialiser
     * calls getSdCardDirectory and would otherwise dereference a null directory.
     */
    File sdCardDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/smartpos");
    /**
     * Computed once per instance; building it also creates the folder through getSdCardDirectory.
     */
    String fullpath = getSdCardDirectory().toString() + "/print.png";

    /**
     * Always uses the paper-printing strategy, whatever the transaction type.
     */
    public PrintController(Context context) {
        _context = context;
        _serviceManager = new ServiceManager(context);
        absPrint = new ItemForPrint();
        initPrintParam();
    }

    /**
     * isView takes precedence over everything else. Otherwise only a Sale with the
     * application-wide IsPrintBarcode flag set gets the barcode strategy, and every other
     * transaction type prints through ItemForPrint.
     */
    public PrintController(Context context, TransactionType type, boolean isView) {
        _context = context;
        _serviceManager = new ServiceManager(context);
        if (isView) {
            absPrint = new ItemForView();
            initViewParam();
        } else {
            if (type == TransactionType.Sale) {
                if (MyApplication.getInstance().IsPrintBarcode)
                    absPrint = new ItemForBarcode();
                else
                    absPrint = new ItemForPrint();
            } else {
                absPrint = new ItemForPrint();
            }
            initPrintParam();
        }
    }

    /**
     * Same selection as the type-based constructor, but the barcode choice comes from the caller's
     * flag instead of the application setting.
     */
    public PrintController(Context context, boolean isView, boolean IsPrintBarcode) {
        _context = context;
        _serviceManager = new ServiceManager(context);
        if (isView) {
            absPrint = new ItemForView();
            initViewParam();
        } else {
            if (IsPrintBarcode)
                absPrint = new ItemForBarcode();
            else
                absPrint = new ItemForPrint();
            initPrintParam();
        }
    }

    public File getSdCardDirectory() {
        // mkdir creates only the final path level, so the parent Pictures directory has to exist
        // already for the folder to be made.
        if (!sdCardDirectory.exists()) {
            sdCardDirectory.mkdir();
        }
        return sdCardDirectory;
    }

    /**
     * Screen profile with large text for on-screen display. It also replaces absPrint with a fresh
     * ItemForView, so the strategy and the sizes always match after this runs.
     */
    private void initViewParam() {
        absPrint = new ItemForView();
        LinearLayoutWidth = 450;
        width = 480;
        textSize = 20;
        textSizeBold = 20;
        textSizeBold_billPayment = 25;
    }

    private void initPrintParam() {
        // Three profiles. The device named A80 (compared case-insensitively) gets larger text and
        // a 300 px bitmap width, the second branch matches by reported device brand, and all other
        // terminals get the default sizes. The name test runs first, so an A80 takes its profile
        // whatever its brand.
        if (MyApplication.getInstance().SDK.getTerminal().getTermInfo().getDeviceName().toLowerCase()
                .equals("A80".toLowerCase())) {
            textSize = 16;
            textSizeBold = 21;
            textSizeBold_billPayment = 24;
            LinearLayoutWidth = 400;
            width = 300;
        }else if (MyApplication.getInstance().SDK.getTerminal().getTermInfo().getDeviceBrand() == DeviceType.PAX) {
            LinearLayoutWidth = 400;
            width = 380;
            textSize = 11;
            textSizeBold = 13;
            textSizeBold_billPayment = 15;
        } else {
            LinearLayoutWidth = 400;
            width = 380;
            textSize = 12;
            textSizeBold = 14;
            textSizeBold_billPayment = 13;
        }
    }

    /**
     * Returns the message that statusCode2Str gives for the printer's current status, or the
     * literal failure text when reading the status throws.
     */
    public static String CheckPrint() {
        String status = "";
        try {
            status = statusCode2Str(MyApplication.getInstance().SDK.getPrinter().getStatus());

        } catch (Exception e) {
            e.printStackTrace();

            status = "Faild";
        }
        return status;
    }

    /**
     * Init is called before every print, so each bitmap starts on a freshly initialised printer.
     * The result is whatever the SDK's Print returns, or -1 when either call throws; the exception
     * is swallowed, so callers must check the number.
     */
    public int Print(Bitmap _bitmap) throws Exception {
        int _result = -1;//Error

        try {
            MyApplication.getInstance().SDK.getPrinter().Init();
            _result = MyApplication.getInstance().SDK.getPrinter().Print(_bitmap);
        } catch (Exception e) {

            _result = -1;
        }

        return _result;
    }

    public int Print(List<Transactions> list, DailyDateFilterItems items, boolean isBlindTransactions) {
        return 1;
    }

    /**
     * Same steps and result as Print(Bitmap): Init, then Print, with -1 on any exception.
     */
    public int PrintSDK(Bitmap _bitmap) throws Exception {
        int _result = -1;//Error

        try {

            MyApplication.getInstance().SDK.getPrinter().Init();
            _result = MyApplication.getInstance().SDK.getPrinter().Print(_bitmap);
        } catch (Exception e) {

            _result = -1;
        }

        return _result;
    }

    public int PrintSDK(Transactions _transaction, PrintType printType, boolean serviceName) throws Exception {
        if (_transaction == null) {
            throw new Exception("parameter is null");
        }
        return 1;
    }

    /**
     * Renders plain text with the strategy's drawText at text size 25 into a 370 px wide bitmap
     * and prints it. A failure in Init, drawing or printing yields -1.
     */
    public int Print(String text) throws Exception {
        int _result = -1;//Error

        try {
            MyApplication.getInstance().SDK.getPrinter().Init();

            Bitmap b = absPrint.drawText(text, 25);

            _result = MyApplication.getInstance().SDK.getPrinter().Print(b);
        } catch (Exception e) {

            _result = -1;
        }

        return _result;
    }

    /**
     * Has two failure paths. If rendering the view throws (for example a zero-size measure, or a
     * context that is not an Activity under ItemForView), -1 comes back at once. Otherwise it
     * returns the result of Print(Bitmap), which has its own -1 handling.
     */
    public int Print(View view) throws Exception {
        int _result=-1;//Error
        Bitmap bitmap;
        try {

            bitmap = absPrint.createBitmap(_context, view);
        } catch (Exception e) {
            e.getStackTrace();
            return _result;
        }
        return Print(bitmap);
    }

    public int Print(int TraceNo, PrintType type, boolean Servicename) throws Exception {

        return 0;
    }

    public int Print(Transactions _transaction, PrintType printType, boolean serviceName) throws Exception {
        return 1;
    }

    //region Generate UI Items

    private String panGenerate(String message) {
        // Keeps the first six and last four characters around a fixed mask, e.g.
        // "1111222233334444" becomes "111122-**-4444". Null and empty input give an empty string.
        // Input shorter than six characters makes substring throw, and input of six to nine
        // characters repeats overlapping characters.
        if (message == null) return "";
        if (message.isEmpty()) return "";
        String start = message.substring(0, 6);
        String finish = message.substring(message.length() - 4);
        return start + "-**-" + finish;
    }

    /**
     * Left-pads the formatted amount with spaces to 27 characters so the figure sits at a fixed
     * position. For example, 1234567 formats as "1,234,567" (9 characters) and gets 18 spaces;
     * longer strings are not cut. NumberFormat with Locale.US groups with commas and keeps up to
     * three fraction digits of the double.
     */
    private View createAmount(double Amount) {
        String _amount = "";
        _amount = NumberFormat.getNumberInstance(Locale.US).format(Amount);
        int padding = 27 - _amount.length();
        for (int i = 0; i < padding; i++) {
            _amount = " " + _amount;

        }
        // The format places its third argument first, then the padded amount, then the first
        // argument, so the row reads title, amount, currency. The isTitle overload makes the text
        // bold and, because the text contains the amount title word, raises it to textSizeBold.
        // White text on a black background prints as an inverted bar.
        LinearLayout linear = absPrint.createLinearOneCol(String.format(" %3$s %2$s %1$s", "ریال", _amount, "مبلغ"), Color.WHITE, true);
        linear.setBackgroundColor(Color.BLACK);
        return linear;
    }

    /**
     * Pads only to 10 characters, e.g. "1,234,567" gets one space. The text is sized with
     * textSizeBold_billPayment through the explicit-size overload, so this bar follows the
     * profile's bill-payment size rather than textSizeBold.
     */
    private View createAmount(double Amount, String AmountTitle) {
        String _amount = "";
        _amount = NumberFormat.getNumberInstance(Locale.US).format(Amount);
        int padding = 10 - _amount.length();
        for (int i = 0; i < padding; i++) {
            _amount = " " + _amount;

        }
        LinearLayout linear = absPrint.createLinearOneCol(String.format(" %3$s %2$s %1$s", "ریال", _amount, AmountTitle), Color.WHITE, textSizeBold_billPayment);
        linear.setBackgroundColor(Color.BLACK);
        return linear;
    }

    /**
     * Builds the same inverted bar with a fixed title word. Because that word is one of the two
     * that the title variant of createLinearRows looks for, the text is raised to textSizeBold.
     */
    private View createAmountAff(double Amount, String AmountTitle) {
        String _amount = "";
        _amount = NumberFormat.getNumberInstance(Locale.US).format(Amount);
        int padding = 10 - _amount.length();
        for (int i = 0; i < padding; i++) {
            _amount = " " + _amount;

        }
        LinearLayout linear = absPrint.createLinearOneCol(String.format(" %3$s %2$s %1$s", "ریال", _amount, "پرداختی         "), Color.WHITE, true);
        linear.setBackgroundColor(Color.BLACK);
        return linear;
    }

    /**
     * Left-pads with zeros to 12 characters, e.g. "12345" becomes "000000012345". Null or empty
     * input yields an empty string. A value longer than 12 makes the loop bound negative, so it is
     * returned unchanged.
     */
    private String generateRefrenceNumber(String refrence) {
        if (refrence == null) return "";
        if (refrence.isEmpty()) return "";
        if (refrence.length() == 12) return refrence;
        String out = refrence;
        for (int i = 0; i < (12 - refrence.length()); i++) {
            out = "0" + out;
        }
        return out;
    }

    /**
     * Joins the padded reference number and the trace with a slash, e.g. "12345" and 7 give
     * "000000012345/7". A null trace is appended as the text "null" by string concatenation.
     */
    private LinearLayout generateRefrenceWithTrace(String refNo, Integer trace) {
        return absPrint.createLinearTwoCol(generateRefrenceNumber(refNo) + "/" + trace,
                "مرجع/پیگیری");
    }

    /**
     * Stacks a black rule, the strategy's footer text row, then blank single-column rows as
     * trailing spacing. An A80 gets two extra blank rows and an A920 one extra, matched on the
     * case-insensitive device name.
     */
    private View generateFooter() {
        LinearLayout contanier = absPrint.createLinearLayout(LinearLayout.VERTICAL);

        View line = absPrint.createLine();

        LinearLayout footerLogo = absPrint.createLinearFooterLogo();

        LinearLayout lineEmpty1 = absPrint.createLinearOneCol("", -1);
        LinearLayout lineEmpty2 = absPrint.createLinearOneCol("", -1);
        LinearLayout lineEmpty3 = absPrint.createLinearOneCol("", -1);
        LinearLayout lineEmpty4 = absPrint.createLinearOneCol("", -1);
        LinearLayout lineEmpty5 = absPrint.createLinearOneCol("", -1);
        LinearLayout lineEmpty6 = absPrint.createLinearOneCol("", -1);
        LinearLayout lineEmpty7 = absPrint.createLinearOneCol("", -1);

        contanier.addView(line);
        contanier.addView(footerLogo);
        contanier.addView(lineEmpty1);
        contanier.addView(lineEmpty2);
        if (MyApplication.getInstance().SDK.getTerminal().getTermInfo().getDeviceName().toLowerCase()
                .equals("A80".toLowerCase())) {
            contanier.addView(lineEmpty3);
            contanier.addView(lineEmpty4);
        }
        if (MyApplication.getInstance().SDK.getTerminal().getTermInfo().getDeviceName().toLowerCase()
                .equals("A920".toLowerCase())) {
            contanier.addView(lineEmpty3);
        }

        return contanier;
    }

    /**
     * Merchant copies get a rule and a customer-signature row before the common footer; every
     * other print type goes straight to the common footer.
     */
    private View generateFooter(PrintType printType) {
        LinearLayout contanier = absPrint.createLinearLayout(LinearLayout.VERTICAL);
        View line = absPrint.createLine();

        LinearLayout signature = absPrint.createLinearOneCol("امضا مشتری", textSize);

        if (printType == PrintType.Merchant) {
            contanier.addView(line);
            contanier.addView(signature);
        }
        contanier.addView(generateFooter());

        return contanier;
    }

    private List<View> generateCount(Transactions transactions) {
        // Count and total rows come from the instance totals, so the output reflects every
        // generateBody call made on this controller so far.
        LinearLayout output1 = absPrint.createLinearTwoCol(String.valueOf(counterBody), "تعداد تراکنشها");
        // %2$s before %1$s puts the grouped amount ahead of the currency label, and the padding
        // spaces keep it clear of the bar's edges.
        String output2_val = String.format("  %2$s   %1$s ", "ریال",
                NumberFormat.getNumberInstance(Locale.US).format(amount));
        String output2_com = String.format("جمع کل");

        LinearLayout output2 = absPrint.createLinearTwoCol(output2_val, output2_com, Color.WHITE, textSizeBold);
        output2.setBackgroundColor(Color.BLACK);

        //region List
        List<View> views = new ArrayList<View>();
        views.add(output1);
        views.add(output2);
        //endregion

        if (discountAmount > 0) {
            // Reached only when the summed discounts are positive. With no discount the summary
            // has just the count row and the total bar, in that order; otherwise the discount bar
            // and the net-paid bar follow.
            String dis_tit = String.format("جمع تخفیف");
            String _val = String.format("  %2$s   %1$s ", "ریال",
                    NumberFormat.getNumberInstance(Locale.US).format(discountAmount));
            LinearLayout disLinear = absPrint.createLinearTwoCol(_val, dis_tit, Color.WHITE, textSizeBold);
            disLinear.setBackgroundColor(Color.BLACK);

            String pardakhti_tit = String.format("جمع پرداختی");
            String _pardakhti_val = String.format("  %2$s   %1$s ", "ریال",
                    NumberFormat.getNumberInstance(Locale.US).format(netAmount));
            LinearLayout pardakhtiLinear = absPrint.createLinearTwoCol(_pardakhti_val, pardakhti_tit, Color.WHITE, textSizeBold);
            pardakhtiLinear.setBackgroundColor(Color.BLACK);
            views.add(disLinear);
            views.add(pardakhtiLinear);
        }

        return views;
    }

    /**
     * Builds one transaction's block and, as a side effect, adds that transaction to the shared
     * totals, so rendering the same transaction twice counts it twice. With printServiceName set,
     * a service-name row comes first. A bill payment whose bill type splits on '@' into exactly
     * four parts uses the fourth part as a 1-based BillType index, e.g. "a@b@c@2" selects
     * BillType.values()[1]; other bills and all other transactions get the type-only name.
     */
    private View generateBody(Transactions transactions, boolean printServiceName) {

        LinearLayout contanier = absPrint.createLinearLayout(LinearLayout.VERTICAL);
        if (printServiceName)
            if (transactions.getTransactionType() == TransactionType.BillPayment.getValue()) {

                String[] arr = transactions.getBillType().split("@");

                if (arr.length == 4)
                    contanier.addView(absPrint.createLinearOneCol("" + _serviceManager.GetServiceName(TransactionType.values()[transactions.getTransactionType()],
                            BillType.values()[Integer.parseInt(arr[3]) - 1]), textSize));
                else
                    contanier.addView(absPrint.createLinearOneCol("" + _serviceManager.GetServiceName(TransactionType.values()[transactions.getTransactionType()]), textSize));

            } else {
                contanier.addView(absPrint.createLinearOneCol("" + _serviceManager.GetServiceName(TransactionType.values()[transactions.getTransactionType()]), textSize));
            }
        // The shift row always shows 0, and the serial is zero-padded to six characters by
        // checkDigitSerialNumber.
        contanier.addView(absPrint.createLinearTwoCol("0", "شماره شیفت"));
        contanier.addView(absPrint.createLinearTwoCol(checkDigitSerialNumber(transactions.getSerialNumber()), "سریال تراکنش"));

        //region AMOUNT
        amount += transactions.getAmount();
        // A positive affAmount is the amount actually paid, and the gap to the gross amount goes
        // to discountAmount. For example, amount 100000 with affAmount 90000 adds 10000 to the
        // discount and 90000 to the net. Without one, the whole amount counts as net.
        if (transactions.getAffAmount() > 0) {
            discountAmount += (transactions.getAmount() - transactions.getAffAmount());
            netAmount += transactions.getAffAmount();
        } else {
            netAmount += transactions.getAmount();
        }
        counterBody++;
        //endregion

        //region DEFINE VARIABLE

        String output2_com = "مبلغ";
        // This per-transaction amount bar uses the profile's normal textSize, unlike the summary
        // bars, which use textSizeBold.
        String output2_val = String.format("  %2$s   %1$s ", "ریال",
                NumberFormat.getNumberInstance(Locale.US).format(transactions.getAmount()));
        LinearLayout output2 = absPrint.createLinearTwoCol(output2_val, output2_com, Color.WHITE, textSize);
        output2.setBackgroundColor(Color.BLACK);

        //endregion

        View output3;

        LinearLayout output5 = absPrint.createLinearTwoCol(generateRefrenceNumber(transactions.getReferenceNumber()), "شماره مرجع");

        // The masked card number comes from panGenerate, so a PAN shorter than six characters
        // throws while the block is being built.
        LinearLayout output7 = absPrint.createLinearTwoCol(panGenerate(transactions.getPan()), "نمونه");

        output3 = absPrint.createLine();

        // Printed order, after the service name, shift and serial: reference number, masked PAN,
        // amount bar, then a separator line.
        contanier.addView(output5);
        contanier.addView(output7);
        contanier.addView(output2);
        contanier.addView(output3);

        return contanier;
    }

    private View BlankLine() {
        // A 5 px black rule like createLine, but with a 20 px top margin. The margin is applied by
        // reading the attached params back, changing them and setting them again.
        View blankLine = new View(_context);
        blankLine.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 5));
        blankLine.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) blankLine.getLayoutParams();
        params.setMargins(0, 20, 0, 0);
        blankLine.setLayoutParams(params);
        return blankLine;
    }

    private View generateAddReciptData(String text) {

        // Wraps free text in a single centred row at the profile text size, inside its own
        // vertical container.
        LinearLayout contanier = absPrint.createLinearLayout(LinearLayout.VERTICAL);

        LinearLayout output1 = absPrint.createLinearOneCol(text, textSize);

        contanier.addView(output1);
        return contanier;
    }

    private String checkDigitSerialNumber(String traceNumber) {

        // Zero-pads to at least six characters, e.g. "42" becomes "000042"; six or more characters
        // are returned unchanged. A null serial throws on length().
        if(traceNumber.length() >=6)
            return  traceNumber;

        int padding = 6 - traceNumber.length();
        for(int i=0; i< padding ; i++){
            traceNumber = "0"+traceNumber;
        }
        return traceNumber;
    }

    private void generateFialedResponseCode(Transactions transactions) {
        // Writes a display description into the transaction according to its switch response code,
        // changing the object in place. Zero returns before the switch and leaves the description
        // as it is, and so do 109 and 200. Several codes share one message (1, 43, 90, 34, 19 and
        // 63 use the same text as 40), and any code not listed gets the default message.
        if (transactions.getSwitchResponseCode() == 0) {
            return;
        }

        switch (transactions.getSwitchResponseCode()) {

            case 1:
            case 43:
            case 90:
            case 34:
            case 19:
            case 63:
                transactions.setSwitchResponseDescription("عملیات ناموفق");
                break;

            case 6:
                transactions.setSwitchResponseDescription("اطلاعات کالا نامعتبر");
                break;

            case 53:
                transactions.setSwitchResponseDescription("وضعیت حساب نامعتبر");
                break;

            case 15:
            case 52:
            case 54:
            case 33:
                transactions.setSwitchResponseDescription("کارت نا معتبر است");
                break;

            case 51:
                transactions.setSwitchResponseDescription("عدم موجودی کافی");
                break;

            case 55:
                transactions.setSwitchResponseDescription("رمز نامعتبر است");
                break;

            case 56:
                transactions.setSwitchResponseDescription("کارت نا معتبر است");
                break;

            case 40:
                transactions.setSwitchResponseDescription("عملیات ناموفق");
                break;

            case -1:
                transactions.setSwitchResponseDescription("خطای دستگاه");
                break;

            case 109:
            case 200:
                break;

            case 41:
            case 42:
            case 44:
            case 39:
                transactions.setSwitchResponseDescription("کارت نا معتبر است");
                break;


            default:
                transactions.setSwitchResponseDescription("تراکنش نامعتبر است");
        }


    }


    public static String generateResponseForThirdParty(Transactions transactions) {
        // Non-sale transactions and sales without a third-party request id return the stored
        // description unchanged. A sale that has a request id but whose completion status is not
        // ThirdPartyStatus.complete gets a suffix appended that marks it as not final.
        if (transactions.getTransactionType() != TransactionType.Sale.getValue())
            return transactions.getSwitchResponseDescription();

        if (!(transactions.getThirdPartyRequestId() == null || TextUtils.isEmpty(transactions.getThirdPartyRequestId()))) {
            if (transactions.getIsCompleteThirdParty() == ThirdPartyStatus.complete.getId()) {
                return transactions.getSwitchResponseDescription();
            } else {
                return transactions.getSwitchResponseDescription() + " - غیر قطعی";
            }
        }

        return transactions.getSwitchResponseDescription();
    }

    public static boolean isCompleteSuccess(Transactions transactions) {
        // Applies the same test as generateResponseForThirdParty as a boolean. It is false only
        // for a sale with a non-empty third-party request id whose completion status differs from
        // complete; every other case is true.
        if (transactions.getTransactionType() != TransactionType.Sale.getValue())
            return true;
        if (!(transactions.getThirdPartyRequestId() == null || TextUtils.isEmpty(transactions.getThirdPartyRequestId()))) {
            return transactions.getIsCompleteThirdParty() == ThirdPartyStatus.complete.getId();
        }

        return true;
    }

    // Maps a printer status code to a readable message
    public static String statusCode2Str(int status) {
        // 0 and 18 both count as success. Any code not listed, such as 5, falls to the generic
        // printing-error message, and callers show the returned text as it is.
        switch (status) {
            case 0:
            case 18:
                return "Success";
            case 1:
                return "پرینتر مشغول است";
            case 2:
                return "پرینتر فاقد کاغذ می باشد";
            case 3:
                return "فرمت بسته پرینت نامعتبر می باشد";
            case 4:
                return "Printer malfunctions ";
            case 8:
                return "Printer over heats ";
            case 9:
                return "ولتاژ دستگاه برای پرینت پایین است";
            case 240:
                return "Printing is unfinished ";
            case 252:
                return " The printer has not installed font library ";
            case 254:
                return " داده ی پرینت بیش از حد طولانی است";
            default:
                return "در هنگام چاپ خطا رخ داده است";
        }
    }

    /**
     * Barcode-printer strategy: rows fill their parent, and bitmaps use the fixed profile width
     * instead of screen metrics.
     */
    class ItemForBarcode extends absPrint {
        @Override
        public TextView createTextView(String text, int gravity, int color) {
            // Weight starts at 1, so left and centred columns share space equally. A right column
            // (the label) gets 0.6 under 15 characters and 2 otherwise, and the zero base width
            // lets the weights alone split the row. Text size 11 is only a default, which the
            // tagged createLinearRows overrides.
            float weight=1;
            TextView textView = new TextView(_context);

            if (gravity == Gravity.RIGHT)
                if (text.length() < 15)
                    weight = 0.6f;
                else
                    weight = 2;
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
            textView.setTextColor(color);
            textView.setText(text);
            textView.setGravity(gravity);
            textView.setTextSize(11);
            return textView;

        }

        @Override
        public LinearLayout createLinearLayout(int orientation) {
            LinearLayout layout = new LinearLayout(_context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            layout.setLayoutParams(params);
            layout.setOrientation(orientation);
            return layout;
        }

        @Override
        public Bitmap createBitmap(Context context, View v) {
            // Measures at exactly the profile width with unbounded height, then sizes the bitmap
            // to that width and the measured height. The white fill goes down before drawing so
            // uncovered areas come out white. A view that measures to zero height makes
            // Bitmap.createBitmap throw, which Print(View) turns into -1.
            int measuredWidth, measuredHeight;
            // The profile's width across, and the natural height down.
            measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            v.measure(measuredWidth, measuredHeight);
            Bitmap b = Bitmap.createBitmap(width, v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            c.drawColor(Color.WHITE);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(c);

            return b;
        }

        @Override
        public LinearLayout createLinearLogo() {
            // A fixed 350 by 60 image slot, centred inside a row pinned to the profile width.
            LinearLayout layout = createLinearLayout(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            layout.setGravity(Gravity.CENTER);
            layout.setLayoutParams(params);
            layout.setMinimumWidth(width);
            ImageView imageView = new ImageView(_context);
            LinearLayout.LayoutParams params_img = new LinearLayout.LayoutParams(
                    350, 60);
            params_img.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(params_img);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            layout.addView(imageView);

            return layout;
        }

        @Override
        public LinearLayout createLinearFooterLogo() {
            // absPrint here resolves to the controller's field, the strategy currently chosen. The
            // format uses its second argument before the first, so the two values print in the
            // reverse order of the call; all three strategies build this same footer text.
            return absPrint.createLinearOneCol(String.format("    شرکت نمونه  %2$s - %1$s",
                    "000", "12345"), textSize);
        }
    }

    /**
     * Paper-printing strategy: each text view and row is measured and laid out as soon as it is
     * created, rows take the fixed LinearLayoutWidth, and bitmaps take the view's measured content
     * size.
     */
    class ItemForPrint extends absPrint {

        @Override
        public TextView createTextView(String text, int gravity, int color) {
            // A right column (the label) gets weight 0.5 under 15 characters and 2 otherwise, and
            // all other columns get 1. For example, a 10-character label beside a value leaves the
            // value two thirds of the row. The 1 px base width leaves the split to the weights.
            float weight;
            TextView textView = new TextView(_context);
            if (gravity == Gravity.RIGHT)
                if (text.length() < 15)
                    weight = 0.5f;
                else
                    weight = 2;
            else
                weight = 1;
            textView.setLayoutParams(new LinearLayout.LayoutParams
                    (1, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
            textView.setTextColor(color);
            textView.setText(text);
            textView.setTextSize(12);
            textView.setDrawingCacheEnabled(true);
            textView.setGravity(gravity);

            // Pre-measuring with unbounded specs gives the text view a size before it is added to
            // a row.
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());

            return textView;
        }

        @Override
        public LinearLayout createLinearLayout(int orientation) {

            // Rows get the fixed LinearLayoutWidth (400 in every print profile) and are laid out
            // right away at their own unbounded size.
            LinearLayout layout = new LinearLayout(_context);
            layout.setLayoutParams(new LinearLayout.LayoutParams
                    (LinearLayoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(orientation);

            layout.setDrawingCacheEnabled(true);
            layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

            return layout;
        }

        @Override
        public Bitmap createBitmap(Context context, View v) {
            // Screen metrics come from the context when it is an Activity. If the cast or the
            // lookup throws, the exception is ignored and the metrics stay zero. The raw pixel
            // counts are passed as measure specs; as small positive ints their mode bits are
            // UNSPECIFIED, so the view measures to its content and the bitmap takes that measured
            // size. A zero-size result makes createBitmap throw, which Print(View) reports as -1.
            Bitmap bitmap;
            DisplayMetrics dm = new DisplayMetrics();
            try {
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            } catch (Exception e) {

            }
            v.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            v.measure(dm.widthPixels, dm.heightPixels);

            v.layout(0, 0, dm.widthPixels, dm.heightPixels);
            v.buildDrawingCache();

            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);

            c.drawColor(Color.WHITE);
            v.draw(c);

            return bitmap;
        }

        @Override
        public LinearLayout createLinearLogo() {
            // On a display 480 px wide the logo row gets a 50 px start margin; on any other width
            // it gets a 70 px end margin. The row holds one ImageView with no image assigned.
            LinearLayout layout = createLinearLayout(LinearLayout.HORIZONTAL);
            DisplayMetrics dm = new DisplayMetrics();
            try {
                ((Activity) _context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            } catch (Exception e) {

            }
            int measuredHeight = dm.heightPixels;
            int measuredWidth = dm.widthPixels;

            if (measuredWidth == 480) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.setMarginStart(50);
                layout.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.setMarginEnd(70);
                layout.setLayoutParams(params);
            }

            layout.addView(new ImageView(_context));
            return layout;
        }

        @Override
        public LinearLayout createLinearFooterLogo() {
            return absPrint.createLinearOneCol(String.format("    شرکت نمونه  %2$s - %1$s",
                    "000", "12345"), textSize);
        }
    }

    /**
     * On-screen strategy: rows match their parent's width, text is 20, and views are not measured
     * in advance as ItemForPrint's are.
     */
    class ItemForView extends absPrint {
        @Override
        public TextView createTextView(String text, int gravity, int color) {
            float weight;
            TextView textView = new TextView(_context);
            if (gravity == Gravity.RIGHT)
                if (text.length() < 15)
                    weight = 0.5f;
                else
                    weight = 2;
            else
                weight = 1;
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
            textView.setTextColor(color);
            textView.setText(text);
            textView.setDrawingCacheEnabled(true);
            textView.setGravity(gravity);
            textView.setTextSize(20);
            return textView;
        }

        @Override
        public LinearLayout createLinearLayout(int orientation) {
            LinearLayout layout = new LinearLayout(_context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(orientation);
            return layout;
        }

        @Override
        public Bitmap createBitmap(Context context, View v) {
            // Unlike ItemForPrint, the Activity cast is not guarded, so a non-Activity context
            // throws ClassCastException out of this method, which Print(View) turns into -1.
            // Otherwise it follows the same measure, layout and white-fill steps.
            Bitmap bitmap;
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            v.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // size your view
            v.measure(dm.widthPixels, dm.heightPixels);

            // and lay it out
            v.layout(0, 0, dm.widthPixels, dm.heightPixels);

            // create a bitmap
            v.buildDrawingCache();
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            // create a canvas on that bitmap
            Canvas c = new Canvas(bitmap);

            // set a color
            c.drawColor(Color.WHITE);

            // and finally draw the view on the canvas
            v.draw(c);
            return bitmap;
        }

        @Override
        public LinearLayout createLinearLogo() {
            // Returns an empty horizontal row, so on screen the logo position shows nothing.
            LinearLayout layout = createLinearLayout(LinearLayout.HORIZONTAL);
            return layout;
        }

        @Override
        public LinearLayout createLinearFooterLogo() {
            return absPrint.createLinearOneCol(String.format("    شرکت نمونه  %2$s - %1$s",
                    "000", "12345"), textSize);
        }
    }

    View printSerial() {

        // Builds a device-information report in this order: logo, title, rule, two connection
        // rows, serial, part number, a fixed software-name row, version, then the common footer.
        // When the application reports dial-up, three 5 px white spacer lines go between the
        // connection rows and the serial row.
        LinearLayout contanier = absPrint.createLinearLayout(LinearLayout.VERTICAL);

        LinearLayout logo = absPrint.createLinearLogo();
        LinearLayout contanier_id_name = absPrint.createLinearOneCol("گزارش اطلاعات دستگاه", textSize);
        View line = absPrint.createLine();
        boolean isDialUp = MyApplication.getInstance().isDialUp;
        LinearLayout contanier_network = absPrint.createLinearTwoCol("Network", "نوع ارتباط جاری");
        LinearLayout contanier_priority = absPrint.createLinearTwoCol("شبکه", "اولویت ارتباط");
        LinearLayout contanier_serial = absPrint.createLinearTwoCol(MyApplication.getInstance().SDK.getTerminal().getTermInfo().getDeviceSerial()
                , "سریال دستگاه");
        LinearLayout contanier_model = absPrint.createLinearTwoCol(MyApplication.getInstance().PartNumber
                , "کد محصول");
        LinearLayout contanier_version = absPrint.createLinearTwoCol("Example App", "نرم افزار");
        LinearLayout contanier_versin_v = absPrint.createLinearTwoCol(MyApplication.getInstance().VersionNumber
                , "نسخه");

        contanier.addView(logo);
        contanier.addView(contanier_id_name);
        contanier.addView(line);

        contanier.addView(contanier_network);
        contanier.addView(contanier_priority);
        if (MyApplication.getInstance().isDialUp) {
            contanier.addView(absPrint.createEmptyLine());
            contanier.addView(absPrint.createEmptyLine());
            contanier.addView(absPrint.createEmptyLine());
        }
        contanier.addView(contanier_serial);
        contanier.addView(contanier_model);
        contanier.addView(contanier_version);
        contanier.addView(contanier_versin_v);

        contanier.addView(generateFooter());

        return contanier;

    }

    //endregion

    //region Class Define

    abstract class absPrint {

        int footerHeigh = 80;

        /**
         * Strategy contract: subclasses decide text-view weights and sizes, row width, how a view
         * becomes a bitmap, and the logo and footer rows. The shared row builders below call
         * createTextView and createLinearLayout, so their output follows whichever subclass is
         * active.
         */
        public abstract TextView createTextView(String text, int gravity, int color);

        public abstract LinearLayout createLinearLayout(int horizontal);

        public abstract Bitmap createBitmap(Context context, View v);

        public abstract LinearLayout createLinearLogo();

        public abstract LinearLayout createLinearFooterLogo();

        public View createLargeTextView(String text) {
            // Full-width black text at size 18, independent of the size profile.
            TextView textView = new TextView(_context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setText(text);
            textView.setTextSize(18);
            textView.setTextColor(Color.BLACK);
            return textView;
        }

        public Bitmap drawText(String text, int textSize) {
            // Get text dimensions
            TextPaint textPaint = new TextPaint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(textSize);

            StaticLayout mTextLayout = new StaticLayout(text, textPaint, 370, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            // Create bitmap and canvas to draw to
            Bitmap b = Bitmap.createBitmap(370, mTextLayout.getHeight(), Bitmap.Config.RGB_565);
            Canvas c = new Canvas(b);

            // Draw background
            Paint paint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            c.drawPaint(paint);

            // Draw text
            c.save();
            c.translate(0, 0);
            mTextLayout.draw(c);
            c.restore();
            return b;
        }

        public void AddChild(LinearLayout contanier, View... views) {
            // Adds the views in argument order, which becomes their top-to-bottom or left-to-right
            // order in the container.
            for (View v : views) {
                contanier.addView(v);
            }
        }

        public View createLine() {
            // A 5 px black rule spanning the row; createEmptyLine below is the same shape in
            // white, used as a gap.
            View view = new View(_context);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 5));
            view.setBackgroundColor(Color.BLACK);
            return view;
        }

        public View createEmptyLine() {
            View view = new View(_context);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 5));
            view.setBackgroundColor(Color.WHITE);
            return view;
        }

        public LinearLayout createLinearOneCol(String col, int color,
                                               int textSize) {

            // Every one-column overload routes to a createLinearRows variant with one column,
            // which centres the text. They differ only in colour, tag, and whether the size is
            // explicit or comes from the bold-title rule.
            return createLinearRows(null, 1, color, textSize, col);
        }

        public LinearLayout createLinearOneCol(String tag, String col,
                                               int textSize) {

            return createLinearRows(tag, 1, Color.BLACK, textSize, col);
        }

        public LinearLayout createLinearOneCol(String col, int textSize) {

            return createLinearRows(null, 1, Color.BLACK, textSize, col);
        }

        public LinearLayout createLinearOneCol(String col, int color,
                                               boolean isTitle) {
            return createLinearRows(1, color, isTitle, col);
        }

        public LinearLayout createLinearTwoCol(String col1, String col2) {

            // In two-column rows col1 is the left-aligned value and col2 the right-aligned label;
            // without an explicit size they use the profile's textSize.
            return createLinearRows(null, 2, Color.BLACK, textSize, col1, col2);
        }

        public LinearLayout createLinearTwoCol(String col1, String col2,
                                               int color, int textSize) {
            return createLinearRows(null, 2, color, textSize, col1, col2);
        }

        public LinearLayout createLinearRows(String tag, int numberOfCols,
                                             int color, int textSize, String... Cols) {
            // Builds one horizontal row. The first column is centred when it is alone and
            // left-aligned otherwise, and later columns are right-aligned. Each column's size is
            // reset to textSize after createTextView applied its own default, and only the first
            // column carries the tag. Cols must hold at least numberOfCols strings or the index
            // throws; extra strings are ignored.
            LinearLayout linearLayout = createLinearLayout(LinearLayout.HORIZONTAL);

            TextView tv = null;
            for (int i = 1; i <= numberOfCols; i++) {
                if (i == 1) {
                    if (numberOfCols == 1) {
                        tv = createTextView(Cols[i - 1], Gravity.CENTER, color);
                    } else {
                        tv = createTextView(Cols[i - 1], Gravity.LEFT, color);
                    }
                    tv.setTextSize(textSize);
                    tv.setTag(tag);
                    linearLayout.addView(tv);
                } else {
                    tv = createTextView(Cols[i - 1], Gravity.RIGHT, color);
                    tv.setTextSize(textSize);
                    linearLayout.addView(tv);
                }
            }

            return linearLayout;
        }

        public LinearLayout createLinearRows(int numberOfCols, int color,
                                             boolean isTitle, String... Cols) {
            // Title variant. When isTitle is set, the first column turns bold, and it is raised to
            // textSizeBold only when its text contains one of the two checked words; otherwise its
            // size stays at the subclass default. From the second column on, the previous column
            // (temp_tv) is made bold. So in a two-column row the first column is bold whatever
            // isTitle says, while the right column stays regular.
            LinearLayout linearLayout = createLinearLayout(LinearLayout.HORIZONTAL);

            TextView tv = null;
            TextView temp_tv = null;
            for (int i = 1; i <= numberOfCols; i++) {
                if (i == 1) {
                    if (numberOfCols == 1) {
                        tv = createTextView(Cols[i - 1], Gravity.CENTER, color);
                    } else {
                        tv = createTextView(Cols[i - 1], Gravity.LEFT, color);
                    }

                    if (isTitle) {
                        tv.setTypeface(null, Typeface.BOLD);
                        if (tv.getText().toString().contains("مبلغ") || tv.getText().toString().contains("پرداختی"))
                            tv.setTextSize(textSizeBold);
                    }
                    linearLayout.addView(tv);
                } else {
                    temp_tv.setTypeface(null, Typeface.BOLD);
                    tv = createTextView(Cols[i - 1], Gravity.RIGHT, color);
                    linearLayout.addView(tv);
                }
                temp_tv = tv;
            }

            return linearLayout;
        }

        public ImageView createImageView(int resourceId, int gravity, int width, int height) {
            // A zero width or height means wrap content, and a positive value is used as pixels,
            // e.g. (120, 0) gives a 120 px wide view of natural height. Negative values reach the
            // last branch unchanged, so (-1, -2) yields MATCH_PARENT by WRAP_CONTENT. However (-1,
            // 0) yields a zero-height view, because zero means wrap only when the other side is
            // zero or positive.
            ImageView iv = new ImageView(_context);
            LinearLayout.LayoutParams params = null;
            if (width == 0 && height == 0)
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            else if (width > 0 && height == 0)
                params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            else if (width == 0 && height > 0)
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
            else
                params = new LinearLayout.LayoutParams(width, height);

            iv.setLayoutParams(params);

            // The resource is set as the background, so it stretches to the view bounds instead of
            // being scaled as an image source.
            iv.setBackgroundResource(resourceId);
            return iv;
        }
    }

    //endregion

    public int Print(String TraceNo, PrintType type, boolean Servicename) throws Exception {
        return 0;
    }

    public int Print(List<Transactions> list, DailyDateFilterItems items, boolean isBlindTransactions, boolean unused) {
        return 1;
    }

    public void Test() {
    }


}
