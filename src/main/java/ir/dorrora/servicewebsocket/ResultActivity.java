/*
 * Builds a receipt screen from the launching Intent's extras and prints it while the activity is
 * being created. onCreate binds to an external proxy service and looks up the layout's views.
 * makeReceipt then fills those views, hiding any whose extra is missing, empty or zero, and adds
 * one table row per item. doPrintreceipt renders the whole root view into a bitmap, makes it
 * grayscale and sends it to the Printer singleton before finishing. The grayscale image stays in
 * bwBitmap so doPrint can send it again, and the binding opened in onCreate is released in
 * onDestroy.
 */
package ir.dorrora.servicewebsocket;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import ir.dorrora.android.SDK.NewLand.Printer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;

public class ResultActivity extends AppCompatActivity {
    /**
     * Created in initService and handed to unbindService in onDestroy.
     */
    private MyServiceConnection connection;
    ImageView imgView;
    Bitmap bitmap;
    FileInputStream fStream;
    ConstraintLayout lyt;
    TextView factorNum;
    TextView dateTime;
    TextView customerName;
    TextView phoneNumber;
    TextView waiterName;
    TextView tableName;
    TextView guestQty;
    TextView description;
    TextView tax;
    TableLayout itemTable;
    TableRow tr;
    View v;
    TextView sumQty;
    TextView sumPrice;
    TextView price;
    TextView creditPrice;
    TextView serviceAmount;
    TextView rountAmount;
    TextView discountAmount;
    TextView site;
    TextView restaurantName;
    Bitmap b=null;
    NumberFormat format;
    /**
     * Grayscale receipt image set by doPrintreceipt and printed again by doPrint; it stays null
     * until doPrintreceipt reaches that step.
     */
    Bitmap bwBitmap;
    /**
     * Intent extras, assigned in onCreate before makeReceipt reads them.
     */
    Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        /* call initService() method */
        initService();
        // Views must be looked up before makeReceipt writes to them, or every field it touches is
        // still null.
        initItems();
        // If the Intent has no extras this is null, and the first bundle.get in makeReceipt throws
        // into its outer catch, so the layout keeps its default texts.
        bundle=getIntent().getExtras();
        /* call makeReceipt() method */
        makeReceipt();
        // Runs inside onCreate, before the activity is first drawn, which is why doPrintreceipt
        // measures and lays out the views itself.
        doPrintreceipt();
    }
    private void initItems() {
        lyt = findViewById(R.id.mainLayout);
        factorNum = findViewById(R.id.factorTxt);
        dateTime = findViewById(R.id.dateTxt);
        customerName = findViewById(R.id.customerName);
        phoneNumber = findViewById(R.id.phoneNumber);
        waiterName = findViewById(R.id.waiterName);
        tableName = findViewById(R.id.tableName);
        guestQty = findViewById(R.id.guestQty);
        description = findViewById(R.id.description);
        tax = findViewById(R.id.tax);
        site = findViewById(R.id.site);
        itemTable = findViewById(R.id.itemTable);
        sumQty = findViewById(R.id.sumQty);
        sumPrice = findViewById(R.id.sumPrice);
        creditPrice = findViewById(R.id.creditPrice);
        serviceAmount = findViewById(R.id.serviceAmount);
        price = findViewById(R.id.price);
        rountAmount = findViewById(R.id.roundAmount);
        discountAmount = findViewById(R.id.discountAmount);
        restaurantName=findViewById(R.id.restaurantName);
        tr = findViewById(R.id.tableRow);
        imgView = findViewById(R.id.logo);
        // Locale-default grouping format used for every amount; for example 1250000 becomes
        // 1,250,000 in an English locale.
        format=NumberFormat.getNumberInstance();
    }

    /**
     * Text fields are shown only when their extra is present and non-empty, and amount fields only
     * when the extra parses to a nonzero long. Other fields get GONE, so the layout closes the
     * gap. An exception after the logo step ends the method in the outer catch and leaves the
     * remaining views unchanged.
     */
    private void makeReceipt(){
        try{

            // If the logo file cannot be opened, only the logo view is hidden; try-with-resources
            // closes the stream either way.
            try (FileInputStream logo = new FileInputStream("/mnt/sdcard/SEPIDZ//Logo.png")) {
                Bitmap bitmap = BitmapFactory.decodeStream(logo);
                imgView.setImageBitmap(bitmap);
            } catch (Exception e) {
               imgView.setVisibility(View.GONE);
            }
            /*first show data of factor then printed items*/

            String a = "";
            // Extras can be of any type, so each one is compared through toString against the
            // empty string.
            if (bundle.get("num") != null && !bundle.get("num").toString().equals("")) {
                a = "شماره فاکتور\n" + bundle.get("num").toString();
                factorNum.setText(a);
            }
            else
                factorNum.setVisibility(View.GONE);
        /*creation date of factor*/
            if (bundle.get("creationTime") != null && !bundle.get("creationTime").toString().equals("")){
                // Creation time on the first line and the optional farsiDate extra on the second;
                // a missing farsiDate leaves the second line empty.
                a = bundle.get("creationTime").toString() + "\n";
                a += (bundle.get("farsiDate") != null ? bundle.get("farsiDate").toString() : "");
                dateTime.setText(a);
            }
            else
                dateTime.setVisibility(View.GONE);
        /*customer name*/
            if (bundle.get("customerName") != null && !bundle.get("customerName").toString().equals("")) {
                a = "نام مشتری:\t" + bundle.get("customerName").toString();
                customerName.setText(a);
            } else
                customerName.setVisibility(View.GONE);
        /*phone number of customer*/
            if (bundle.get("phoneNumber") != null && !bundle.get("phoneNumber").toString().equals("")) {
                a = "تلفن همراه:\t" + bundle.get("phoneNumber").toString();
                phoneNumber.setText(a);
            } else
                phoneNumber.setVisibility(View.GONE);
        /*waiter Name*/
            if (bundle.get("waiterName") != null && !bundle.get("waiterName").toString().equals("")) {
                a = "نام مهماندار:\t" + bundle.get("waiterName").toString();
                waiterName.setText(a);
            } else
                waiterName.setVisibility(View.GONE);
        /*table name*/
            if (bundle.get("tableName") != null) {
                // Unlike the fields above, only null hides this view, so an empty value still
                // shows the label.
                a = "شماره میز:" + bundle.get("tableName").toString();
                tableName.setText(a);
            } else
                tableName.setVisibility(View.GONE);
        /*guest Quantity*/
            if (bundle.get("guestQty") != null) {
                a = "تعداد:" + bundle.get("guestQty").toString();
                guestQty.setText(a);
            } else
                guestQty.setVisibility(View.GONE);
        /*full factor description*/
            if (bundle.get("description") != null && !bundle.get("description").toString().equals("")) {
                a = bundle.get("description").toString();
                description.setText(a);
            } else
                description.setVisibility(View.GONE);
        /*tax amount*/
            long taxAmount, priceAmount, roundAmount, sPrice;
            // Parsing toString accepts a Long or a numeric String. A value such as "12.5" throws
            // NumberFormatException, and that skips every field after this one.
            if (bundle.get("taxAmount") != null && Long.parseLong(bundle.get("taxAmount").toString()) != 0) {
                taxAmount = Long.parseLong(bundle.get("taxAmount").toString());
                a = "مالیات:\t\t" + format.format(taxAmount);
                tax.setText(a);
            } else
                tax.setVisibility(View.GONE);
        /*discount amount*/
            if (bundle.get("discountAmount") != null && Long.parseLong(bundle.get("discountAmount").toString()) != 0) {
                // taxAmount is reused here and below as a scratch holder for each parsed amount.
                taxAmount = Long.parseLong(bundle.get("discountAmount").toString());
                a = "تخفیف:\t\t" + format.format(taxAmount);
                discountAmount.setText(a);
            } else
                discountAmount.setVisibility(View.GONE);
        /*Credit Price*/
            if (bundle.get("creditPrice") != null && Long.parseLong(bundle.get("creditPrice").toString()) != 0) {
                taxAmount = Long.parseLong(bundle.get("creditPrice").toString());
                a = "اعتبار باشگاه:\t\t" + format.format(taxAmount);
                creditPrice.setText(a);
            } else
                creditPrice.setVisibility(View.GONE);
        /*serviceAmount*/
            if (bundle.get("serviceAmount") != null && Long.parseLong(bundle.get("serviceAmount").toString()) != 0) {
                taxAmount = Long.parseLong(bundle.get("serviceAmount").toString());
                a = "سرویس:\t\t" + format.format(taxAmount);
                serviceAmount.setText(a);
            } else
                serviceAmount.setVisibility(View.GONE);
        /*price*/
            priceAmount = Long.parseLong((bundle.get("price") != null ? bundle.get("price").toString() : "0"));
            a = "مبلغ قابل پرداخت:\t\t" + format.format(priceAmount);
            price.setText(a);
        /*rounded Amount*/
            if (bundle.get("roundedAmount") != null && Long.parseLong(bundle.get("roundedAmount").toString()) != 0) {
                roundAmount = Long.parseLong(bundle.get("roundedAmount").toString());
                a = "مبلغ گرد شده:\t\t" + format.format(roundAmount);
                rountAmount.setText(a);
            } else
                rountAmount.setVisibility(View.GONE);
        /*restaurant Name*/
            a = (bundle.get("restaurantName") != null ? bundle.get("restaurantName").toString() : "");
            // Missing and empty restaurant names both hide the view.
            if (a.equals("")) {

                restaurantName.setVisibility(View.GONE);
            }
            else
                restaurantName.setText(a);

            if (bundle.get("CompanyName") != null) {
                a = bundle.get("CompanyName").toString();
                site.setText(a);
            } else
                site.setVisibility(View.GONE);

        /*items*/
            Typeface tp;
            // The font is loaded once and shared by every item cell.
            tp = ResourcesCompat.getFont(getApplicationContext(), R.font.nazanin);
            if (bundle.get("items") != null) {
                // The extra must be an ArrayList of InvoiceDetail; any other type throws
                // ClassCastException into the outer catch.
                ArrayList<InvoiceDetail> items = (ArrayList<InvoiceDetail>) bundle.get("items");
                for (int i = 0; i < items.size(); i++) {
                    long sum;
                    // Each item becomes one bordered row with cells in this order: line total,
                    // quantity, then the name with toz on a second line.
                    TableRow row = new TableRow(this);
                    row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                    row.setGravity(Gravity.CENTER_HORIZONTAL);
                    row.setBackgroundResource(R.drawable.itemborder);
                    TextView sumUnitPrice=new TextView(this);
                    sumUnitPrice.setGravity(Gravity.CENTER);
                    sumUnitPrice.setTextColor(Color.BLACK);
                    sumUnitPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                    sumUnitPrice.setTypeface(tp);
                    sum=items.get(i).sumUnitPrice;
                    sumUnitPrice.setText(format.format(sum));
                    TextView qty=new TextView(this);
                    qty.setTextColor(Color.BLACK);
                    qty.setGravity(Gravity.CENTER);
                    qty.setTypeface(tp);
                    qty.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                    qty.setText(String.valueOf(items.get(i).qty));
                    TextView name=new TextView(this);
                    name.setTextColor(Color.BLACK);
                    name.setGravity(Gravity.CENTER);
                    name.setTypeface(tp);
                    name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                    name.setText(items.get(i).name + "\n" + items.get(i).toz);
                    row.addView(sumUnitPrice);
                    row.addView(qty);
                    row.addView(name);
                    // A one-pixel-high empty view is added as the row's last child.
                    View v = new View(this);
                    v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1));
                    row.addView(v);
                    itemTable.addView(row);
                }
                // Empties the list object taken from the extras once all rows have been built.
                items.clear();
            }
            if (bundle.get("sumQty") != null && !bundle.get("sumQty").toString().equals(""))
                sumQty.setText(bundle.get("sumQty").toString());
            else
                sumQty.setVisibility(View.GONE);
            // Hidden when the sum is zero, and also when it is missing.
            if (bundle.get("sumPrice") != null && Long.parseLong(bundle.get("sumPrice").toString()) != 0)
            {
                sPrice = Long.parseLong(bundle.get("sumPrice").toString());
                a = format.format(sPrice);
                sumPrice.setText(a);
            }
            else
                sumPrice.setVisibility(View.GONE);

        }catch (Exception ex){

        }
    }
    /**
     * Measures the root view with UNSPECIFIED specs so that it takes its full content height
     * however long the item table is. It then lays the view out at that size and draws it into an
     * ARGB bitmap of the same dimensions.
     */
    private void doPrintreceipt() {
        lyt.getRootView().setDrawingCacheEnabled(true);
        lyt.getRootView().measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        // A measured width or height of 0 makes createBitmap throw IllegalArgumentException, which
        // is outside the try and propagates out of onCreate.
        Bitmap  bitmap=Bitmap.createBitmap(lyt.getRootView().getMeasuredWidth(),lyt.getRootView().getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        // Layout assigns the child positions that draw relies on; without it the children have no
        // bounds to draw into.
        lyt.getRootView().layout(0,0,lyt.getRootView().getMeasuredWidth(),lyt.getRootView().getMeasuredHeight());
        lyt.getRootView().draw(canvas);
        try {
            //creating a grayscale copy of the bitmap
            Bitmap monoBitmap = Bitmap.createBitmap(lyt.getRootView().getMeasuredWidth(),lyt.getRootView().getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(monoBitmap);
            ColorMatrix ma = new ColorMatrix();
            // Saturation 0 turns each pixel into its gray luminance and keeps alpha.
            ma.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(ma));
            c.drawBitmap(bitmap, 0, 0, paint);
            // Kept for doPrint, which prints it again.
            bwBitmap = monoBitmap;

            // The printer is initialised and queried, then sent the image, then eleven newlines
            // that feed the paper out.
            Printer.get_instance().Init();
            Printer.get_instance().getStatus();
            Printer.get_instance().Print(monoBitmap);
            Printer.get_instance().Print("\n\n\n\n\n\n\n\n\n\n\n");
            // Finishes only after a successful print; on an exception the activity stays open and
            // shows the message.
            this.finish();
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onDestroy() {
        // Releases the binding made in initService.
        unbindService(connection);
        super.onDestroy();
    }

    /**
     * Binds to a proxy service in another package by explicit class name, creating that service if
     * needed. ret is false when the bind fails, and that result is only logged.
     */
    private void initService() {
        Log.i("TAG", "initService()");
        connection = new MyServiceConnection();
        Intent i = new Intent();
        i.setClassName("ir.dorrora.android.smartpos", "ir.dorrora.android.Service.Proxy");
        boolean ret = bindService(i, connection, Context.BIND_AUTO_CREATE);
        Log.i("TAG", "initService() bound value: " + ret);

    }

    /**
     * Both callbacks only log and show a toast; the binder is not stored.
     */
    class MyServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder boundService) {
            Log.i("TAG", "onServiceConnected(): Connected");
            Toast.makeText(ResultActivity.this, "AIDLExample Service connected",
                    Toast.LENGTH_LONG).show();

        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("TAG", "onServiceDisconnected(): Disconnected");
            Toast.makeText(ResultActivity.this, "AIDLExample Service disconnected",
                    Toast.LENGTH_LONG).show();
        }

    }
    /**
     * this method for print factor data
     */
    public void doPrint() {
        // Sends bwBitmap again using the same sequence as doPrintreceipt; before that bitmap is
        // set, Print receives null.
        try {
            Printer.get_instance().Init();
            Printer.get_instance().getStatus();
            Printer.get_instance().Print(bwBitmap);
            Printer.get_instance().Print("\n\n\n\n\n\n\n\n\n\n\n");

            this.finish();
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }
    //region Helper Methods
    private ByteArrayOutputStream getOutputStream() {
        return new ByteArrayOutputStream();
    }

    /**
     * Appends the bytes to the buffer; an IOException is logged at debug level and that data is
     * dropped.
     */
    private void writeToPrinterBuffer(ByteArrayOutputStream buffer , byte[] writeTo)
    {
        try
        {
            buffer.write(writeTo);
        }
        catch (IOException ex)
        {
            android.util.Log.d("TAG", "IO Exception while writing printer data to buffer.", ex);
        }
    }

}
