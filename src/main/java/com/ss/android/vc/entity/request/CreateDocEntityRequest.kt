package com.ss.android.vc.entity.request

/** Asks the server for a new document to share. */
class CreateDocEntityRequest {
    enum class CreateDocType { DOC, SHEET }
}
