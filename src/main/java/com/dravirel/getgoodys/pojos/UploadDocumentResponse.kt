/*
 * Response holding the URL of an uploaded document in a mutable field.
 */
package com.dravirel.getgoodys.pojos

data class UploadDocumentResponse(var documentURL: String)
