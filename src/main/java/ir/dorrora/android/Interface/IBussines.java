/*
 * Groups the contracts of the terminal layer as nested interfaces: reflection over message fields,
 * startup and navigation-bar control, key loading, printing, terminal status and clock, and
 * payment state with card-reader control. Enums pair each constant with a fixed integer code. That
 * code is read through getId or getValue rather than ordinal, so stored or sent values stay the
 * same even if constants are reordered.
 */
package ir.dorrora.android.Interface;

import android.content.Context;
import android.graphics.Bitmap;

import com.pax.dal.exceptions.PrinterDevException;

import ir.dorrora.android.Model.TerminalConfigModel.ChargeGroupModel;
import ir.dorrora.android.Model.TerminalConfigModel.ChargeTopupType;
import ir.dorrora.android.Model.TerminalInfo;
import ir.dorrora.android.Model.TransactionStatus;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.List;

public interface IBussines
{
    public interface IIsoMessage
    {
        /**
         * Works with java.lang.reflect.Field, so the result describes class members of the given
         * type, not their values.
         */
        List<Field> getAllFields(List<Field> fields, Class<?> type);
    }

    public interface IInitialize
    {
        /**
         * Declared to throw Exception, so callers must handle any failure raised while starting
         * with the given Context.
         */
        public void Intial(Context context) throws Exception;

        public void showNavigationBar(boolean isshow);

        public void enableNavigationKey(boolean isEnable);
    }

    public interface IKeysManagment
    {
        public byte[] getByte_TMK();

        public byte[] getByte_TMK_decrypte();

        /**
         * setKey receives a SwitchType, whose getId gives 0 for Sep1 and 1 for Sep2.
         */
        public boolean setKey(SwitchType switchMode);

        public boolean setMasterkey();

        public boolean setPinkey(String key);

        public boolean setMackey(String key);

        public boolean setMackeyMaster(String key);

        public boolean setDatakey(String key);

    }

    public interface IPrinter
    {
        void Init();

        public int Print(String text);

        public int Print(Bitmap bitmap);

        /**
         * getStatus can throw PrinterDevException from the printer device layer, while both Print
         * overloads report their outcome as an int.
         */
        public int getStatus() throws PrinterDevException;
    }

    public interface ITerminal
    {
        void openLan(boolean isRopened);

        boolean isLanEnable();

        TerminalInfo getTermInfo();

        void Beep(TransactionStatus status);

        /**
         * setDate declares ParseException, so a date string that cannot be parsed reaches the
         * caller as a checked exception.
         */
        void setDate(String date) throws ParseException;
    }


    /**
     * Each setter has a matching getter. Properties typed Boolean or Long (daily activity, charge
     * pin, third party, third-party amount) can hold null, while the boolean and long ones cannot.
     */
    public interface IPayment
    {
        public void OpenMag();

        public void CloseMag();

        public void CloseMagExit();

        public boolean IsRunMag();

        public void LockMagThread();

        public void initCardReader();

        public void CloseMagForChargePin();

        public void CloseMagForThirdParty();

        public void setPhoneNumber(String value);

        public void setShenase(String value);

        public void setTashim(String[] value);

        public void setArrIndex(String[] value);

        public void setChargeGroupModels(List<ChargeGroupModel> value);

        public void setChargeTopupType(ChargeTopupType value);

        public void setIsDailyActivity(Boolean value);

        public void setIsTashimWithShenase(boolean value);

        public void setAdditionalData(String value);

        public void setIsChargePin(Boolean value);

        public void setIsThridParty(Boolean value);

        public void setThirdPartyRequestId(String requestId);

        public void setThirdParty_TransactionType(ThirdPartyTransactionType transactionType);

        public void setThirdParty_Amount(Long amount);

        public void setThirdParty_BillId(String billId);

        public void setThirdParty_PayId(String payId);

        public void setThirdParty_FininshEnableStatus(boolean status);

        public void setThirdParty_RemainingTime(long value);

        public void setThirdParty_Context(Context context);

        public String getPhoneNumber();

        public String getShenase();

        public String[] getTashim();

        public String[] getArrIndex();

        public List<ChargeGroupModel> getChargeGroupModels();

        public ChargeTopupType getChargeTopupType();

        public Boolean getIsDailyActivity();

        public boolean getIsTashimWithShenase();

        public String getAdditionalData();

        public Boolean getIsChargePin();

        public Boolean getIsThridParty();

        public String getThirdPartyRequestId();

        public ThirdPartyTransactionType getThirdParty_TransactionType();

        public Long getThirdParty_Amount();

        public String getThirdParty_BillId();

        public String getThirdParty_PayId();

        public boolean getThirdParty_FininshEnableStatus();

        /**
         * Read counterpart of setThirdParty_RemainingTime, under the name
         * getThirdParty_RemaningTime.
         */
        public long getThirdParty_RemaningTime();

        public Context getThirdParty_Context();

    }

    /**
     * Sep1 and Sep2 have ids 0 and 1, equal to their ordinals.
     */
    public enum SwitchType
    {
        Sep1(0),
        Sep2(1);

        private int id;

        SwitchType(int id)
        {
            this.id = id;
        }

        public int getId()
        {
            return id;
        }
    }

    /**
     * ByThirdParty is 0 and BySmartPos is 1, which also match their ordinals.
     */
    public enum SendSettType
    {
        ByThirdParty(0),
        BySmartPos(1);

        private int id;

        SendSettType(int id)
        {
            this.id = id;
        }

        public int getId()
        {
            return id;
        }
    }

    /**
     * Codes are not consecutive: 102 and 108 are skipped, and the last two jump to 200 and 201.
     * GetPin therefore has ordinal 1 but id 103, so use getId, never ordinal, to get the code.
     */
    public enum CustomErrorCode
    {

        Printer(101),
        GetPin(103),
        Connection(104),
        InternalCallToSupport(105),
        ChangeTerminalNeeded(106),
        GetConfigNeeded(107),
        GetChargeCode(109),
        ReceiveResponse(110),
        InsufficientPower(111),
        UncertaintyTransaction(112),
        InvalidInputData(113),
        ServiceNotSupportBySwitch(114),
        InvalidId(115),
        InvalidTashimData(116),
        InvailPurchaseAdditionalData(117),
        CancelByUser(118),
        Timeout(119),
        ReversedTransaction(200),
        Connection_2(201);


        private int id;

        CustomErrorCode(int id)
        {
            this.id = id;
        }

        public int getId()
        {
            return id;
        }
    }

    /**
     * Inactive maps to 0 and Active to 1.
     */
    public enum FreePurchaseStatus
    {
        Inactive(0),
        Active(1);

        private int id;

        FreePurchaseStatus(int id)
        {
            this.id = id;
        }

        public int getId()
        {
            return id;
        }
    }

    /**
     * Values start at 1, so Sale has ordinal 0 but value 1, and Reprint has ordinal 7 but value 8.
     */
    public enum ThirdPartyTransactionType
    {
        Sale(1),
        BillPayment(2),
        Tashim(3),
        AdditionalData(4),
        ChargePin(5),
        ChargeTopup(6),
        Balance(7),
        Reprint(8);

        private final int value;

        ThirdPartyTransactionType(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }
}
