/*
 * Pairs a user's name with their numeric id.
 */
package com.dranovan.android.domain.model

data class User(val userName:String, val userId:Int)
