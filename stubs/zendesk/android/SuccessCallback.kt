/*
 * Stand-in for the Zendesk messaging SDK, which no registry here serves. Stands for
 * zendesk.android.SuccessCallback: receives the result of a call that succeeded.
 */
package zendesk.android

fun interface SuccessCallback<T> {
    fun onSuccess(value: T)
}
