/*
 * Serializable record of one invoice line, with public fields only and no logic.
 */
package ir.dorrora.servicewebsocket;

import java.io.Serializable;

class InvoiceDetail implements Serializable {
    public long qty;
    public String name;
    public String toz;
    public long sumUnitPrice;
}
