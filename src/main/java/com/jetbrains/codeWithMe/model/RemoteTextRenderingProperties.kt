/*
 * Carries an antialiasing setting as plain text inside a data class, with its marshaller and
 * printer. The value is sent as whatever string it holds; neither read nor write checks it against
 * a set of allowed settings.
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

data class RemoteTextRenderingProperties (
  val antialiasing: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<RemoteTextRenderingProperties> {
    override val _type: KClass<RemoteTextRenderingProperties> = RemoteTextRenderingProperties::class
    
    override val id: RdId get() = RdId(-4359069014570163988)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RemoteTextRenderingProperties  {
      val antialiasing = buffer.readString()
      return RemoteTextRenderingProperties(antialiasing)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RemoteTextRenderingProperties)  {
      buffer.writeString(value.antialiasing)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("RemoteTextRenderingProperties (")
    printer.indent {
      // Inside indent the receiver is the printer, so print and println go to it. The field line
      // is indented one level between the header and the closing parenthesis.
      print("antialiasing = "); antialiasing.print(printer); println()
    }
    printer.print(")")
  }
}
