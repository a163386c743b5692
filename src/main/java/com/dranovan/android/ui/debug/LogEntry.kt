/*
 * Builds plain-text records for a debug log: network request and response dumps, analytics events
 * and ecommerce events, each tagged with a type constant. Each companion factory creates an entry,
 * sets its type and fills its text. Network dumps list the method, URL, time, headers and body.
 * Event entries render the Bundle as an indented, key-sorted tree.
 */
package com.dranovan.android.ui.debug

import android.os.Bundle
import java.io.IOException
import java.util.Collections
import java.util.Date
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class LogEntry {
    var text: String? = null

    var type = TYPE_EVENT

    companion object {
        const val TYPE_EVENT = 1
        const val TYPE_ECOMMERCE_EVENT = 2
        const val TYPE_NETWORK_EVENT = 3

        fun buildNetworkEntry(request: Request): LogEntry {
            val entry = LogEntry()
            entry.type = TYPE_NETWORK_EVENT
            val text = StringBuilder(50)
            text.append("---> REQUEST ${request.method} ${request.url}\n")
            text.append("TIME: ${Date()}\n")
            text.append("HEADERS:\n")
            // A header with several values prints once, with its values joined by commas, e.g.
            // Accept: a, b.
            request.headers.names().forEach { text.append("$it: ${request.headers.values(it).joinToString(", ")}\n") }
            // If reading the body throws IOException, the null result is appended as the text
            // null.
            text.append("BODY:\n").append(bodyToString(request)).append('\n')
            text.append("---> END ${request.method} REQUEST\n")
            entry.text = text.toString()
            return entry
        }

        fun buildNetworkEntry(response: Response): LogEntry {
            val entry = LogEntry()
            entry.type = TYPE_NETWORK_EVENT
            val request = response.request
            val text = StringBuilder(50)
            text.append("---> RESPONSE ${request.method} ${request.url}\n")
            text.append("TIME: ${Date()}\n")
            text.append("CODE: ${response.code}\n")
            text.append("HEADERS:\n")
            response.headers.names().forEach { text.append("$it: ${response.headers.values(it).joinToString(", ")}\n") }
            text.append("BODY:\n").append(bodyToString(response)).append('\n')
            text.append("---> END ${request.method} RESPONSE\n")
            entry.text = text.toString()
            return entry
        }

        private fun bodyToString(request: Request): String? {
            return try {
                // A request without a body writes nothing, so the result is an empty string.
                val copy = request.newBuilder().build()
                val buffer = Buffer()
                copy.body?.writeTo(buffer)
                buffer.readUtf8()
            } catch (e: IOException) {
                null
            }
        }

        private fun bodyToString(response: Response): String? {
            return try {
                // peekBody reads at most 500 bytes without consuming the response, so the caller
                // can still read the full body, and longer bodies are cut off.
                response.peekBody(500 * 1L).string()
            } catch (e: IOException) {
                null
            }
        }

        fun buildAnalyticsEntry(eventName: String, data: Bundle): LogEntry {
            val entry = LogEntry()
            entry.type = TYPE_EVENT
            // An event open with id=7 gives event: open {, then id: "7" indented two spaces, then
            // a closing brace indented two spaces.
            val text = StringBuilder(50).append("event: $eventName").append(getBundleString(data, "  "))
            entry.text = text.toString()
            return entry
        }

        @JvmStatic
        fun buildCommerceEntry(eventName: String, data: Bundle): LogEntry {
            val entry = LogEntry()
            entry.type = TYPE_ECOMMERCE_EVENT
            val text = StringBuilder(50).append("ecommerce event: $eventName").append(getBundleString(data, "  "))
            entry.text = text.toString()
            return entry
        }

        /**
         * Each nesting level adds two spaces to the indent, and the keys are sorted so the output
         * order does not depend on the Bundle's own order.
         */
        private fun getBundleString(bundle: Bundle, leaderText: String) : String {
            val text = StringBuilder(50)
            text.append(" {\n")
            val keys = ArrayList<String>(bundle.keySet().size)
            keys.addAll(bundle.keySet())
            Collections.sort(keys)
            for (key in keys) {
                if (bundle[key] is Bundle) {
                    // A nested Bundle recurses, so its block ends with its own newline and then
                    // gets a second newline after the key.
                    text.append(leaderText).append(key).append(": ").append(getBundleString(bundle.get(key) as Bundle, "$leaderText  "))
                } else if (bundle[key] is ArrayList<*>) {
                    // Only Bundle elements of a list are printed, so an empty list or one without
                    // Bundles leaves just the key label.
                    text.append(leaderText).append(key).append(": ")
                    for (i in 0 until (bundle[key] as ArrayList<*>).size) {
                        if ((bundle[key] as ArrayList<*>)[i] is Bundle) {
                            text.append(leaderText).append(getBundleString((bundle[key] as ArrayList<*>)[i] as Bundle, "$leaderText  "))
                        }
                    }
                } else {
                    // "not specified" values are left out entirely, without a line break
                    if ("not specified" == bundle[key]) continue
                    // Any other value prints through its string form in quotes, so numbers are
                    // quoted too, e.g. count: "3".
                    text.append(leaderText).append(key).append(": \"").append(bundle[key]).append('\"')
                }
                text.append('\n')
            }
            text.append(leaderText).append("}\n")
            return text.toString()
        }
    }
}
