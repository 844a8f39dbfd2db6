/*
 * Names a console by one string id. In the example, the session model is built with
 * ConsoleInfo("console-1"). The companion writes and reads that id as a single string, and print
 * shows it indented under the header.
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

data class ConsoleInfo (
  val consoleId: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<ConsoleInfo> {
    override val _type: KClass<ConsoleInfo> = ConsoleInfo::class
    
    override val id: RdId get() = RdId(-3106759285437738770)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ConsoleInfo  {
      val consoleId = buffer.readString()
      return ConsoleInfo(consoleId)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ConsoleInfo)  {
      // Only consoleId is stored, so the encoded form is that one string.
      buffer.writeString(value.consoleId)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("ConsoleInfo (")
    printer.indent {
      print("consoleId = "); consoleId.print(printer); println()
    }
    printer.print(")")
  }
}
