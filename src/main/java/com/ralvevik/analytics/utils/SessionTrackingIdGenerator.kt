package com.ralvevik.analytics.utils

import java.security.SecureRandom
import java.util.UUID

/**
 * Generates a UUIDv7-like session tracking ID for session identification.
 * UUIDv7 uses timestamp-based generation for better sortability.
 */
object SessionTrackingIdGenerator {
    private val secureRandom = SecureRandom()

    /**
     * Generate a new session tracking ID in UUIDv7 format.
     */
    fun generate(): String {
        val uuid = generateUUIDv7()
        return uuid.toString()
    }

    /**
     * Generate a UUIDv7-like UUID.
     * UUIDv7 structure:
     * - 48 bits: Unix timestamp in milliseconds
     * - 4 bits: version (0b0111 = 7)
     * - 12 bits: random
     * - 2 bits: variant (0b10)
     * - 62 bits: random
     */
    private fun generateUUIDv7(): UUID {
        val timestamp = System.currentTimeMillis()
        val timestampBytes = ByteArray(6)
        // Six big-endian bytes keep the low 48 bits, so string IDs sort by creation millisecond.
        timestampBytes[0] = (timestamp shr 40).toByte()
        timestampBytes[1] = (timestamp shr 32).toByte()
        timestampBytes[2] = (timestamp shr 24).toByte()
        timestampBytes[3] = (timestamp shr 16).toByte()
        timestampBytes[4] = (timestamp shr 8).toByte()
        timestampBytes[5] = timestamp.toByte()

        val randomBytes = ByteArray(10)
        // SecureRandom supplies the 74 bits left random.
        secureRandom.nextBytes(randomBytes)

        // Build UUID bytes
        val uuidBytes = ByteArray(16)
        System.arraycopy(timestampBytes, 0, uuidBytes, 0, 6)
        // Random bytes fill 6 to 15; the version and variant writes then overwrite top bits, e.g.
        // byte 6 0x9C becomes 0x7C.
        System.arraycopy(randomBytes, 0, uuidBytes, 6, 10)

        // Set version to 7 (0b0111)
        uuidBytes[6] = ((uuidBytes[6].toInt() and 0x0F) or 0x70).toByte()
        
        // Set variant to 0b10
        uuidBytes[8] = ((uuidBytes[8].toInt() and 0x3F) or 0x80).toByte()

        // Convert bytes to UUID format
        var msb = 0L
        var lsb = 0L
        for (i in 0..7) {
            // Masking with 0xFF stops negative bytes sign-extending; 0x9C would otherwise OR in
            // 0xFFFFFFFFFFFFFF9C.
            msb = (msb shl 8) or (uuidBytes[i].toLong() and 0xFF)
        }
        for (i in 8..15) {
            lsb = (lsb shl 8) or (uuidBytes[i].toLong() and 0xFF)
        }

        return UUID(msb, lsb)
    }
}
