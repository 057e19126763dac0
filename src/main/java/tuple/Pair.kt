package tuple

/** Two values together. */
class Pair<A, B>(val first: A, val second: B)
