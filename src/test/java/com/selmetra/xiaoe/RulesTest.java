/*
 * Checks pure helpers without the app server: the RSA encryption of request parameters and the
 * decryption of tokens against the server half of the key pair, the checks on phone, password and
 * ID number, and the formatting of amounts. A server-side cipher is built from the PKCS#8 key to
 * decrypt what CommUtils.encryptParam produces and to encrypt a token for TokenUtils to read back.
 * The cases pin the boundaries: lengths, leap years, the check character and rounding.
 */
package com.selmetra.xiaoe;

import com.selmetra.xiaoe.util.CheckUtils;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.EditCheckUtil;
import com.selmetra.xiaoe.util.StringUtils;
import com.selmetra.xiaoe.util.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules of registration, login and password reset, and the amounts the screens show: RSA with the server's key, input checks, number formats. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** The server's private key (the pair of TokenUtils.publicKey). */
    private static final String SERVER_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgQRUsZCVEpGF6obsUTMZ/Vc1PrVMz0Xn+4oMQAExuiMBjgFi8XNYnEhFltfGVc5FJ45OhcL4Kcx+3lrZCRrCpSWdkhzEFKgR+AnhImWcvT22taiYBex3EbkOjdmmKqykdGFfeWxCO8Zg5RZ7A0zg0Xaeyv6qSAEH7HL+dwBRWQ2pvWP5T1HOyAGIWKXbHBwGOetlVBkYDKIOXfh8QZ1/GWRn7MT6q+dWaJHUSfV+zz7vXNqiE0rZMjGtQ1v6MhNTqAAr2ZHBRbDd40f/ATiFPO9ga0W2fh7ouC9cV1FilxkljgFYlqrEeYLz5b6oeK6C7azy4/gegiscQCwPDcW7bpXaQs35MA+2Q4k7jYixQJKGE7d6hw41+K8LHo7K1XhHeeXMBan3yoJQ2WFFNv/kXGP7MuOhNqElCMPik88FyRSMhSEHRyZDxG9CVhbUm0q5JHINRD34V3NsOMxc9CZvUH/3+wgcXbT+lMKD0FXJCDbWVdDl7OLTBLqk7Bx8jG7reEAPZviLnJDGWKn5ylYEBNMPtstMbTMmbhN87kfbdUkZFNCfAurBP14ov1rv5gASJ/lJcA2iGtGKmWpBT/tVv1A7EjEop/NnfFHte3ph3t0czLeoHvDoPQHVaO5nwmkmR6aNoTjT/gumdqiHnOC8XfTKJRwynMackFTr3/Das0gtFcnLl5TUSapjUWpWc2KcV3LFEk9EGQN1XJUGRlHrMyUbx1XGIo7QspkDJeonNsLIGf82kI6hOt15UdkyApHg3P+Bpyq1YiE0MEVEw57LtPQAnudwrwsuICDjra=";

    /**
     * Decodes the base64 PKCS#8 key and returns an RSA cipher with PKCS#1 v1.5 padding, built
     * fresh for the given mode.
     */
    private static Cipher serverCipher(int mode) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(SERVER_KEY)));
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(mode, key);
        return c;
    }

    @Test
    public void rsaRoundTripWithServerKey() throws Exception {
        for (String plain : new String[]{"13912345678", "{\"username\":\"13912345678\",\"password\":\"abcdefgh12345678\"}", "密码abc123"}) {
            String enc = CommUtils.encryptParam(plain);
            // The encoded value must have no line breaks; the MIME decoder below ignores them, so
            // only this assertion catches them.
            assertFalse(enc, enc.contains("\n"));
            byte[] dec = serverCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(enc));
            assertEquals(plain, new String(dec, StandardCharsets.UTF_8));
        }
        // A 32-character token is encrypted the way the server issues it and must come back
        // unchanged.
        String token = "0123456789abcdef0123456789abcdef";
        String issued = Base64.getEncoder().encodeToString(
                serverCipher(Cipher.ENCRYPT_MODE).doFinal(token.getBytes(StandardCharsets.UTF_8)));
        assertEquals(token, TokenUtils.decodeEncryptToken(issued));
        // A base64 value not produced by the key pair makes decoding return an empty string
        // instead of throwing.
        assertEquals("", TokenUtils.decodeEncryptToken("bm90IGEgdG9rZW4="));
    }

    @Test
    public void phonePasswordAndIdChecks() {
        // A phone is exactly eleven digits with an accepted prefix: 139 and 199 pass and 129
        // fails, while ten or twelve digits, a letter, a leading space or null all fail.
        assertTrue(CheckUtils.isTel("13912345678"));
        assertTrue(CheckUtils.isTel("19912345678"));
        assertFalse(CheckUtils.isTel("12912345678"));
        assertFalse(CheckUtils.isTel("1391234567"));
        assertFalse(CheckUtils.isTel("139123456789"));
        assertFalse(CheckUtils.isTel("1391234567a"));
        assertFalse(CheckUtils.isTel(" 13912345678"));
        assertFalse(CheckUtils.isTel(null));

        // A password is 6 to 16 letters or digits with at least one of each, in either case: abc12
        // is one character short and the 17-character value one too long. Spaces, underscores and
        // Chinese characters are refused.
        assertTrue(CommUtils.isPassword("abc123"));
        assertTrue(CommUtils.isPassword("1a5u1x4j1l0v4f6v"));
        assertTrue(CommUtils.isPassword("ABC123"));
        assertFalse(CommUtils.isPassword("abc12"));
        assertFalse(CommUtils.isPassword("1a3i4a0l7c8i8c7f4"));
        assertFalse(CommUtils.isPassword("12345678"));
        assertFalse(CommUtils.isPassword("abcdefgh"));
        assertFalse(CommUtils.isPassword("abc 123"));
        assertFalse(CommUtils.isPassword("abc_123"));
        assertFalse(CommUtils.isPassword("密码abc123"));
        assertFalse(CommUtils.isPassword(null));

        // An 18-character ID needs a real birth date from 1900 up to today and a correct final
        // check character, which may be X or x; the 15-digit form is refused.
        assertTrue(EditCheckUtil.IDCardValidate("11010519491231002X"));
        assertTrue(EditCheckUtil.IDCardValidate("11010519491231002x"));
        assertTrue(EditCheckUtil.IDCardValidate("110105200002290021"));  // 2000 is a leap year
        assertFalse(EditCheckUtil.IDCardValidate("110105190002290025")); // 1900 is not
        assertFalse(EditCheckUtil.IDCardValidate("110105194912310021")); // wrong check character
        assertFalse(EditCheckUtil.IDCardValidate("110105194902300020")); // 30 February
        assertFalse(EditCheckUtil.IDCardValidate("110105209912310029")); // born in the future
        assertFalse(EditCheckUtil.IDCardValidate("110105189912310023")); // before 1900
        assertFalse(EditCheckUtil.IDCardValidate("110105491231002"));    // old 15-digit form
        assertFalse(EditCheckUtil.IDCardValidate(null));
    }

    @Test
    public void amountFormats() {
        // Groups thousands and rounds to two places: 999.995 rounds up to 1000.00 and so gains a
        // comma; the text null gives null, like a null argument.
        assertEquals("1,234,567.80", StringUtils.addCommaWithDot("1234567.8"));
        assertEquals("0.00", StringUtils.addCommaWithDot("0.0"));
        assertEquals("1,000.00", StringUtils.addCommaWithDot("999.995"));
        assertNull(StringUtils.addCommaWithDot("null"));
        assertNull(StringUtils.addCommaWithDot(null));

        // Pads to two decimals without grouping; String.valueOf(1.0E7) is in scientific notation,
        // yet it must come out as the plain 10000000.00.
        assertEquals("3000.00", StringUtils.formatDotTwo("3000"));
        assertEquals("1234567.80", StringUtils.formatDotTwo(String.valueOf(1234567.8)));
        assertEquals("10000000.00", StringUtils.formatDotTwo(String.valueOf(1.0E7)));
        assertEquals(90.0, Double.valueOf(StringUtils.formatDotTwo(String.valueOf(100.0 - 10))), 0.0);
    }
}
