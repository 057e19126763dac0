/*
 * Names whether the meeting screen uses its normal or immersed layout.
 */
package com.ss.android.vc.framework.ui.immersed

enum class ImmersedStatus { NORMAL, IMMERSED }
