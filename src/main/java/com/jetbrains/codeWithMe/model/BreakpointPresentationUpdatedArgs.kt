/*
 * Sends one breakpoint id string from peer to peer. Its companion writes only that string and
 * reads it back into a new instance, and print renders the field inside an indented block closed
 * by ")".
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

data class BreakpointPresentationUpdatedArgs (
  val breakpointId: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<BreakpointPresentationUpdatedArgs> {
    override val _type: KClass<BreakpointPresentationUpdatedArgs> = BreakpointPresentationUpdatedArgs::class
    
    override val id: RdId get() = RdId(-3961784397646374074)
    
    /**
     * read must consume exactly what write produced, one string, so that the next value written to
     * the same buffer starts where this reader stops.
     */
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): BreakpointPresentationUpdatedArgs  {
      val breakpointId = buffer.readString()
      return BreakpointPresentationUpdatedArgs(breakpointId)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: BreakpointPresentationUpdatedArgs)  {
      buffer.writeString(value.breakpointId)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("BreakpointPresentationUpdatedArgs (")
    printer.indent {
      print("breakpointId = "); breakpointId.print(printer); println()
    }
    printer.print(")")
  }
}
