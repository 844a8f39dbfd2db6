/*
 * Holds a file URL and a line number, with its own marshaller and printer. write emits fileUrl and
 * then line, and read follows the same order. The layout matches CanPutAtArgs, but the distinct id
 * keeps the two types apart when either is written polymorphically.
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

data class GetLineBreakpointsArgs (
  val fileUrl: String,
  val line: Int
) : IPrintable {
  //companion
  
  companion object : IMarshaller<GetLineBreakpointsArgs> {
    override val _type: KClass<GetLineBreakpointsArgs> = GetLineBreakpointsArgs::class
    
    override val id: RdId get() = RdId(2628303107811985457)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): GetLineBreakpointsArgs  {
      val fileUrl = buffer.readString()
      val line = buffer.readInt()
      return GetLineBreakpointsArgs(fileUrl, line)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: GetLineBreakpointsArgs)  {
      buffer.writeString(value.fileUrl)
      buffer.writeInt(value.line)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    // Each field prints on its own indented line.
    printer.println("GetLineBreakpointsArgs (")
    printer.indent {
      print("fileUrl = "); fileUrl.print(printer); println()
      print("line = "); line.print(printer); println()
    }
    printer.print(")")
  }
}
