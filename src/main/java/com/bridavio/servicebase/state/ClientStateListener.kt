package com.bridavio.servicebase.state

/** Callbacks of a connection to the store. */
interface ClientStateListener {
    fun onReady()

    fun onError(clientError: ClientError)
}
