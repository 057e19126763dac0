package summary

/** The meeting's AI summary service, found in the session's service container by its key. */
interface SummaryService {
    companion object {
        @JvmStatic
        fun key(): String = "SummaryService"
    }
}
