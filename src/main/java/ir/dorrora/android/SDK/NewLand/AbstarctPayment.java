/*
 * Holds the state of one payment flow as plain fields behind the IPayment getters and setters,
 * with no checks or links between them. Each value stays until it is overwritten, since nothing
 * here resets it. The Mag methods and initCardReader have empty bodies, IsRunMag always answers
 * false, and the ArrIndex pair keeps nothing. Factory builds a new instance for each SDKClass it
 * returns, so SDKClass objects from separate Get calls start with separate state.
 */
package ir.dorrora.android.SDK.NewLand;

import android.content.Context;

import com.newland.mtype.module.common.cardreader.K21CardReader;

import ir.dorrora.android.Interface.IBussines;
import ir.dorrora.android.Model.TerminalConfigModel.ChargeGroupModel;
import ir.dorrora.android.Model.TerminalConfigModel.ChargeTopupType;

import java.util.List;

public class AbstarctPayment implements IBussines.IPayment  {

    public int TimeOut=20000;
    private boolean _magStatus;
    private K21CardReader cardReader;
    private String[] _tashim;
    /**
     * Public as well as wrapped by getShenase and setShenase, so direct writes skip the accessors;
     * the same holds for the other public fields such as _additionalData and ThirdParty_Context.
     */
    public String _shenase;
    private boolean _isTashimWithShenase;
    private boolean _isChargePin;
    public String thirdPartyRequestId= "";
    private boolean _isDailyActivity=false;
    /**
     * A Long object, so getThirdParty_Amount returns null until set and the setter accepts null,
     * unlike the primitive flags.
     */
    private Long ThirdParty_Amount;
    private long thirdPartyRemainingTime = 0;
    private IBussines.ThirdPartyTransactionType _thirdParty_TransactionType;
    private boolean thirdPartyFinishEnableStatus =false;
    public String _thirdPArty_payId;
    public String _thirdPArty_billId;
    public String _additionalData;
    private String phoneNumber;
    private ChargeTopupType chargeTopupType;
    private boolean _isThridParty;
    public Context ThirdParty_Context;
    private List<ChargeGroupModel> chargeGroupModels ;

    @Override
    public boolean IsRunMag() {


        // Answers false whatever OpenMag or CloseMag were called, as those methods change no
        // state.
        return false;
    }

    @Override
    public  String getAdditionalData() {
        return _additionalData;
    }

    @Override
    public void setAdditionalData(String value) {

        _additionalData= value;
    }

    @Override
    public void CloseMag() {

    }

    @Override
    public void CloseMagExit() {

    }

    @Override
    public void OpenMag() {

    }

    @Override
    public boolean getIsTashimWithShenase() {
        return _isTashimWithShenase;
    }

    @Override
    public void setIsTashimWithShenase(boolean value) {
        _isTashimWithShenase = value;
    }

    @Override
    public void LockMagThread() {

    }

    @Override
    public void CloseMagForThirdParty() {

    }

    @Override
    public void CloseMagForChargePin() {

    }

    @Override
    public void setTashim(String[] value) {
        // The array reference is kept as given, so later edits to its elements by the caller show
        // through getTashim.
        _tashim = value;
    }

    @Override
    public String[] getTashim() {

        return _tashim;
    }

    @Override
    public void setShenase(String value) {
        _shenase = value;
    }

    @Override
    public String getShenase() {
        return _shenase;
    }

    @Override
    public String[] getArrIndex() {
        // A new zero-length array on every call, so callers can loop over it without a null check.
        return new String[0];
    }

    @Override
    public void setArrIndex(String[] arrIndex) {
        // The argument is dropped, so getArrIndex still returns an empty array afterwards.
        return;
    }

    @Override
    public String getThirdParty_BillId() {

        return _thirdPArty_billId;
    }

    @Override
    public void setThirdParty_BillId(String value) {

        _thirdPArty_billId = value;
    }

    @Override
    public String getThirdParty_PayId() {

        return _thirdPArty_payId;
    }

    @Override
    public void setThirdParty_PayId(String value) {

        _thirdPArty_payId = value;
    }

    @Override
    public IBussines.ThirdPartyTransactionType getThirdParty_TransactionType() {

        return _thirdParty_TransactionType;
    }

    @Override
    public void setThirdParty_TransactionType(IBussines.ThirdPartyTransactionType value) {
        _thirdParty_TransactionType = value;
    }

    @Override
    public long getThirdParty_RemaningTime() {

        // Starts at 0 before any call to setThirdParty_RemainingTime.
        return thirdPartyRemainingTime;
    }

    @Override
    public void setThirdParty_RemainingTime(long value) {
        thirdPartyRemainingTime = value;
    }

    @Override
    public boolean getThirdParty_FininshEnableStatus() {

        return thirdPartyFinishEnableStatus;
    }

    @Override
    public void setThirdParty_FininshEnableStatus(boolean value) {
        thirdPartyFinishEnableStatus = value;
    }

    @Override
    public void initCardReader() {

    }

    @Override
    public Boolean getIsChargePin() {
        // The primitive flag is autoboxed, so this never returns null; it reads false until set.
        return _isChargePin;
    }

    @Override
    public void setIsChargePin(Boolean value) {
        // Unboxing the argument means a null value throws NullPointerException and leaves the flag
        // as it was.
        _isChargePin=value;
    }

    @Override
    public String getThirdPartyRequestId() {
        return thirdPartyRequestId;
    }

    @Override
    public void setThirdPartyRequestId(String value) {
        thirdPartyRequestId=value;
    }

    @Override
    public Boolean getIsDailyActivity() {
        return _isDailyActivity;
    }

    @Override
    public void setIsDailyActivity(Boolean value) {
        // Same unboxing rule as setIsChargePin: null throws.
        _isDailyActivity =value;
    }

    @Override
    public Boolean getIsThridParty() {
        return _isThridParty;
    }

    @Override
    public void setIsThridParty(Boolean value) {
        // Null throws here too, through unboxing into the primitive field.
        _isThridParty=value;
    }

    @Override
    public Long getThirdParty_Amount() {
        return ThirdParty_Amount;
    }

    @Override
    public void setThirdParty_Amount(Long value) {
        ThirdParty_Amount=value;
    }

    @Override
    public Context getThirdParty_Context() {
        return ThirdParty_Context;
    }

    @Override
    public void setThirdParty_Context(Context value) {
        ThirdParty_Context =value;
    }

    @Override
    public List<ChargeGroupModel> getChargeGroupModels() {
        return chargeGroupModels;
    }

    @Override
    public void setChargeGroupModels(List<ChargeGroupModel> value) {
        chargeGroupModels = value;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public ChargeTopupType getChargeTopupType() {
        return chargeTopupType;
    }

    @Override
    public void setChargeTopupType(ChargeTopupType chargeTopupType) {
        this.chargeTopupType = chargeTopupType;
    }
}
