/*
 * Describes a news section with its label, web URL, ad settings and nested subsections, and moves
 * it through a Parcel. Values are read purely by position, so writeToParcel and createFromParcel
 * must keep the same field order. Nullable ints and the ad map carry a leading presence flag, and
 * subsections follow their count recursively.
 */
package com.dranovan.android.domain.model

import android.os.Parcel
import android.os.Parcelable

data class NewsSection(
    val id: Int?,
    var parentId: Int = 0,
    val label: String?,
    val landing: Int? = 0,
    val tid: Int? = 0,
    var webUrl: String? = "",
    var useWebView: Boolean = false,
    val adUnitId: String? = "",
    val adExtras: Map<String, String>? = emptyMap(),

    var order: Int? = 0,
    var subsections: List<NewsSection> = emptyList()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NewsSection> {
        override fun createFromParcel(parcel: Parcel): NewsSection {

            // Nullable ints are preceded by a 0/1 presence flag
            fun readInt(parcel: Parcel): Int? {
                val present = parcel.readInt()
                return if (present == 0) null else parcel.readInt()
            }

            // The map is built with nullable keys and values because readString can return null,
            // and it is then cast unchecked to the declared type.
            @Suppress("UNCHECKED_CAST")
            return NewsSection(readInt(parcel), parcel.readInt(),
                parcel.readString(), readInt(parcel), readInt(parcel),
                parcel.readString(), parcel.readInt() != 0, parcel.readString(),
                if (parcel.readInt() == 0) null else mutableMapOf<String?, String?>().apply {
                    for (i in 0 until parcel.readInt()) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as Map<String, String>,
                readInt(parcel),
                mutableListOf<NewsSection>().let { list ->
                    for (i in 0 until parcel.readInt()) {
                        // Each child is read by this same method, which consumes exactly what
                        // writeToParcel wrote for it.
                        list.add(createFromParcel(parcel))
                    }
                    list
                })
        }

        override fun newArray(size: Int): Array<NewsSection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        fun writeInt(parcel: Parcel, value: Int?) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }

        writeInt(dest, id)
        // This value is non-null, so it is written without a presence flag, matching the plain
        // readInt on the reading side.
        dest.writeInt(parentId)

        dest.writeString(label)

        writeInt(dest, landing)
        writeInt(dest, tid)

        dest.writeString(webUrl)
        dest.writeInt(if (useWebView) 1 else 0)

        dest.writeString(adUnitId)

        // A null map is written as a single 0. An empty map writes 1 and then size 0, so it reads
        // back as empty rather than null.
        if (adExtras == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(adExtras.size)
            adExtras.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }

        writeInt(dest, order)

        // The count comes before the children so the reader knows how many nested sections to
        // parse.
        dest.writeInt(subsections.size)
        subsections.forEach { it.writeToParcel(dest, flags) }
    }
}
