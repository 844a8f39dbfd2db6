/*
 * Identifies a runner layout by its runner id string, which is sent through the companion
 * marshaller and shown by the pretty printer. Because it is a data class, two instances with the
 * same runnerId are equal and hash alike.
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

data class RunnerLayoutUiModel (
  val runnerId: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<RunnerLayoutUiModel> {
    override val _type: KClass<RunnerLayoutUiModel> = RunnerLayoutUiModel::class
    
    override val id: RdId get() = RdId(5126023854822787145)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RunnerLayoutUiModel  {
      val runnerId = buffer.readString()
      return RunnerLayoutUiModel(runnerId)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RunnerLayoutUiModel)  {
      buffer.writeString(value.runnerId)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    // The header line ends with a newline, but the closing parenthesis does not, so an enclosing
    // printer can continue on the same line.
    printer.println("RunnerLayoutUiModel (")
    printer.indent {
      print("runnerId = "); runnerId.print(printer); println()
    }
    printer.print(")")
  }
}
