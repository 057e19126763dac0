// Stand-in for a server settings API (NFD scan); nothing in the build calls it.
package com.ss.android.vc.net.service

interface IVCNfdScanConfigService
