/*
 * Carries one port number as an Int. The companion writes and reads just that int, so the value
 * round-trips unchanged: 4242 in, 4242 out. There is no range check, so a value outside 0..65535
 * is accepted as well. print shows the port under "HostBuiltInServer (".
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

data class HostBuiltInServer (
  val port: Int
) : IPrintable {
  //companion
  
  companion object : IMarshaller<HostBuiltInServer> {
    override val _type: KClass<HostBuiltInServer> = HostBuiltInServer::class
    
    /**
     * This getter rebuilds the RdId from this constant every time id is read.
     */
    override val id: RdId get() = RdId(-8807472508214507292)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): HostBuiltInServer  {
      val port = buffer.readInt()
      return HostBuiltInServer(port)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: HostBuiltInServer)  {
      buffer.writeInt(value.port)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("HostBuiltInServer (")
    printer.indent {
      print("port = "); port.print(printer); println()
    }
    printer.print(")")
  }
}
