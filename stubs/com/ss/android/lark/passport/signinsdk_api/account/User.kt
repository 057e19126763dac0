// Stand-in for the sign-in SDK's account user.
package com.ss.android.lark.passport.signinsdk_api.account

class User(val userId: String)
