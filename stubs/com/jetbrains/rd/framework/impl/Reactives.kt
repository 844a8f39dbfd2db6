// Stand-in for the rd framework's reactive entities (not available here): local behaviour only, no wire.
// Each keeps its serializers; on the buffer a reactive carries its id, a property its id and value.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.ISerializer
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.base.withId
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.util.reactive.IAsyncSignal
import com.jetbrains.rd.util.reactive.IMutableViewableList
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print

abstract class RdReactiveBase : RdBindableBase() {
  var async = false
  var optimizeNested = false

  protected fun printWith(printer: PrettyPrinter, vararg content: Any?) {
    printer.print("${javaClass.simpleName} (${rdid.hash})")
    content.forEach { printer.print(": "); it.print(printer) }
  }
}

class RdSignal<T>(val valueSerializer: ISerializer<T>) : RdReactiveBase(), IAsyncSignal<T> {
  companion object {
    fun <T> read(ctx: SerializationCtx, buffer: AbstractBuffer, valueSerializer: ISerializer<T>) = RdSignal(valueSerializer).withId(RdId.read(buffer))
    fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdSignal<*>) = value.rdid.write(buffer)
  }

  private val handlers = mutableListOf<(T) -> Unit>()

  /**
   * Firing only runs the local handlers, in the order they were added. In rd, firing a bound
   * signal also sends the value over the protocol's wire to the other side.
   */
  override fun fire(value: T) = handlers.forEach { it(value) }
  override fun advise(handler: (T) -> Unit) { handlers += handler }
  override fun print(printer: PrettyPrinter) = printWith(printer)
  override fun deepClone() = RdSignal(valueSerializer)
}

/**
 * Assigning value only stores it here. rd's RdProperty also notifies change subscribers and, once
 * bound, sends the new value to the other side.
 */
class RdProperty<T>(override var value: T, val valueSerializer: ISerializer<T>) : RdReactiveBase(), IProperty<T> {
  companion object {
    fun <T> read(ctx: SerializationCtx, buffer: AbstractBuffer, valueSerializer: ISerializer<T>): RdProperty<T> {
      val id = RdId.read(buffer)
      return RdProperty(valueSerializer.read(ctx, buffer), valueSerializer).withId(id)
    }

    fun <T> write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdProperty<T>) {
      value.rdid.write(buffer)
      value.valueSerializer.write(ctx, buffer, value.value)
    }
  }

  override fun print(printer: PrettyPrinter) = printWith(printer, value)
  override fun deepClone() = RdProperty(value, valueSerializer)
}

class RdOptionalProperty<T : Any>(val valueSerializer: ISerializer<T>) : RdReactiveBase(), IOptProperty<T> {
  companion object {
    fun <T : Any> read(ctx: SerializationCtx, buffer: AbstractBuffer, valueSerializer: ISerializer<T>): RdOptionalProperty<T> {
      val property = RdOptionalProperty(valueSerializer).withId(RdId.read(buffer))
      buffer.readNullable { valueSerializer.read(ctx, buffer) }?.let { property.set(it) }
      return property
    }

    fun <T : Any> write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdOptionalProperty<T>) {
      value.rdid.write(buffer)
      buffer.writeNullable(value.valueOrNull) { value.valueSerializer.write(ctx, buffer, it) }
    }
  }

  override var valueOrNull: T? = null
    private set

  override fun set(value: T) { valueOrNull = value }
  override fun print(printer: PrettyPrinter) = printWith(printer, valueOrNull)
  override fun deepClone() = RdOptionalProperty(valueSerializer).also { clone -> valueOrNull?.let { clone.set(it) } }
}

class RdList<T : Any>(val valueSerializer: ISerializer<T>) : RdReactiveBase(), IMutableViewableList<T>, MutableList<T> by ArrayList() {
  companion object {
    fun <T : Any> read(ctx: SerializationCtx, buffer: AbstractBuffer, valueSerializer: ISerializer<T>) = RdList(valueSerializer).withId(RdId.read(buffer))
    fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdList<*>) = value.rdid.write(buffer)
  }

  override fun print(printer: PrettyPrinter) = printWith(printer, toList())
  override fun deepClone() = RdList(valueSerializer).also { it.addAll(this) }
}

class RdMap<K : Any, V : Any>(val keySerializer: ISerializer<K>, val valueSerializer: ISerializer<V>) :
  RdReactiveBase(), IMutableViewableMap<K, V>, MutableMap<K, V> by LinkedHashMap() {
  override fun print(printer: PrettyPrinter) = printWith(printer, toMap())
  override fun deepClone() = RdMap(keySerializer, valueSerializer).also { it.putAll(this) }
}

class RdCall<TReq, TRes>(val requestSzr: ISerializer<TReq>, val responseSzr: ISerializer<TRes>) : RdReactiveBase() {
  companion object {
    fun <TReq, TRes> read(ctx: SerializationCtx, buffer: AbstractBuffer, requestSzr: ISerializer<TReq>, responseSzr: ISerializer<TRes>) =
      RdCall(requestSzr, responseSzr).withId(RdId.read(buffer))
    fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdCall<*, *>) = value.rdid.write(buffer)
  }

  private var handler: ((TReq) -> TRes)? = null

  fun set(handler: (TReq) -> TRes) { this.handler = handler }
  /**
   * sync calls the local handler and throws when none is set. In rd, sync sends the request to the
   * other side and waits for that side's handler to respond.
   */
  fun sync(request: TReq): TRes = (handler ?: error("RdCall ${rdid.hash} has no handler"))(request)
  override fun print(printer: PrettyPrinter) = printWith(printer)
  override fun deepClone() = RdCall(requestSzr, responseSzr)
}
