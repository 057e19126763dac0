// Stand-in for the APM (performance monitoring) SDK's module; nothing in the build calls it.
package com.ss.android.vc.apm

interface ApmModule
