package ir.dorrora.android.Model;

/**
 * A device response code and what it means for the terminal.
 */
public class DeviceManager {
    private int rspCodeId;
    private boolean isOutOfService;
    private String errorMessage;

    public int getRspCodeId() {
        return rspCodeId;
    }

    public void setRspCodeId(int rspCodeId) {
        this.rspCodeId = rspCodeId;
    }

    public void setIsOutOfService(boolean isOutOfService) {
        this.isOutOfService = isOutOfService;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
