/*
 * The device families for which Factory.Get builds an SDKClass.
 */
package ir.dorrora.android.SDK;

public enum DeviceType {
    Newland,
    PAX
}
