// Stand-in for the native end-to-end encryption library: AES-GCM with a 12-byte IV in front of the
// ciphertext. It decrypts what its own encryptData produced; a wrong key or altered bytes fail.
package com.ss.android.vc.encrypt

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptAdapter {
    enum class EncryptResult(val value: Int) { OK(0), BAD_ALGORITHM(1), DECRYPT_FAILED(2), BUFFER_TOO_SMALL(3) }

    enum class EncryptAlgorithm(val value: Int) { AES_256_GCM(1) }

    private const val IV_SIZE = 12

    fun encryptData(algorithm: Int, key: ByteArray, content: ByteArray): ByteArray {
        require(algorithm == EncryptAlgorithm.AES_256_GCM.value)
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        return iv + cipher.doFinal(content)
    }

    /** Writes the plaintext into out and its length into outSize[0]; answers an EncryptResult value. */
    fun decryptData(algorithm: Int, key: ByteArray, content: ByteArray, out: ByteArray, outSize: IntArray): Int {
        if (algorithm != EncryptAlgorithm.AES_256_GCM.value) return EncryptResult.BAD_ALGORITHM.value
        val plain = try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, content, 0, IV_SIZE))
            cipher.doFinal(content, IV_SIZE, content.size - IV_SIZE)
        } catch (e: Exception) {
            return EncryptResult.DECRYPT_FAILED.value
        }
        if (plain.size > out.size) return EncryptResult.BUFFER_TOO_SMALL.value
        plain.copyInto(out)
        outSize[0] = plain.size
        return EncryptResult.OK.value
    }
}
