// Stand-in for the whiteboard engine's page.
package wbpage

class WbPage(val index: Int)
