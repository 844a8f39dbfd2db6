/*
 * Carries one URL string between peers. The companion marshaller writes and reads only that string
 * without checking that it parses as a URL. print lays it out as a header, an indented "url = "
 * line and a closing parenthesis.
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

data class OpenUrlParameters (
  val url: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<OpenUrlParameters> {
    override val _type: KClass<OpenUrlParameters> = OpenUrlParameters::class
    
    /**
     * Because this is a getter, id yields a freshly built RdId from this constant on each access.
     */
    override val id: RdId get() = RdId(-7378880160074483100)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): OpenUrlParameters  {
      val url = buffer.readString()
      return OpenUrlParameters(url)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: OpenUrlParameters)  {
      buffer.writeString(value.url)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("OpenUrlParameters (")
    printer.indent {
      print("url = "); url.print(printer); println()
    }
    printer.print(")")
  }
}
