package messageadapter

/** What extensions may ask of the message list's adapter. */
interface MessageAdapter {
    fun getItemCount(): Int
}
