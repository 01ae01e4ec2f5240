/*
 * Keeps one AES key per app, cached after the first call to key(), which reads the key file or, if
 * it is absent, generates 256 bits and writes them there. encrypt throws IllegalStateException on
 * a crypto or file failure, while decrypt turns those failures, and a bad Base64 string, into an
 * empty string. Instances over the same Context share the key through the file, so a value
 * encrypted by one decrypts with another.
 */
package security;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.Logger;

/**
 * Encrypts the session values SessionStoreImpl keeps (auth token, user id) with AES-256/GCM. The
 * key is made on first use and kept in the app's private files directory; each value is stored as
 * Base64 of a fresh 12-byte IV followed by the ciphertext and tag.
 */
public final class PreferenceEncryptor {
    private static final String KEY_FILE = "session_prefs.key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    /**
     * With a 128-bit tag each stored value is 12 IV bytes, then the plaintext bytes, then 16 tag
     * bytes: "abc" gives 31 bytes, which Base64 writes as 44 characters.
     */
    private static final int TAG_BITS = 128;

    private final File keyFile;
    private final SecureRandom random = new SecureRandom();
    /**
     * Null until key() first runs, then cached; it is read and set only under key()'s lock.
     */
    private SecretKey key;

    public PreferenceEncryptor(Context context) {
        this.keyFile = new File(context.getFilesDir(), KEY_FILE);
    }

    public String encrypt(String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new random IV per call keeps repeated plaintexts from producing the same stored
            // string, and GCM needs an IV that does not repeat under one key.
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("Could not encrypt a session value", e);
        }
    }

    /**
     * An empty value (nothing stored) reads as "". A value that cannot be decrypted, e.g. written
     * under a key since lost, also reads as "", as if nothing were stored.
     */
    public String decrypt(String cipherText) {
        if (cipherText == null || cipherText.isEmpty()) {
            return "";
        }
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            // A buffer no longer than the IV holds no ciphertext or tag, so it is rejected before
            // the cipher would fail on it.
            if (in.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            // A wrong key or altered bytes fail the tag check, and the exception is caught below.
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            Logger.error(e);
            return "";
        }
    }

    /**
     * Synchronized so that two first calls cannot both generate a key and write different ones to
     * the file.
     */
    private synchronized SecretKey key() throws GeneralSecurityException, IOException {
        if (key == null) {
            if (keyFile.exists()) {
                byte[] raw = new byte[(int) keyFile.length()];
                try (FileInputStream in = new FileInputStream(keyFile)) {
                    int read = 0;
                    // read may return fewer bytes than asked for, so this loops until the whole
                    // file is in raw.
                    while (read < raw.length) {
                        int n = in.read(raw, read, raw.length - read);
                        if (n < 0) throw new IOException("Short key file");
                        read += n;
                    }
                }
                key = new SecretKeySpec(raw, "AES");
            } else {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256, random);
                key = generator.generateKey();
                try (FileOutputStream out = new FileOutputStream(keyFile)) {
                    out.write(key.getEncoded());
                }
            }
        }
        return key;
    }
}
