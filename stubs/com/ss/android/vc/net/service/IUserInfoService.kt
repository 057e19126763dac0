// Stand-in for a server API (user info); nothing in the build calls it.
package com.ss.android.vc.net.service

interface IUserInfoService
