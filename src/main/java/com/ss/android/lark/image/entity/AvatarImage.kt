/*
 * An immutable avatar request that can only be made through Builder.obtain and then build, because
 * both constructors are private; each build call returns a new AvatarImage with the same values.
 */
package com.ss.android.lark.image.entity

/** A user's avatar image: its key, asked at a size. */
class AvatarImage private constructor(val userId: String?, val key: String?, val width: Int, val height: Int) {
    class Builder private constructor(private val userId: String?, private val key: String?, private val width: Int, private val height: Int) {
        fun build() = AvatarImage(userId, key, width, height)

        companion object {
            @JvmStatic
            fun obtain(userId: String?, key: String?, width: Int, height: Int) = Builder(userId, key, width, height)
        }
    }
}
