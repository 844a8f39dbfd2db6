/*
 * Pairs a font name with an integer size. The marshaller writes the name string and then the size
 * Int, and read consumes them in that order. For FontMetrics("f", 12), the buffer holds "f"
 * followed by 12, and read yields an equal data-class value.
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

data class FontMetrics (
  val fontName: String,
  val size: Int
) : IPrintable {
  //companion
  
  companion object : IMarshaller<FontMetrics> {
    override val _type: KClass<FontMetrics> = FontMetrics::class
    
    override val id: RdId get() = RdId(4265134381914654940)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): FontMetrics  {
      val fontName = buffer.readString()
      val size = buffer.readInt()
      return FontMetrics(fontName, size)
    }
    
    /**
     * No range is enforced on size, so zero or negative sizes pass through unchanged.
     */
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: FontMetrics)  {
      buffer.writeString(value.fontName)
      buffer.writeInt(value.size)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("FontMetrics (")
    printer.indent {
      print("fontName = "); fontName.print(printer); println()
      print("size = "); size.print(printer); println()
    }
    printer.print(")")
  }
}
