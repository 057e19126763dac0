// Stand-in for a server API (mic volume settings); nothing in the build calls it.
package com.ss.android.vc.net.service

interface IVCMicVolumeService
