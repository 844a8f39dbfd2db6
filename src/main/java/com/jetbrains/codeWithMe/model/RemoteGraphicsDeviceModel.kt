/*
 * Carries a width and height pair between peers, with a marshaller that writes both as ints and a
 * pretty printer that lists them. Read must take the fields in the order write produced them,
 * width then height.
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

data class RemoteGraphicsDeviceModel (
  val width: Int,
  val height: Int
) : IPrintable {
  //companion
  
  companion object : IMarshaller<RemoteGraphicsDeviceModel> {
    override val _type: KClass<RemoteGraphicsDeviceModel> = RemoteGraphicsDeviceModel::class
    
    override val id: RdId get() = RdId(4045328317163995104)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RemoteGraphicsDeviceModel  {
      // Order matters: for (1920, 1080) write puts 1920 then 1080, and reading height first would
      // swap them without raising any error.
      val width = buffer.readInt()
      val height = buffer.readInt()
      return RemoteGraphicsDeviceModel(width, height)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RemoteGraphicsDeviceModel)  {
      buffer.writeInt(value.width)
      buffer.writeInt(value.height)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("RemoteGraphicsDeviceModel (")
    printer.indent {
      print("width = "); width.print(printer); println()
      print("height = "); height.print(printer); println()
    }
    printer.print(")")
  }
}
