// Stand-in for the rd framework's bindable bases (not available here): each bindable carries an id and its children.
package com.jetbrains.rd.framework.base

import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.util.string.IPrintable
import java.util.concurrent.atomic.AtomicLong

interface ISerializersOwner {
  fun registerSerializersCore(serializers: ISerializers)
}

interface IRdBindable {
  fun deepClone(): IRdBindable
}

private val lastId = AtomicLong()

abstract class RdBindableBase : IRdBindable, IPrintable {
  // Ids come from a global counter here; rd gives a bindable its id only when it is identified.
  var rdid = RdId(lastId.incrementAndGet())
  protected val bindableChildren: MutableList<Pair<String, Any?>> = mutableListOf()

  abstract override fun deepClone(): RdBindableBase
}

abstract class RdExtBase : RdBindableBase() {
  enum class ExtThreadingKind { Default }

  abstract val serializersOwner: ISerializersOwner
  abstract val serializationHash: Long
  open val extThreading: ExtThreadingKind get() = ExtThreadingKind.Default
}

fun <T : RdBindableBase> T.withId(id: RdId): T = apply { rdid = id }

@Suppress("UNCHECKED_CAST")
fun <T> T.deepClonePolymorphic(): T = if (this is IRdBindable) deepClone() as T else this
