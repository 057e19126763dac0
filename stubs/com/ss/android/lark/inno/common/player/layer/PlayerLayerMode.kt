// Stand-in for the player SDK's layer modes: the player inline or full screen.
package com.ss.android.lark.inno.common.player.layer

enum class PlayerLayerMode { NORMAL, FULL }
