package com.dravirel.getgoodys.activities

/** A payment the server refused, with its answer. */
class AdyenPaymentFailedException(message: String) : Exception(message)
