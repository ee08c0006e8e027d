package com.garreza.perfectlookz;

import com.garreza.perfectlookz.utils.AesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {

    // Encrypted JSON decrypts back with its key and IV, and to null with another key;
    // the IV given is the one used, so another IV seals the same data differently.
    @Test
    public void encryptedJsonDecryptsOnlyWithItsKey() {
        Map<String, Object> data = new HashMap<>();
        data.put("mobile", "9876543210");
        data.put("amount", 250);
        // The IV is 16 bytes, which is the AES block size.
        byte[] iv = "iv-one-16-bytes!".getBytes();
        // The key is 16 bytes, so this is AES-128.
        String sealed = AesUtil.encryptJson(data, "0123456789abcdef".getBytes(), iv);
        assertEquals(data, AesUtil.decryptJson(sealed, "0123456789abcdef".getBytes(), iv));
        // A wrong key yields null rather than an exception.
        assertNull(AesUtil.decryptJson(sealed, "fedcba9876543210".getBytes(), iv));
        // Same data and key with another IV gives different output, so the IV passed in is the one
        // used.
        assertNotEquals(sealed, AesUtil.encryptJson(data, "0123456789abcdef".getBytes(), "iv-two-16-bytes!".getBytes()));
    }
}
