/*
 * Wraps one ValuePropertiesModelBase, declared as the base type, so the value can be any subtype.
 * Both read and write pass through a private AbstractPolymorphic serializer. That serializer
 * writes the subtype's id before its fields and uses that id to choose the reader, which relies on
 * the subtype's marshaller being registered in ctx.serializers.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.AbstractPolymorphic
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.ide.model.ValuePropertiesModelBase
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class LiveProperties (
  val properties: ValuePropertiesModelBase
) : IPrintable {
  //companion
  
  companion object : IMarshaller<LiveProperties> {
    override val _type: KClass<LiveProperties> = LiveProperties::class
    
    override val id: RdId get() = RdId(-2470211555683853503)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): LiveProperties  {
      val properties = __ValuePropertiesModelBaseSerializer.read(ctx, buffer)
      return LiveProperties(properties)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: LiveProperties)  {
      __ValuePropertiesModelBaseSerializer.write(ctx, buffer, value.properties)
    }
    
    /**
     * Created once with the companion and shared by every read and write.
     */
    private val __ValuePropertiesModelBaseSerializer = AbstractPolymorphic(ValuePropertiesModelBase)
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("LiveProperties (")
    printer.indent {
      print("properties = "); properties.print(printer); println()
    }
    printer.print(")")
  }
}
