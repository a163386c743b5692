package com.talsano.surveys.traits

/**
 * A user attribute, such as "user_id" or "user_key". A null value unsets the trait.
 */
data class UserTrait(val key: String, val value: String?)
