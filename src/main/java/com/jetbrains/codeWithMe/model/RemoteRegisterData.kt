/*
 * Moves a single key string between peers as a data class, pairing a one-field marshaller with a
 * pretty printer. Read and write each touch exactly that one string, so the encoded form carries
 * nothing else.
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

data class RemoteRegisterData (
  val key: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<RemoteRegisterData> {
    override val _type: KClass<RemoteRegisterData> = RemoteRegisterData::class
    
    /**
     * Each access builds a new RdId from the same constant. writePolymorphic puts this id before
     * the body, which lets readers pick this marshaller.
     */
    override val id: RdId get() = RdId(4663309210578640926)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RemoteRegisterData  {
      val key = buffer.readString()
      return RemoteRegisterData(key)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RemoteRegisterData)  {
      buffer.writeString(value.key)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("RemoteRegisterData (")
    printer.indent {
      print("key = "); key.print(printer); println()
    }
    printer.print(")")
  }
}
