package emoji

/** The panel of emoji a reply can take. */
class EmojiPanel(val keys: List<String>)
