/*
 * Carries a list of forwarded port numbers in a data class with a marshaller and a printer. The
 * marshaller writes the list through writeList, with each element as an int, and read rebuilds it
 * through readList in the same element order.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readList
import com.jetbrains.rd.framework.writeList
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class SessionPortForwarding (
  val ports: List<Int>
) : IPrintable {
  //companion
  
  companion object : IMarshaller<SessionPortForwarding> {
    override val _type: KClass<SessionPortForwarding> = SessionPortForwarding::class
    
    override val id: RdId get() = RdId(-5109412219813382262)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): SessionPortForwarding  {
      // Ports are plain ints with no range check, so values outside 0 to 65535 pass through
      // unchanged, and an empty list reads back empty.
      val ports = buffer.readList { buffer.readInt() }
      return SessionPortForwarding(ports)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: SessionPortForwarding)  {
      buffer.writeList(value.ports) { v -> buffer.writeInt(v) }
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("SessionPortForwarding (")
    printer.indent {
      print("ports = "); ports.print(printer); println()
    }
    printer.print(")")
  }
}
