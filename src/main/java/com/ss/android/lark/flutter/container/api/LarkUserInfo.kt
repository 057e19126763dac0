/*
 * A user's name, avatar URL, staff id, session and tenant facts, each nullable, compared by value.
 */
package com.ss.android.lark.flutter.container.api

data class LarkUserInfo(
    val name: String?,
    val avatarUrl: String?,
    val staffId: String?,
    val session: String?,
    val tenantId: String?,
    val tenantBrand: String?,
    val tenantGeo: String?,
)
