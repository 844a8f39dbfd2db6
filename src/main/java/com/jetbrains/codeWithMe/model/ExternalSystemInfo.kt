/*
 * Keeps one external system id string together with a marshaller and a pretty printer. write emits
 * only externalSystemId, and read rebuilds the instance from that string, so this companion must
 * be used on both sides for the bytes to line up.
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

data class ExternalSystemInfo (
  val externalSystemId: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<ExternalSystemInfo> {
    override val _type: KClass<ExternalSystemInfo> = ExternalSystemInfo::class
    
    /**
     * This is a getter, so each access builds a new RdId from the same constant.
     */
    override val id: RdId get() = RdId(-8816586549908483461)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ExternalSystemInfo  {
      val externalSystemId = buffer.readString()
      return ExternalSystemInfo(externalSystemId)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ExternalSystemInfo)  {
      buffer.writeString(value.externalSystemId)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    // print emits the header line, then the field indented one level, then a closing parenthesis
    // without a newline.
    printer.println("ExternalSystemInfo (")
    printer.indent {
      print("externalSystemId = "); externalSystemId.print(printer); println()
    }
    printer.print(")")
  }
}
