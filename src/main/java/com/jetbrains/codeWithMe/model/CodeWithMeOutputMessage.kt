/*
 * Wraps one text string. In the example, the host sends it inside Uncapture with the second
 * command-line argument, or "Hello from the host" if that argument is absent. write emits only the
 * text, read rebuilds the message from it, and print shows it under "text = ".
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

data class CodeWithMeOutputMessage (
  val text: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<CodeWithMeOutputMessage> {
    override val _type: KClass<CodeWithMeOutputMessage> = CodeWithMeOutputMessage::class
    
    override val id: RdId get() = RdId(4128158573344654716)
    
    /**
     * Nothing is checked on the way in or out, so whatever string write stored comes back.
     */
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeWithMeOutputMessage  {
      val text = buffer.readString()
      return CodeWithMeOutputMessage(text)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeWithMeOutputMessage)  {
      buffer.writeString(value.text)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("CodeWithMeOutputMessage (")
    printer.indent {
      print("text = "); text.print(printer); println()
    }
    printer.print(")")
  }
}
