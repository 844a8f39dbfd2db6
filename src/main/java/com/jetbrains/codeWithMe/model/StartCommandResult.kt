/*
 * Carries a numeric start-command id as a data class whose marshaller writes and reads that single
 * Int, plus a printer that shows it under the field name startCommandId.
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

data class StartCommandResult (
  val startCommandId: Int
) : IPrintable {
  //companion
  
  companion object : IMarshaller<StartCommandResult> {
    override val _type: KClass<StartCommandResult> = StartCommandResult::class
    
    override val id: RdId get() = RdId(8714877426744178100)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): StartCommandResult  {
      // The id is a raw Int with no sign or range check, so negative or zero values round-trip
      // exactly as written. For example, writing 42 puts four bytes, and read gives back 42.
      val startCommandId = buffer.readInt()
      return StartCommandResult(startCommandId)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: StartCommandResult)  {
      buffer.writeInt(value.startCommandId)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("StartCommandResult (")
    printer.indent {
      print("startCommandId = "); startCommandId.print(printer); println()
    }
    printer.print(")")
  }
}
