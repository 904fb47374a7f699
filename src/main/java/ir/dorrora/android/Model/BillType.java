package ir.dorrora.android.Model;

/**
 * Read by position: the bill's type digit d selects values()[d - 1].
 */
public enum BillType {
    Water,
    Electricity,
    Gas,
    Telephone,
    Mobile,
    Municipality
}
