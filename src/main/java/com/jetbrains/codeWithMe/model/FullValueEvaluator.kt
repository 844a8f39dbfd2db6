/*
 * Holds a single link text string and marshals it as that string alone. read and write are
 * symmetric, and print renders the text on an indented line between the class-name header and a
 * closing parenthesis.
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

data class FullValueEvaluator (
  val linkText: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<FullValueEvaluator> {
    override val _type: KClass<FullValueEvaluator> = FullValueEvaluator::class
    
    /**
     * id is recomputed through a getter on each access, whereas _type is stored once.
     */
    override val id: RdId get() = RdId(-321501782421405803)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): FullValueEvaluator  {
      val linkText = buffer.readString()
      return FullValueEvaluator(linkText)
    }
    
    /**
     * Any new field would have to be added to both read and write in matching order.
     */
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: FullValueEvaluator)  {
      buffer.writeString(value.linkText)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("FullValueEvaluator (")
    printer.indent {
      print("linkText = "); linkText.print(printer); println()
    }
    printer.print(")")
  }
}
