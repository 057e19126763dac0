// Stand-in for the whiteboard engine's page-change callback.
package wbclient

interface OnBoardPageChangeListener
