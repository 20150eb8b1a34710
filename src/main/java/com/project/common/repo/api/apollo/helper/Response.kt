package com.project.common.repo.api.apollo.helper

/** The state of a catalogue fetch: under way, done with its data, or failed with a message. */
sealed class Response<T> {
    class Loading<T> : Response<T>()
    class Success<T>(val data: T) : Response<T>()
    class Error<T>(val errorMessage: String) : Response<T>()
}
