/*
 * Holds one keymap name as an immutable value, with a companion marshaller that moves it through
 * an rd buffer. The companion's write puts the single string and read takes it back in the same
 * order, so a value that is written reads back as an equal data class.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class RemoteControlKeymap (
  val keymapName: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<RemoteControlKeymap> {
    override val _type: KClass<RemoteControlKeymap> = RemoteControlKeymap::class
    
    /**
     * A getter, not a stored field: each access builds a new RdId from the same constant, so every
     * call gives an equal id for matching data to this marshaller.
     */
    override val id: RdId get() = RdId(-1326184371143933880)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RemoteControlKeymap  {
      val keymapName = buffer.readString()
      return RemoteControlKeymap(keymapName)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RemoteControlKeymap)  {
      buffer.writeString(value.keymapName)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("RemoteControlKeymap (")
    printer.indent {
      print("keymapName = "); keymapName.print(printer); println()
    }
    printer.print(")")
  }
}
