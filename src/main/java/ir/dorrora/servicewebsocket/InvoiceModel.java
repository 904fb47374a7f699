/*
 * Public-field holder for one invoice's header values and its detail lines. Amounts and counts are
 * long, and invoiceDetails starts as an empty list, so lines can be added without a null check.
 */
package ir.dorrora.servicewebsocket;

import java.util.ArrayList;

public class InvoiceModel {
    public long num;
    public String farsiDate;
    public String creationTime;
    public String restaurantName;
    public String customerName;
    public String waiterName;
    public String tableName;
    public String phoneNumber;
    public long guestQty;
    public long sumQty;
    public long price;
    public long roundedAmount;
    public long taxAmount;
    public long serviceAmount;
    public long discountAmount;
    public long creditPrice;
    public String description;
    public long sumPrice;
    /**
     * Package-private field of the same type, null until something assigns it.
     */
    InvoiceModel invoices;
    public ArrayList<InvoiceDetail> invoiceDetails = new ArrayList<>();

}
