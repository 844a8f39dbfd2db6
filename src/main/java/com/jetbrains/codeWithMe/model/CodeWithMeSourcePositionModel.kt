/*
 * Describes a place in source as a file URL and a line number, and by extending SourcePositionBase
 * it can be used where that base type is expected. The marshaller encodes the URL string and then
 * the line Int, and read takes them back in that order. When the value is sent as a
 * SourcePositionBase through a polymorphic serializer, this companion's id lets the receiver
 * select this read.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.ide.model.SourcePositionBase
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class CodeWithMeSourcePositionModel (
  val fileUrl: String,
  val line: Int
) : SourcePositionBase(), IPrintable {
  //companion
  
  companion object : IMarshaller<CodeWithMeSourcePositionModel> {
    override val _type: KClass<CodeWithMeSourcePositionModel> = CodeWithMeSourcePositionModel::class
    
    override val id: RdId get() = RdId(3474867638112349723)
    
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CodeWithMeSourcePositionModel  {
      val fileUrl = buffer.readString()
      val line = buffer.readInt()
      return CodeWithMeSourcePositionModel(fileUrl, line)
    }
    
    /**
     * This is the same layout as CanPutAtArgs: a string, then an Int.
     */
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CodeWithMeSourcePositionModel)  {
      buffer.writeString(value.fileUrl)
      buffer.writeInt(value.line)
    }
    
    
  }
  //pretty print
  override fun print(printer: PrettyPrinter) {
    printer.println("CodeWithMeSourcePositionModel (")
    printer.indent {
      print("fileUrl = "); fileUrl.print(printer); println()
      print("line = "); line.print(printer); println()
    }
    printer.print(")")
  }
}
