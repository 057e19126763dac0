package com.ss.android.lark.mm.module.detail.baseinfo.thumbnail

import android.graphics.Bitmap

/**
 * A video's preview frames: sprite sheets of [columns] x [rows] cells, one frame every
 * [intervalMillis] of the video, row by row and sheet by sheet.
 */
class MmSpriteInfo(val sheets: List<Bitmap>, val columns: Int, val rows: Int, val intervalMillis: Int) {
    /** The frame shown at a position of the video, or null past the last one. */
    fun frameAt(positionMillis: Int): Bitmap? {
        val index = positionMillis.coerceAtLeast(0) / intervalMillis
        val sheet = sheets.getOrNull(index / (columns * rows)) ?: return null
        val cell = index % (columns * rows)
        val width = sheet.width / columns
        val height = sheet.height / rows
        return Bitmap.createBitmap(sheet, cell % columns * width, cell / columns * height, width, height)
    }
}
