/*
 * Holds nested enums; PrintType's two values are Merchant and Customer.
 */
package ir.dorrora.android.Model;

public class Enums {
    public enum PrintType {
        Merchant,
        Customer
    }
}
