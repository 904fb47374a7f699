/*
 * Checks Cryptography's hex-string cipher calls: round trips in both modes, and the 920 variants
 * agreeing with the default ones. It also checks the hex and checksum helpers. Everything passes
 * in and out as hex text, with 16 hex digits to a cipher block.
 */
package ir.dorrora.android.SDK.NewLand.keys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.dorrora.android.SDK.NewLand.keys.Cryptography.AlgoritmType;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;

/** Runs on Android, whose "BC" provider the 920 pair asks for. */
@RunWith(RobolectricTestRunner.class)
public class CryptographyTest {
    /**
     * 48 hex digits, that is a 24-byte key.
     */
    private static final String KEY = "0123456789ABCDEFFEDCBA98765432100123456789ABCDEF";
    /** Two equal blocks: ECB enciphers them alike, CBC does not. */
    private static final String DATA = "00112233445566770011223344556677";
    private final Cryptography crypto = Cryptography.get_instance();

    @Test
    public void encryptAndDecryptRoundTripInBothModes() throws Exception {
        // AlgoritmType.EBC is the ECB mode here; its two equal input blocks give two equal
        // 16-digit output blocks.
        String ecb = crypto.Encrypt(DATA, KEY, AlgoritmType.EBC);
        assertEquals(ecb.substring(0, 16), ecb.substring(16));
        assertEquals(DATA, crypto.Decrypt(ecb, KEY, AlgoritmType.EBC));

        String cbc = crypto.Encrypt(DATA, KEY, AlgoritmType.CBC);
        // The first CBC block matches ECB's, and the rest differ because each block is chained to
        // the one before it.
        assertEquals(ecb.substring(0, 16), cbc.substring(0, 16));
        assertNotEquals(cbc.substring(0, 16), cbc.substring(16));
        // The same input always gives the same CBC output, so the chaining starts from a fixed
        // value.
        assertEquals(cbc, crypto.Encrypt(DATA, KEY, AlgoritmType.CBC));
        assertEquals(DATA, crypto.Decrypt(cbc, KEY, AlgoritmType.CBC));
    }

    @Test
    public void the920PairAgreesWithTheDefaultProvider() throws Exception {
        // Runs every AlgoritmType value through the 920 pair.
        for (AlgoritmType type : AlgoritmType.values()) {
            String encrypted = crypto.Encrypt920(DATA, KEY, type);
            assertEquals(crypto.Encrypt(DATA, KEY, type), encrypted);
            assertEquals(DATA, crypto.Decrypt920(encrypted, KEY, type));
        }
    }

    @Test
    public void hexConversions() throws Exception {
        // getHex writes uppercase digits whatever case the input had.
        assertEquals("00FF7A", crypto.getHex(crypto.hexStringToByteArray("00ff7a")));
        // Windows-1256 codes Persian letters in one byte each: seen, lam, alef, meem.
        assertEquals("41d3e1c7e3", crypto.ConvertStringToHex("Aسلام"));
        // sumCalc returns the SHA-256 digest of "anyKey" in UTF-8.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("anyKey".getBytes(StandardCharsets.UTF_8)), crypto.sumCalc());
    }
}
