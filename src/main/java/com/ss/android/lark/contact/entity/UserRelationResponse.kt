package com.ss.android.lark.contact.entity

/** How the current user stands to another: whether they are contacts. */
class UserRelationResponse(val userId: String, val isContact: Boolean)
