/*
 * Plain record of one terminal transaction. PrintController reads its type, third-party request
 * id, completion flag and switch description to build the response text and to decide whether the
 * sale counts as fully successful.
 */
package ir.dorrora.android.Model;

/**
 * One terminal transaction. transactionType holds a TransactionType value.
 */
public class Transactions {
    private int transactionType;
    private String billType;
    private String serialNumber;
    /**
     * Amounts are held as long whole numbers.
     */
    private long amount;
    private long affAmount;
    private String referenceNumber;
    private String pan;
    private int switchResponseCode;
    /**
     * Base text of PrintController.generateResponseForThirdParty, returned as is unless the sale
     * is uncertain.
     */
    private String switchResponseDescription;
    /**
     * A non-null value marks a third-party request; on a Sale that is not yet complete it makes
     * PrintController append the uncertain suffix and report no complete success.
     */
    private String thirdPartyRequestId;
    /**
     * Holds a ThirdPartyStatus id; set to complete's id 1, the sale is treated as final again.
     */
    private int isCompleteThirdParty;

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public String getBillType() {
        return billType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public long getAmount() {
        return amount;
    }

    public long getAffAmount() {
        return affAmount;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getPan() {
        return pan;
    }

    public int getSwitchResponseCode() {
        return switchResponseCode;
    }

    public String getSwitchResponseDescription() {
        return switchResponseDescription;
    }

    public void setSwitchResponseDescription(String switchResponseDescription) {
        this.switchResponseDescription = switchResponseDescription;
    }

    public String getThirdPartyRequestId() {
        return thirdPartyRequestId;
    }

    public void setThirdPartyRequestId(String thirdPartyRequestId) {
        this.thirdPartyRequestId = thirdPartyRequestId;
    }

    public int getIsCompleteThirdParty() {
        return isCompleteThirdParty;
    }

    public void setIsCompleteThirdParty(int isCompleteThirdParty) {
        this.isCompleteThirdParty = isCompleteThirdParty;
    }
}
