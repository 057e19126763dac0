package modelcache

/** The proxy's name for a cached content record. */
typealias ModelCache = app.cache.CacheRecord
