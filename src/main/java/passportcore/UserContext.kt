package passportcore

/** The user a passport task runs for. */
class UserContext(val userId: String)
