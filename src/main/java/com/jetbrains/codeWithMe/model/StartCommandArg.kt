/*
 * Wraps the text of a command to start in a data class with its marshaller and printer. Write
 * emits the command as one string, and read returns a new instance holding it.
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

data class StartCommandArg (
  val command: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<StartCommandArg> {
    override val _type: KClass<StartCommandArg> = StartCommandArg::class
    
    override val id: RdId get() = RdId(3336642924700265570)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): StartCommandArg  {
      val command = buffer.readString()
      return StartCommandArg(command)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: StartCommandArg)  {
      // The command is written as one unsplit string. The marshaller neither parses nor checks it,
      // so an empty command is sent as it is.
      buffer.writeString(value.command)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("StartCommandArg (")
    printer.indent {
      print("command = "); command.print(printer); println()
    }
    printer.print(")")
  }
}
