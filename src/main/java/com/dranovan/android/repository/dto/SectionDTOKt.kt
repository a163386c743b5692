/*
 * Converts section DTOs into domain NewsSection objects and SectionsEntity database rows, and
 * turns ad extras between a map and one flat "key=value key=value" string. The domain mapping
 * parses that string back into a map, while the entity mapping stores the raw string and replaces
 * null fields with empty strings or zero.
 */
@file:JvmName("SectionDTOKt")

package com.dranovan.android.repository.dto

import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.repository.local.database.entities.SectionsEntity
import java.io.StringWriter

/**
 * Child sections are not converted here; the caller passes them already mapped, and they default
 * to none.
 */
fun SectionDTO.toDomainModel(subSections: List<NewsSection> = emptyList()) = NewsSection(
    id = id,
    parentId = parentId,
    label = label,
    landing = landing,
    tid = tid,
    webUrl = webUrl,
    useWebView = useWebView,
    adUnitId = adUnitId,
    adExtras = deserializeAdExtras(adExtras),
    order = order,
    subsections = subSections
)

fun SectionDTO.toEntityModel() = SectionsEntity(
    id = id ?: 0,
    name = label ?: "",
    webUrl = webUrl ?: "",
    useWebView = useWebView,
    adUnitId = adUnitId ?: "",
    adExtras = adExtras ?: "",
    position = order ?: 0,
    parentId = parentId
)

/**
 * Joins entries with single spaces in the map's iteration order, so {a=1, b=2} gives "a=1 b=2"; a
 * null map gives "".
 */
fun serializeAdExtras(extras: Map<String, String>?): String {
    if (extras == null) return ""
    val writer = StringWriter()
    var i = 0
    extras.entries.forEach { (k, v) ->
        if (i > 0) writer.write(" ")
        writer.write(k)
        writer.write("=")
        writer.write(v)
        ++i
    }
    return writer.toString()
}

// Parses "key=value" pairs separated by spaces; malformed pairs are skipped
private fun deserializeAdExtras(data: String?): Map<String, String> {
    val extras: MutableMap<String, String> = HashMap()
    if (data.isNullOrEmpty()) return extras
    val pairs = data.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    for (pair in pairs) {
        // For "a=1 b k=" this keeps only a=1: "b" splits to one part, and "k=" loses its empty
        // value to dropLastWhile.
        val kv = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (kv.size != 2) continue
        val k = kv[0]
        val v = kv[1]
        // If a key repeats, the later pair overwrites the earlier one.
        extras[k] = v
    }
    return extras
}
