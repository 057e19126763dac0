// Stand-in for an obfuscated name of the coroutines library: the read-only state flow.
package kotlinx.coroutines.flow

typealias l1_2<T> = StateFlow<T>
