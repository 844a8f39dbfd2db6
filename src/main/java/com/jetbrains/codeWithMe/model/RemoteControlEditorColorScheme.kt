/*
 * Carries one scheme name string. The companion writes and reads just schemeName and builds its
 * RdId anew on every id access. print renders the name on an indented line between
 * "RemoteControlEditorColorScheme (" and ")".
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

data class RemoteControlEditorColorScheme (
  val schemeName: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<RemoteControlEditorColorScheme> {
    override val _type: KClass<RemoteControlEditorColorScheme> = RemoteControlEditorColorScheme::class
    
    override val id: RdId get() = RdId(172013513986225361)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RemoteControlEditorColorScheme  {
      // read takes exactly one string, which leaves the buffer at the first byte after it for
      // whatever value follows in the same buffer.
      val schemeName = buffer.readString()
      return RemoteControlEditorColorScheme(schemeName)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RemoteControlEditorColorScheme)  {
      buffer.writeString(value.schemeName)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("RemoteControlEditorColorScheme (")
    printer.indent {
      print("schemeName = "); schemeName.print(printer); println()
    }
    printer.print(")")
  }
}
