package com.dranovan.android.host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric

/**
 * The device's photo gallery: the content provider behind the content:// URI that a picker hands back for
 * ACTION_GET_CONTENT. [picture] puts a file in it and returns that URI, as a user picking the photo would.
 */
class HostGallery : ContentProvider() {
    override fun onCreate() = true

    override fun getType(uri: Uri) = if (uri.lastPathSegment!!.endsWith(".png")) "image/png" else "image/jpeg"

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val file = files.getValue(uri.lastPathSegment!!)
        return MatrixCursor(arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE))
            .apply { addRow(arrayOf<Any>(file.name, file.length())) }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files.getValue(uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "host.gallery"
        private val files = mutableMapOf<String, File>()

        fun picture(file: File): Uri {
            Robolectric.setupContentProvider(HostGallery::class.java, AUTHORITY)
            files[file.name] = file
            return Uri.parse("content://$AUTHORITY/images/${file.name}")
        }
    }
}
