/*
 * Checks that RsaUtil's Base64 output, made from a Base64 X.509 public key, decrypts back to the
 * password with a standard RSA/ECB/PKCS1Padding cipher and the matching private key.
 */
package app.common.base.util;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class RsaUtilTest {

    @Test
    public void encryptedPasswordDecryptsWithTheServersPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024 bits keeps generation quick; with PKCS#1 padding it allows 1024/8 - 11 = 117 bytes
        // of plaintext.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // getEncoded yields the X.509 form that loadPublicKey is given.
        String serverKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());

        String sent = RsaUtil.encrypt("secret12".getBytes(StandardCharsets.UTF_8), RsaUtil.loadPublicKey(serverKey));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("secret12", new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8));
    }
}
