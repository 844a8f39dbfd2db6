// Stand-in for the rd framework's protocol (not available here): no wire, it holds one ext model per class.
package com.jetbrains.rd.framework

import com.jetbrains.rd.framework.base.RdExtBase
import kotlin.reflect.KClass

class Protocol(val serializers: ISerializers) {
  private val extensions = mutableMapOf<KClass<*>, RdExtBase>()

  fun <T : RdExtBase> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T = clazz.java.cast(
    extensions.getOrPut(clazz) { create().also { it.serializersOwner.registerSerializersCore(serializers) } }
  )
}
