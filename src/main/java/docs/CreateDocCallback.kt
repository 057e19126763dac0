package docs

/** Told the document that was created. */
interface CreateDocCallback
