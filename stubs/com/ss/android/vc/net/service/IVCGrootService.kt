// Stand-in for a server API (groot); nothing in the build calls it.
package com.ss.android.vc.net.service

interface IVCGrootService
