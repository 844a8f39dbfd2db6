/*
 * Carries a process id, its executable and its full command line as an immutable value, and its
 * companion marshaller moves that value through an rd buffer one field at a time. Reading and
 * writing follow one fixed sequence, a long and then two strings, so both sides must agree on that
 * layout. Printing emits a multi-line block with each field indented.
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

data class SshRequesterProcessInfo (
  val pid: Long,
  val executable: String,
  val fullCommandLine: String
) : IPrintable {
  //companion
  
  companion object : IMarshaller<SshRequesterProcessInfo> {
    override val _type: KClass<SshRequesterProcessInfo> = SshRequesterProcessInfo::class
    
    override val id: RdId get() = RdId(-1329975020459392202)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): SshRequesterProcessInfo  {
      // Fields are read in exactly the order that write puts them; swapping the two string reads
      // would silently exchange the executable and the command line.
      val pid = buffer.readLong()
      val executable = buffer.readString()
      val fullCommandLine = buffer.readString()
      return SshRequesterProcessInfo(pid, executable, fullCommandLine)
    }
    
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: SshRequesterProcessInfo)  {
      buffer.writeLong(value.pid)
      buffer.writeString(value.executable)
      buffer.writeString(value.fullCommandLine)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("SshRequesterProcessInfo (")
    printer.indent {
      print("pid = "); pid.print(printer); println()
      print("executable = "); executable.print(printer); println()
      print("fullCommandLine = "); fullCommandLine.print(printer); println()
    }
    printer.print(")")
  }
}
