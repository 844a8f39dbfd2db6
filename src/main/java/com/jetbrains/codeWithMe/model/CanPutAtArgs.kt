/*
 * Pairs a file URL with a line number as the argument of the breakpoints model's getCanPutAtTypes
 * call. The companion marshaller writes the URL string and then the line int, and reads them back
 * in that same order. print renders both fields as an indented block between "CanPutAtArgs (" and
 * ")".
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

data class CanPutAtArgs (
  val fileUrl: String,
  val line: Int
) : IPrintable {
  //companion
  
  companion object : IMarshaller<CanPutAtArgs> {
    override val _type: KClass<CanPutAtArgs> = CanPutAtArgs::class
    
    override val id: RdId get() = RdId(-1357960845382736226)
    
    /**
     * Reads must mirror write's order exactly, because the buffer has no field tags. Swapping the
     * two reads would take the URL's length prefix as the line.
     */
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CanPutAtArgs  {
      val fileUrl = buffer.readString()
      val line = buffer.readInt()
      return CanPutAtArgs(fileUrl, line)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CanPutAtArgs)  {
      buffer.writeString(value.fileUrl)
      buffer.writeInt(value.line)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("CanPutAtArgs (")
    printer.indent {
      print("fileUrl = "); fileUrl.print(printer); println()
      print("line = "); line.print(printer); println()
    }
    printer.print(")")
  }
}
