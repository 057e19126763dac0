// Stand-in for the docs service's saved whiteboard state.
package ccm

class CcmWhiteBoardState
