package com.bridavio.servicebase.state

/** Why a connection to the store failed. */
enum class ClientError {
    /** The store app is not installed. */
    SERVICE_UNAVAILABLE,

    /** The store did not answer in time. */
    TIMEOUT,
}
