/*
 * Triple-DES encryption and decryption of hex strings with no padding, in ECB or CBC mode, with
 * results returned as uppercase hex. Encrypt and Decrypt use the default JCE provider, and
 * Encrypt920 and Decrypt920 ask for the provider named "BC". All four decode both input and key
 * from hex with hexStringToByteArray, build a DESede key from the raw bytes, run one doFinal and
 * encode the output with getHex. In CBC mode each starts from an all-zero 8-byte IV, so text
 * encrypted by one can be decrypted by another in the same mode, provided both providers accept
 * the key. The class is a singleton reached through get_instance.
 */
package ir.dorrora.android.SDK.NewLand.keys;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Cryptography {
    /**
     * Uppercase digits used by getHex; asHex uses the lowercase HEX_CHARS, so the two encoders
     * differ only in letter case.
     */
    private static final String HEXES = "0123456789ABCDEF";
    /**
     * Created on the first get_instance call and reused by every later call, including the calls
     * these methods make on it.
     */
    private static Cryptography _instance;
    private final static char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    /**
     * Any value other than CBC, null included, selects ECB mode in every cipher method below.
     */
    public enum AlgoritmType {
        EBC, CBC
    }

    // instancing class
    public static Cryptography get_instance() {
        if (_instance == null)
            _instance = new Cryptography();
        return _instance;
    }

    private Cryptography() {
    }

    /**
     * Input and key are hex. With NoPadding the decoded input must be a whole number of 8-byte
     * blocks, for example 16 hex digits, or doFinal throws IllegalBlockSizeException.
     */
    public String Encrypt(String pInput, String pKey, AlgoritmType pAlgoritmType)
            throws Exception {

        byte[] arKeyHex = Cryptography.get_instance().hexStringToByteArray(pKey);
        // The decoded key bytes are used as they are; a length the provider does not accept makes
        // init throw InvalidKeyException.
        SecretKeySpec keyspec = new SecretKeySpec(arKeyHex, "DESede");

        Cipher cipher;
        if (pAlgoritmType == AlgoritmType.CBC)
            cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        else
            cipher = Cipher.getInstance("DESede/ECB/NoPadding");

        // CBC runs from a zero IV, as Encrypt920 does, so that Decrypt can undo it.
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, pAlgoritmType == AlgoritmType.CBC ? new IvParameterSpec(new byte[8]) : null);
        byte[] encryptedText = cipher.doFinal(Cryptography.get_instance().hexStringToByteArray(pInput));

        return (getHex(encryptedText));
    }

    /**
     * Reverses Encrypt for the same key and mode, returning the plain bytes as hex rather than as
     * text.
     */
    public String Decrypt(String pInput, String pKey, AlgoritmType pAlgoritmType)
            throws Exception {
        byte[] encrypted = Cryptography.get_instance().hexStringToByteArray(pInput);
        byte[] arKeyHex = Cryptography.get_instance().hexStringToByteArray(pKey);
        SecretKeySpec keyspec = new SecretKeySpec(arKeyHex, "DESede");

        Cipher cipher;
        if (pAlgoritmType == AlgoritmType.CBC)
            cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        else
            cipher = Cipher.getInstance("DESede/ECB/NoPadding");

        // ECB takes no parameters, so null is passed; CBC uses the same zero IV as Encrypt.
        cipher.init(Cipher.DECRYPT_MODE, keyspec, pAlgoritmType == AlgoritmType.CBC ? new IvParameterSpec(new byte[8]) : null);
        byte[] decrypted = cipher.doFinal(encrypted);

        return getHex(decrypted);
    }


    /**
     * Each byte gives two uppercase digits, high nibble first: the byte -91 (0xA5) gives (0xA5 &
     * 0xF0) >> 4 = 10, which is 'A', and 0xA5 & 0x0F = 5, so the result is "A5".
     */
    public String getHex(byte[] raw) {
        final StringBuilder hex = new StringBuilder(2 * raw.length);
        for (byte b : raw) {
            // Masking before the shift keeps the sign-extended bits of a negative byte out of the
            // index, which therefore stays in 0..15.
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(
                    HEXES.charAt((b & 0x0F)));
        }

        return hex.toString();
    }

    private byte[] hexStringtoByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
                    .digit(s.charAt(i + 1), 16));
        }
        return data;
    }


    public byte[] sumCalc() {
        byte[] hash = null;
        String clau = "anyKey";
        try {
            byte[] digestOfPass = clau.getBytes(StandardCharsets.UTF_8);
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            hash = sha256.digest(digestOfPass);
        } catch (Exception e) {
            System.err.println("Error generant clau" + e);
        }
        return hash;
    }

    public String Encrypt3Des(String key, String message) throws NoSuchAlgorithmException, UnsupportedEncodingException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidKeySpecException {
        DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes());
        SecretKey theKey = SecretKeyFactory.getInstance("DESede").generateSecret(keySpec);
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, theKey);
        cipher.doFinal(message.getBytes(StandardCharsets.UTF_8)).toString();

        return "";
    }

    /**
     * Encodes the text in the single-byte Windows-1256 charset, then returns lowercase hex, so "A"
     * becomes "41"; null text throws NullPointerException.
     */
    public String ConvertStringToHex(String text) throws UnsupportedEncodingException {
        return asHex(Objects.requireNonNull(text).getBytes("Windows-1256"));
    }

    private static String asHex(byte[] buf) {
        char[] chars = new char[2 * buf.length];
        for (int i = 0; i < buf.length; ++i) {
            chars[2 * i] = HEX_CHARS[(buf[i] & 0xF0) >>> 4];
            chars[2 * i + 1] = HEX_CHARS[buf[i] & 0x0F];
        }
        return new String(chars);
    }


    /**
     * Reads two characters per byte, high digit first: "A5" gives (10 << 4) + 5 = 165, which is
     * stored as the byte -91. An empty string gives an empty array. An odd length throws
     * StringIndexOutOfBoundsException on the last pair, and a non-hex character makes
     * Character.digit return -1, which produces a wrong byte instead of an error.
     */
    public byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }


    /**
     * Works the same way as Encrypt but is tied to the provider registered as "BC";
     * NoSuchProviderException is thrown when no such provider is installed.
     */
    public String Encrypt920(String input, String key, AlgoritmType pAlgoritmType)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, InvalidAlgorithmParameterException,
            NoSuchPaddingException, BadPaddingException,
            IllegalBlockSizeException, NoSuchProviderException {

        byte[] inputBytes = Cryptography.get_instance().hexStringToByteArray(input);
        byte[] keyBytes = Cryptography.get_instance().hexStringToByteArray(key);

        final SecretKeySpec secret = new SecretKeySpec(keyBytes, "DESede");
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[8]);

        Cipher cipher = Cipher.getInstance(pAlgoritmType == AlgoritmType.CBC ? "DESede/CBC/NoPadding" : "DESede/ECB/NoPadding", "BC");
        // ECB is initialised without parameters; the zero IV is passed only in CBC mode.
        if (pAlgoritmType == AlgoritmType.CBC)
            cipher.init(Cipher.ENCRYPT_MODE, secret, ivParameterSpec);
        else
            cipher.init(Cipher.ENCRYPT_MODE, secret);

        // enc function


        return getHex(cipher.doFinal(inputBytes));
    }

    /**
     * Inverse of Encrypt920 under the same key, mode and provider.
     */
    public String Decrypt920(String input, String key, AlgoritmType pAlgoritmType)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, InvalidAlgorithmParameterException,
            NoSuchPaddingException, BadPaddingException,
            IllegalBlockSizeException, NoSuchProviderException {

        byte[] inputBytes = Cryptography.get_instance().hexStringToByteArray(input);
        byte[] keyBytes = Cryptography.get_instance().hexStringToByteArray(key);

        final SecretKeySpec secret = new SecretKeySpec(keyBytes, "DESede");
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[8]);

        Cipher cipher = Cipher.getInstance(pAlgoritmType == AlgoritmType.CBC ? "DESede/CBC/NoPadding" : "DESede/ECB/NoPadding", "BC");
        if (pAlgoritmType == AlgoritmType.CBC)
            cipher.init(Cipher.DECRYPT_MODE, secret, ivParameterSpec);
        else
            cipher.init(Cipher.DECRYPT_MODE, secret);

        return getHex(cipher.doFinal(inputBytes));
    }


}
