/*
 * Wraps a project name in a data class that has its own marshaller and pretty printer. Write emits
 * only the name string and read rebuilds the object from that one string, so the two must change
 * together if a field is added.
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

data class RemoteControlProjectInfo (
  val projectName: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<RemoteControlProjectInfo> {
    override val _type: KClass<RemoteControlProjectInfo> = RemoteControlProjectInfo::class
    
    override val id: RdId get() = RdId(2448101642279843329)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): RemoteControlProjectInfo  {
      val projectName = buffer.readString()
      return RemoteControlProjectInfo(projectName)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RemoteControlProjectInfo)  {
      buffer.writeString(value.projectName)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    // For a name "demo" the printer gives a header line, then an indented "projectName = " line
    // with the string as the print extension renders it, then a closing ")" with no line break
    // after it.
    printer.println("RemoteControlProjectInfo (")
    printer.indent {
      print("projectName = "); projectName.print(printer); println()
    }
    printer.print(")")
  }
}
