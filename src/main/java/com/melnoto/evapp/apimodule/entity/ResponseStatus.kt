/*
 * Three mutable status strings, with value equality from the data class.
 */
package com.melnoto.evapp.apimodule.entity

data class ResponseStatus(
        var statusDescription: String,
        var statusType: String,
        var statusCode: String
)
