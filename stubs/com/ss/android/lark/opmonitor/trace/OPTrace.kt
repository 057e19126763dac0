// Stand-in for the open-platform monitor SDK's trace.
package com.ss.android.lark.opmonitor.trace

class OPTrace
