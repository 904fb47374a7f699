/*
 * Third-party completion states, whose id is stored in Transactions.isCompleteThirdParty.
 */
package ir.dorrora.android.Model;

public enum ThirdPartyStatus {
    complete(1);

    private final int id;

    ThirdPartyStatus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
