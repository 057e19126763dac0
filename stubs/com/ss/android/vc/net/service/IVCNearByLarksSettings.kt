// Stand-in for a server settings API (nearby devices); nothing in the build calls it.
package com.ss.android.vc.net.service

interface IVCNearByLarksSettings
