package apilog

/** The log of an API plugin. */
class ApiLogger
