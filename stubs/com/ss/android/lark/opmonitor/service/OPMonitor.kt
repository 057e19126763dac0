// Stand-in for the open-platform monitor SDK's event.
package com.ss.android.lark.opmonitor.service

class OPMonitor
