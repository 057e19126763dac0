// Stand-in for the whiteboard engine's client state.
package wbclient

enum class WbState { IDLE, READY }
