/*
 * Fixes the utility behaviour the tests and the app rely on: MD5 as lowercase hex, AES account
 * encryption that can be decrypted independently, SPUtils defaults, clamping of white temperature,
 * and colour-to-hex conversion.
 */
package com.bravomex.illumihome.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** What the login, the settings and the light commands rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void passwordIsSentAsLowerHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtils.encryptMD5("123456"));
    }

    @Test
    public void accountDecryptsWithTheZeroPaddedKey() throws Exception {
        String sent = EncryptUtils.encryptAES("user@example.com", "YOUR_AES_KEY");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // "YOUR_AES_KEY" is 12 UTF-8 bytes; copyOf pads it with four zero bytes to the 16 bytes of
        // an AES-128 key, which encryptAES must use to match.
        byte[] key = Arrays.copyOf("YOUR_AES_KEY".getBytes(StandardCharsets.UTF_8), 16);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        // The ciphertext is expected as Base64 with no line breaks.
        byte[] plain = cipher.doFinal(Base64.decode(sent, Base64.NO_WRAP));
        assertEquals("user@example.com", new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void settingsHaveTheirDefaultsUntilPut() {
        SPUtils sp = SPUtils.getInstance();
        // An unset string reads as "", an unset long as 0, and getInt returns the default passed
        // in.
        assertEquals("", sp.getString("token"));
        assertEquals(0L, sp.getLong("userId"));
        assertEquals(-1, sp.getInt("nationalKey", -1));
        sp.put("userId", 42L);
        assertEquals(42L, sp.getLong("userId"));
    }

    @Test
    public void whiteTempSpansTheLightsRange() {
        assertEquals(0, CommonUtils.getWhiteTemp(0f));
        assertEquals(4095, CommonUtils.getWhiteTemp(1f));
        // Inputs above 1 clamp to 4095 and negative inputs to 0.
        assertEquals(4095, CommonUtils.getWhiteTemp(1.5f));
        assertEquals(0, CommonUtils.getWhiteTemp(-0.2f));
    }

    @Test
    public void rgbToHexKeepsSixDigitsWithoutAlpha() {
        // The alpha byte FF is dropped, and the leading zeros and uppercase digits are kept.
        assertEquals("00FF0A", CommonUtils.rgbToHex(0xFF00FF0A));
    }
}
