/*
 * Holds one integer callback id and moves it across the wire as a single Int. write and read touch
 * nothing else, so the encoded form is just that int, and any Int value, including zero or a
 * negative one, round-trips unchanged.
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

data class CWMInlineDebuggerDataCallback (
  val callbackId: Int
) : IPrintable {
  //companion
  
  companion object : IMarshaller<CWMInlineDebuggerDataCallback> {
    override val _type: KClass<CWMInlineDebuggerDataCallback> = CWMInlineDebuggerDataCallback::class
    
    /**
     * This is a getter, not a stored field, so a new RdId is made from this constant each time id
     * is read.
     */
    override val id: RdId get() = RdId(-2980013195534231074)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CWMInlineDebuggerDataCallback  {
      val callbackId = buffer.readInt()
      return CWMInlineDebuggerDataCallback(callbackId)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CWMInlineDebuggerDataCallback)  {
      buffer.writeInt(value.callbackId)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("CWMInlineDebuggerDataCallback (")
    printer.indent {
      // callbackId prints on its own indented line.
      print("callbackId = "); callbackId.print(printer); println()
    }
    printer.print(")")
  }
}
