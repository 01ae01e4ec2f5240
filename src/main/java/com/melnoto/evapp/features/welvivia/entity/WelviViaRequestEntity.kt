/*
 * Holds request parameters as plain strings, page and size included; profileid and profileType may
 * be null.
 */
package com.melnoto.evapp.features.welvivia.entity

data class WelviViaRequestEntity(
    val identifier: String,
    val identifierValue: String,
    val userid: String,
    val page: String,
    val size: String,
    val profileid: String?,
    val profileType: String?
)
