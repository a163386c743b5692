/*
 * An in-memory "AndroidKeyStore" JCA provider. After install registers it, the platform's
 * KeyStore.getInstance("AndroidKeyStore") and KeyGenerator.getInstance("AES", "AndroidKeyStore")
 * both reach this code. Store and AesGenerator share the one companion map, so a key generated
 * from a KeyGenParameterSpec can then be read back by its alias through any Store instance. The
 * map lives for the whole JVM, so keys made in one test are still there in the next.
 */
package com.dranovan.android.host

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The device's "AndroidKeyStore" on this host, which Robolectric lacks: a JCA provider of that name whose
 * key store holds the keys in memory and whose AES key generator makes the key that a KeyGenParameterSpec
 * names, so that the app's encrypted preferences open as they do on a device.
 */
class HostKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for the host") {
    /**
     * JCA creates these engines by reflection from the class names given here, so both must stay
     * public nested classes with no-argument constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    /**
     * Every instance reads and writes the shared map. No entry has a certificate, so each alias
     * counts only as a key entry.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Returns the time of the call, not the time the key was stored.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key
        }
        /**
         * Only Key objects can be stored; raw encoded keys and certificate entries are refused.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = java.util.Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Loading and storing do nothing, so load(null) works and the contents always come from
         * the shared map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Set only by the spec form of engineInit; generating a key before that fails on the !!
         * below.
         */
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        /**
         * Any spec type other than KeyGenParameterSpec fails this cast with ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineGenerateKey(): SecretKey {
            val spec = spec!!
            // Naming the provider pins the host JDK's AES generator, so this provider's own AES
            // generator is never chosen.
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            // A spec asking for 128 bits gets a 128-bit key; a size of zero or less falls back to
            // 256.
            generator.init(if (spec.keySize > 0) spec.keySize else 256)
            // Stores the key under the spec's alias and replaces any earlier key with that alias.
            return generator.generateKey().also { keys[spec.keystoreAlias] = it }
        }
    }

    companion object {
        private val keys = java.util.concurrent.ConcurrentHashMap<String, Key>()

        /** Registers the provider once per JVM. */
        fun install() {
            // Checks by provider name, so repeated calls add it once, and an existing provider
            // with that name is kept instead.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(HostKeyStore())
        }
    }
}
