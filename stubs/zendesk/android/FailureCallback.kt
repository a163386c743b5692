/*
 * Stand-in for the Zendesk messaging SDK, which no registry here serves. Stands for
 * zendesk.android.FailureCallback: receives the cause of a call that failed.
 */
package zendesk.android

fun interface FailureCallback<E : Throwable> {
    fun onFailure(cause: E)
}
