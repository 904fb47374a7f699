/*
 * Transaction outcome; the PAX terminal beeps a different pattern for each value.
 */
package ir.dorrora.android.Model;

public enum TransactionStatus {
    Success,
    Failed
}
