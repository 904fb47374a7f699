package ir.dorrora.android.Model;

/**
 * getValue equals the ordinal, since PrintController indexes values() by it.
 */
public enum TransactionType {
    Sale(0),
    BillPayment(1);

    private final int value;

    TransactionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
