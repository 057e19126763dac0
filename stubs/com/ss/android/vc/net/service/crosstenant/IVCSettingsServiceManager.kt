// Stand-in for a server settings API (cross-tenant); nothing in the build calls it.
package com.ss.android.vc.net.service.crosstenant

interface IVCSettingsServiceManager
