/*
 * Checks that EnDecryptUtlis.aesEncrypt produces one line of Base64. It also checks that an
 * independent AES/ECB/PKCS5 decryption with the same api key turns that line back into the
 * original JSON. The private decrypt rebuilds the expected scheme by hand, so the round trip does
 * not rely on any decrypt method in the SDK.
 */
package com.selvonix.wlwsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import com.selvonix.wlwsdk.server.network.utlis.EnDecryptUtlis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The words field of HttpManager.webDoPost: AES/ECB/PKCS5 with the api key as key, Base64 on one line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EnDecryptUtlisTest {

    private static String decrypt(String base64, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key bytes are cut or zero-padded to exactly 16, giving AES-128. For example, the
        // 8-byte "shortkey" gains 8 zero bytes and a 30-byte key keeps only its first 16. For the
        // round trip to pass, aesEncrypt has to derive its key the same way.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    @Test
    public void jsonEncryptedWithTheApiKeyDecryptsBack() throws Exception {
        // The non-ASCII key name exercises UTF-8 on both sides. The 40-number list pushes the
        // plaintext to about 145 bytes, which spans several 16-byte AES blocks.
        StringBuilder json = new StringBuilder("{\"账号\":\"13800000001\",\"list\":[");
        for (int i = 0; i < 40; i++) {
            json.append(i).append(',');
        }
        json.append("0]}");
        // The three keys are shorter than, exactly, and longer than 16 bytes.
        for (String apiKey : new String[]{"shortkey", "0123456789abcdef", "a key longer than sixteen bytes"}) {
            String words = EnDecryptUtlis.aesEncrypt(json.toString(), apiKey);
            // Base64.DEFAULT breaks lines every 76 characters, and this ciphertext encodes to
            // about 200 characters. A result with no newline therefore shows the encoder does not
            // wrap.
            assertFalse(words.contains("\n"));
            assertEquals(json.toString(), decrypt(words, apiKey));
        }
    }
}
