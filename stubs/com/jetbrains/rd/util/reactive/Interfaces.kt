// Stand-in for the rd framework's reactive interfaces (not available here).
package com.jetbrains.rd.util.reactive

interface ISignal<T> {
  fun fire(value: T)
  fun advise(handler: (T) -> Unit)
}

interface IAsyncSignal<T> : ISignal<T>

interface IProperty<T> {
  var value: T
}

interface IOptProperty<T : Any> {
  val valueOrNull: T?
  fun set(value: T)
}

interface IMutableViewableList<T> : MutableList<T>

interface IMutableViewableMap<K, V> : MutableMap<K, V>
