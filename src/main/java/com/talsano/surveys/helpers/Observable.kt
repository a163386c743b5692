package com.talsano.surveys.helpers

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the latest value and passes every new one to its observers. An observer added after a
 * value was set receives that value at once.
 */
class Observable<T> {

    fun interface Observer<T> {
        fun update(value: T)
    }

    private val observers = CopyOnWriteArrayList<Observer<T>>()
    private var hasValue = false
    private var value: T? = null

    fun addObserver(observer: Observer<T>) {
        observers.add(observer)
        val (isSet, current) = synchronized(this) { hasValue to value }
        @Suppress("UNCHECKED_CAST")
        if (isSet) observer.update(current as T)
    }

    fun removeObserver(observer: Observer<T>) {
        observers.remove(observer)
    }

    fun notifyObservers(value: T) {
        synchronized(this) {
            this.value = value
            hasValue = true
        }
        observers.forEach { it.update(value) }
    }
}
