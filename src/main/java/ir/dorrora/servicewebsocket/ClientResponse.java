/*
 * Mutable response record of string fields, reachable both as public fields and through plain
 * getters and setters. Most fields start empty, but responseCode and error start as the
 * four-letter text "null" rather than a null reference, and checkPaper starts as "0". clearALL
 * writes those same starting values back, so one instance can be reused between responses. It
 * leaves the invoices object untouched.
 */
package ir.dorrora.servicewebsocket;

public class ClientResponse {

    public String compName = "";
    public String trxType = "";
    /**
     * Starts as the text "null", not a null reference, so a check against null does not detect an
     * unset code; clearALL restores the same text.
     */
    public String responseCode = "null";
    public String cardNumber = "";
    public String RN = "";
    public String referenceNumber = "";
    public String terminalNumber = "";
    public String dateTime = "";
    public String amount = "";
    public String printStatus = "";
    /**
     * Defaults to "0" rather than empty, both here and in clearALL.
     */
    public String checkPaper = "0";
    public String getInfo = "";
    public String timeOut = "";
    public String barcode = "";
    public String MI = "";
    public String transactionSuccessful = "";
    public String transactionFailed = "";
    /**
     * Like responseCode, starts as the text "null".
     */
    public String error = "null";
    public String RC = "";
    public String SC = "";
    public String notSentAdviceRefNum = "";
    /**
     * Package-private, with no getter or setter, and not reset by clearALL, so its contents
     * survive a clear.
     */
    InvoiceModel invoices = new InvoiceModel();

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getTrxType() {
        return trxType;
    }

    public void setTrxType(String trxType) {
        this.trxType = trxType;
    }

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Setters store whatever is passed, null included, so a field can hold null after a set even
     * though every default is a non-null string.
     */
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getRN() {
        return RN;
    }

    public void setRN(String RN) {
        this.RN = RN;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(String printStatus) {
        this.printStatus = printStatus;
    }

    public String getCheckPaper() {
        return checkPaper;
    }

    public void setCheckPaper(String checkPaper) {
        this.checkPaper = checkPaper;
    }

    public String getGetInfo() {
        return getInfo;
    }

    public void setGetInfo(String getInfo) {
        this.getInfo = getInfo;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMI() {
        return MI;
    }

    public void setMI(String MI) {
        this.MI = MI;
    }

    public String getTransactionSuccessful() {
        return transactionSuccessful;
    }

    public void setTransactionSuccessful(String transactionSuccessful) {
        this.transactionSuccessful = transactionSuccessful;
    }

    public String getTransactionFailed() {
        return transactionFailed;
    }

    public void setTransactionFailed(String transactionFailed) {
        this.transactionFailed = transactionFailed;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getRC() {
        return RC;
    }

    public void setRC(String RC) {
        this.RC = RC;
    }

    public String getSC() {
        return SC;
    }

    public void setSC(String SC) {
        this.SC = SC;
    }

    public String getNotSentAdviceRefNum() {
        return notSentAdviceRefNum;
    }

    public void setNotSentAdviceRefNum(String notSentAdviceRefNum) {
        this.notSentAdviceRefNum = notSentAdviceRefNum;
    }

    /**
     * Resets every string field to its starting value. A string field added to the class needs its
     * default repeated here, or it will keep the previous response's value after a clear.
     */
    public void clearALL() {
        this.compName = "";
        this.trxType = "";
        this.responseCode = "null";
        this.cardNumber = "";
        this.RN = "";
        this.referenceNumber = "";
        this.terminalNumber = "";
        this.dateTime = "";
        this.amount = "";
        this.printStatus = "";
        this.checkPaper = "0";
        this.getInfo = "";
        this.timeOut = "";
        this.barcode = "";
        this.MI = "";
        this.transactionSuccessful = "";
        this.transactionFailed = "";
        this.error = "null";
        this.RC = "";
        this.SC = "";
        this.notSentAdviceRefNum = "";
    }
}
